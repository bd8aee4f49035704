package com.sybetor.electrombile.mvp.offlinemap;

import android.content.Context;

import com.sybetor.electrombile.mvp.base.BaseMvpFragment;

/**
 * Base of the pages of OfflineMapV2Activity. host is that activity, which acts on the cities the
 * pages show.
 */
abstract class OfflineMapBaseFragment extends BaseMvpFragment {

    protected OfflineMapV2Contract.OfflineMapV2View host;

    /**
     * The host activity must implement OfflineMapV2View, otherwise this cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (OfflineMapV2Contract.OfflineMapV2View) context;
    }
}

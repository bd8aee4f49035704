/*
 * Extends the base activity binding to also bind the segment button, and clears that button on
 * unbind before the base bindings are released.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.view.View;

import butterknife.internal.Utils;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity_ViewBinding;
import com.sybetor.widget.segmentbutton.SegmentButton;

public class OfflineMapV2Activity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineMapV2Activity target;

    public OfflineMapV2Activity_ViewBinding(OfflineMapV2Activity target, View source) {
        // The base binding runs first, so the inherited views are bound before the segment button.
        super(target, source);
        this.target = target;

        target.mMSegmentButton = Utils.findRequiredViewAsType(source, R.id.mSegmentButton, "field 'mMSegmentButton'", SegmentButton.class);
    }

    @Override
    public void unbind() {
        OfflineMapV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMSegmentButton = null;

        // The base unbind runs last. A repeated call throws before reaching it.
        super.unbind();
    }
}

/*
 * Binds the fragment's required MapView to mMapView when constructed, throwing if the layout lacks
 * it, and nulls that field in unbind. A second unbind throws because target is already cleared.
 */
package com.sybetor.electrombile.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sybetor.electrombile.R;

public class BaseMapFrament_ViewBinding implements Unbinder {
    private BaseMapFrament target;


    @UiThread
    public BaseMapFrament_ViewBinding(BaseMapFrament target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseMapFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;

    }
}

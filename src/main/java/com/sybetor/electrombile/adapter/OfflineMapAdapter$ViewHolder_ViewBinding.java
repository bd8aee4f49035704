/*
 * Connects the five view fields of OfflineMapAdapter.ViewHolder to views inside one row and
 * releases them later. ButterKnife.bind in the holder's constructor leads here. The constructor
 * fills every field from source, and unbind clears them again, once per instance.
 */
package com.sybetor.electrombile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetor.electrombile.R;

public class OfflineMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineMapAdapter.ViewHolder target;

  @UiThread
  public OfflineMapAdapter$ViewHolder_ViewBinding(OfflineMapAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an exception whose message names the quoted
    // field.
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    target.tvCurrentCityFlag = Utils.findRequiredViewAsType(source, R.id.tv_current_city_flag, "field 'tvCurrentCityFlag'", TextView.class);
    target.tvOfflineMapSize = Utils.findRequiredViewAsType(source, R.id.tv_offline_map_size, "field 'tvOfflineMapSize'", TextView.class);
    target.ivDownloadStatus = Utils.findRequiredViewAsType(source, R.id.iv_download_status, "field 'ivDownloadStatus'", ImageView.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapAdapter.ViewHolder target = this.target;
    // Nulling target first makes any second call to unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.tvLocationCity = null;
    target.tvCurrentCityFlag = null;
    target.tvOfflineMapSize = null;
    target.ivDownloadStatus = null;
    target.tvDownloadStatus = null;
  }
}

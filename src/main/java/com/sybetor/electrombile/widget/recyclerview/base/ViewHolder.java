package com.sybetor.electrombile.widget.recyclerview.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用ViewHolder: wraps the inflated item view of one row.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final View convertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    /**
     * Inflates the layout into the parent's layout params without attaching it; RecyclerView
     * attaches the view itself.
     */
    public static ViewHolder create(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    public View getConvertView() {
        return convertView;
    }
}

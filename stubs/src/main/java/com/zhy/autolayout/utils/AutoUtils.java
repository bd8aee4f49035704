// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout API).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a view written in pixels of a design screen to this screen's width. The design width is
 * the "design_width" meta-data of the application, as AutoLayout reads it; without it, views keep
 * the sizes their layouts give them.
 */
public final class AutoUtils {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final Object TAG_SCALED = new Object();
    private static int designWidth = -1;

    private AutoUtils() {
    }

    /**
     * Scales the view's size, margins, padding and (for text) text size, once per view.
     */
    public static void autoSize(View view) {
        if (view == null || view.getTag(android.R.id.summary) == TAG_SCALED) {
            return;
        }
        Context context = view.getContext();
        int design = getDesignWidth(context);
        if (design <= 0) {
            return;
        }
        // One factor, taken from the widths, scales every size here, heights and vertical margins
        // and padding included, and no design_height is read. AutoLayout instead scales vertical
        // sizes by the ratio of the screen height to the design height.
        float scale = context.getResources().getDisplayMetrics().widthPixels / (float) design;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * scale);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * scale);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = Math.round(mlp.leftMargin * scale);
                mlp.topMargin = Math.round(mlp.topMargin * scale);
                mlp.rightMargin = Math.round(mlp.rightMargin * scale);
                mlp.bottomMargin = Math.round(mlp.bottomMargin * scale);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        view.setTag(android.R.id.summary, TAG_SCALED);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i));
            }
        }
    }

    private static int getDesignWidth(Context context) {
        if (designWidth < 0) {
            designWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    designWidth = metaData.getInt(KEY_DESIGN_WIDTH, 0);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // No meta-data: no scaling.
            }
        }
        return designWidth;
    }
}

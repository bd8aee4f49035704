// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview, 3.x API): shows its content in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A picker's frame: subclasses put their views into {@link #contentContainer}; show() puts it in a
 * dialog at the bottom of the screen (centred when {@link #isDialog()}), dismiss() takes it away.
 */
public class BasePickerView {

    protected Context context;
    /**
     * Holds the picker's own views.
     */
    protected ViewGroup contentContainer;
    /**
     * Where the library would attach the picker; the stand-in shows a dialog instead and keeps it
     * only for callers that set it.
     */
    protected ViewGroup decorView;
    protected ViewGroup rootView;

    protected int pickerview_timebtn_nor = 0xFF057dff;
    protected int pickerview_timebtn_pre = 0xFFc2daf5;
    protected int pickerview_bg_topbar = 0xFFf5f5f5;
    protected int pickerview_topbar_title = 0xFF000000;
    protected int bgColor_default = 0xFFFFFFFF;

    private int gravity = Gravity.BOTTOM;
    private boolean outSideCancelable = true;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Creates the container. gravity places the dialog; 0 means the bottom of the screen.
     */
    protected void initViews(int gravity) {
        this.gravity = gravity != 0 ? gravity : Gravity.BOTTOM;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(bgColor_default);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void init() {
        // The library prepares its slide animations here; the dialog brings its own.
    }

    protected void initEvents() {
        // Nothing to wire: touches outside the dialog follow setOutSideCancelable.
    }

    /**
     * Whether a touch outside the picker closes it.
     */
    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        this.outSideCancelable = isCancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelable);
        }
        return this;
    }

    public void setDialogOutSideCancelable(boolean cancelable) {
        setOutSideCancelable(cancelable);
    }

    /**
     * True shows the picker centred, as a dialog, instead of along the bottom.
     */
    public boolean isDialog() {
        return false;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (isDialog()) {
                    window.setGravity(Gravity.CENTER);
                } else {
                    window.setGravity(gravity);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

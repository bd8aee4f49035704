/*
 * Builds an iOS-styled dialog. The nested Builder stores title, content, button texts and colors,
 * listeners and flags. create() inflates dialog_ios_style_layout, fills it in and wraps it in an
 * IosDialog with the CustomDialog theme. The content area shows either the content string or a
 * caller-supplied layout inflated into mContentContainer. dismissOnClick is copied to the dialog
 * and read on each click, and the dialog is dismissed before the listener runs.
 */
package com.sybetor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;

/***
 * 仿IOS效果的Dialog
 */
public class IosDialog extends Dialog {

    /**
     * Set once by create(); both button listeners check it on each click.
     */
    private boolean dismissOnClick;

    private IosDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Fluent builder. Setters only store values, and create() leaves the layout defaults wherever
     * a value is null, empty, zero or false.
     */
    public static class Builder {

        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Null or empty keeps the layout's title text; hideTitle removes the title view instead.
         */
        private String title;
        /**
         * Used only when no content layout is set. If it is null, the content text view shows
         * nothing.
         */
        private String content;
        private String positiveText;
        private String negativeText;
        private boolean dismissOnClick;
        /**
         * Resolved color ints; 0 means unset and keeps the XML text color.
         */
        private int positiveColor;
        private int negativeColor;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private boolean hidePositive;
        private boolean hideNegative;
        private boolean hideTitle;
        private Context context;
        private Float textSize;
        /**
         * Defaults to 0, which selects the built-in content text view; a positive id replaces the
         * container's children.
         */
        @LayoutRes
        private int contentLayoutRes;

        public Builder(Context context) {
            this.context = context;
        }

        /***
         * 设置确定按钮点击回调
         */
        public Builder setPositiveListener(OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        /***
         * 设置取消按钮点击回调
         */
        public Builder setNegativeListener(OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * 设置是否可以用回退键取消Dialog
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Resolved to a String at once, using the builder's context.
         */
        public Builder setContent(@StringRes int strRes) {
            this.content = context.getResources().getString(strRes);
            return this;
        }

        /**
         * Builds a fresh dialog and view on every call from the current builder state.
         */
        public IosDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final IosDialog dialog = new IosDialog(context, R.style.CustomDialog);
            dialog.setDismissOnClick(dismissOnClick);
            // Inflated without a parent; addContentView later gives it MATCH_PARENT width and
            // WRAP_CONTENT height.
            View layout = inflater.inflate(R.layout.dialog_ios_style_layout, null);
            //Set title
            TextView mTitle = layout.findViewById(R.id.mTitle);
            // hideTitle is checked first, so a hidden title ignores any title text.
            if(hideTitle) {
                mTitle.setVisibility(View.GONE);
            } else if(!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
            //Set content
            FrameLayout mContentContainer = layout.findViewById(R.id.mContentContainer);
            // A custom layout takes priority over the content string. The container is emptied and
            // the layout is inflated into it, so mContent no longer exists in that case.
            if(contentLayoutRes > 0) {
                mContentContainer.removeAllViews();
                inflater.inflate(contentLayoutRes, mContentContainer, true);
            } else {
                // The container still holds its XML children in this branch; setText(null) leaves
                // the view empty.
                TextView mContent = mContentContainer.findViewById(R.id.mContent);
                mContent.setText(content);
            }
            //Set positive
            if(hidePositive) {
                // A hidden button gets neither text nor a listener. A visible button with null
                // positiveText keeps its XML text and has no listener.
                layout.findViewById(R.id.mPositiveButton).setVisibility(View.GONE);
            } else if(positiveText != null) {
                Button positiveButton = layout.findViewById(R.id.mPositiveButton);
                positiveButton.setText(positiveText);
                if(null != textSize) {
                    positiveButton.setTextSize(textSize);
                }
                if(0 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss happens before the callback, which receives the dialog and
                        // BUTTON_POSITIVE.
                        if(dialog.dismissOnClick) {
                            dialog.dismiss();
                        }
                        if(null != positiveListener) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            //Set negative
            if(hideNegative) {
                // Same precedence as the positive button: hideNegative first, then text, size,
                // color and listener.
                layout.findViewById(R.id.mNegativeButton).setVisibility(View.GONE);
            } else if(negativeText != null) {
                Button negativeButton = layout.findViewById(R.id.mNegativeButton);
                negativeButton.setText(negativeText);
                if(null != textSize) {
                    negativeButton.setTextSize(textSize);
                }
                if(0 != negativeColor) {
                    negativeButton.setTextColor(negativeColor);
                }
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog.dismissOnClick) {
                            dialog.dismiss();
                        }
                        if(null != negativeListener) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Both default to false, so unless enabled, neither the back key nor an outside touch
            // closes the dialog.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * Any value above 0 makes create() inflate this layout instead of showing the content
         * string.
         */
        public Builder setContentLayout(@LayoutRes int contentLayoutRes) {
            this.contentLayoutRes = contentLayoutRes;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setPositiveText(@StringRes int strRes) {
            this.positiveText = context.getResources().getString(strRes);
            return this;
        }

        /**
         * 默认为：false
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Resolves the color immediately through getColor, so the builder stores an ARGB int. A
         * resource that resolves to 0 behaves as unset.
         */
        public Builder setPositiveColor(@ColorRes int colorRes) {
            this.positiveColor = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setNegativeText(@StringRes int strRes) {
            this.negativeText = context.getResources().getString(strRes);
            return this;
        }

        public Builder setNegativeColor(@ColorRes int colorRes) {
            this.negativeColor = context.getResources().getColor(colorRes);
            return this;
        }

    }

}

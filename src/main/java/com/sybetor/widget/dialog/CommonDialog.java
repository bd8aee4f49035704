/*
 * Builds a confirmation-style dialog. The nested Builder collects text, icon, colors, listeners
 * and flags. create() inflates dialog_common_style_layout, applies whatever was set, and wraps the
 * view in a CommonDialog with the CustomDialog theme. Options left unset (null references, false
 * flags, a color of 0) keep the layout's own defaults. The dismissOnClick flag is copied onto the
 * dialog, so the button listeners read it at click time, and an optional delay schedules an
 * automatic dismiss as soon as create() runs.
 */
package com.sybetor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sybetor.electrombile.R;

/**
 * <ul>
 * <li>主要用在绝大多数场合的提示对话框，比如：某某某，确定要删除吗？</li>
 * </ul>
 * <ul>
 * <li>用法看Builder</li>
 * </ul>
 */
public class CommonDialog extends Dialog {

    /**
     * Private so instances only come from Builder.create(), which passes the CustomDialog theme.
     */
    private CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Set once by create() from the builder's flag and read by both button listeners on each
     * click.
     */
    private boolean dismissOnClick;

    private void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Fluent builder: every setter returns this, and nothing is applied until create(). Boolean
     * options default to false.
     */
    public static class Builder {

        private Drawable icon;
        /**
         * Boxed so that null means no auto-dismiss; any non-null value, including 0, schedules
         * one.
         */
        private Long dismissDelay;
        private String message;
        private String positiveText;
        private String negativeText;
        private Drawable background;
        private boolean dismissOnClick;
        /**
         * Resolved color ints where 0 means unset, so a fully transparent black cannot be applied
         * through these fields.
         */
        private int positiveColor;
        private int negativeColor;
        /**
         * Null keeps the layout's button text size; when set, both buttons get the same size, in
         * the scaled pixels that TextView.setTextSize(float) uses.
         */
        private Float textSize;
        /**
         * When null, create() falls back to 20 pixels between the icon and the message.
         */
        private Integer drawablePadding;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * A hidden button is set to GONE and gets no text or listener, even if text was supplied.
         */
        private boolean hidePositive;
        private boolean hideNegative;
        private Context context;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the drawable immediately from the builder's context, so an unknown id throws
         * here rather than in create(). The icon is shown only when a message is also set.
         */
        public Builder setIcon(@DrawableRes int resId) {
            this.icon = context.getResources().getDrawable(resId);
            return this;
        }

        /**
         * Delay in milliseconds, counted from the create() call, not from show(). If the dialog is
         * shown after the delay has passed, the dismiss has already fired and will not close it.
         */
        public Builder setDismissDelay(long dismissDelay) {
            this.dismissDelay = dismissDelay;
            return this;
        }

        /**
         * Without a message, the content view keeps its layout text and no icon is attached.
         */
        public Builder setMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog and view from the current builder state. It must run on a
         * thread with a Looper whenever a dismiss delay is set, because of the Handler created
         * below.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.CustomDialog);
            // Copied at creation time, so later changes to the builder do not reach this dialog.
            dialog.setDismissOnClick(dismissOnClick);
            /** Set dismiss delay */
            if(null != dismissDelay) {
                // new Handler() binds to the calling thread's Looper, and the dismiss runs there.
                // Example: a dismissDelay of 3000 closes the dialog three seconds after create().
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, dismissDelay);
            }
            // Inflated with no parent, so the XML root's layout params are dropped; addContentView
            // below supplies MATCH_PARENT width and WRAP_CONTENT height.
            View layout = inflater.inflate(R.layout.dialog_common_style_layout, null);
            if(null != background) {
                layout.setBackgroundDrawable(background);
            }
            // hidePositive takes priority over positiveText. When neither applies, the button
            // keeps its XML text and gets no click listener from this code.
            if(hidePositive) {
                layout.findViewById(R.id.mPositiveButton).setVisibility(View.GONE);
            } else if(positiveText != null) {
                Button positiveButton = layout.findViewById(R.id.mPositiveButton);
                positiveButton.setText(positiveText);
                if(null != textSize) {
                    positiveButton.setTextSize(textSize);
                }
                // Zero is the unset marker, so only a non-zero resolved color replaces the XML
                // color.
                if(0 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss runs before the callback, so with dismissOnClick true the
                        // listener sees an already dismissed dialog. With it false, closing is
                        // left to the listener.
                        if(dialog.dismissOnClick) {
                            dialog.dismiss();
                        }
                        if(null != positiveListener) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            // Same rules as the positive button: hiding takes priority, and null text leaves the
            // button unwired.
            if(hideNegative) {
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
            if(message != null) {
                TextView mContent = layout.findViewById(R.id.mContent);
                mContent.setText(message);
                if(null != icon) {
                    // Example: with an icon and drawablePadding left null, the gap is 20 pixels;
                    // with drawablePadding set to 8, it is 8 pixels.
                    mContent.setCompoundDrawablePadding(null != drawablePadding ? drawablePadding : 20);
                    // The icon goes in the top slot at its intrinsic size, so it sits above the
                    // message text.
                    mContent.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
            }
            // Added to the dialog's existing content frame rather than replacing it through
            // setContentView.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Applied last. With the false defaults, neither a back press nor an outside touch
            // closes the dialog.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        /**
         * Resolved to a String immediately; calling this again overwrites the previous text.
         */
        public Builder setPositiveText(@StringRes int strRes) {
            this.positiveText = context.getResources().getString(strRes);
            return this;
        }

        public Builder setNegativeText(@StringRes int strRes) {
            this.negativeText = context.getResources().getString(strRes);
            return this;
        }

        public Builder setPositiveListener(OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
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
         * When true, create() hides the negative button even if negative text was set.
         */
        public Builder setHideNegative(boolean hideNegative) {
            this.hideNegative = hideNegative;
            return this;
        }


    }

}

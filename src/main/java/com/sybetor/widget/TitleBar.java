/*
 * Extends the base title bar so its setters can be chained on this subtype and both side clicks
 * can go to one OnTitleBarListener. Overridden setters call the parent and return this, and
 * setStyle applies a fixed light look. Click wiring wraps the listener in the parent's own
 * listener types, the left through its OnLeftViewClickListener and the right through
 * OnRightClickListener; a null listener is passed to both parent setters as null.
 */
package com.sybetor.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;

import com.sybetor.electrombile.R;

/**
 * <b>描述：</b>标题栏，同{@link com.sybetor.widget.titlebar.TitleBar}，带两边点击的监听<br>
 * The setters used in chains return this type. Each listener type here has onLeftViewClick and
 * onRightViewClick, both doing nothing unless implemented.
 */
public class TitleBar extends com.sybetor.widget.titlebar.TitleBar {

    /**
     * 白底深色标题
     */
    public static final int STYLE_LIGHT = 0;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param style {@link #STYLE_LIGHT}；其它值不改变样式
     */
    public TitleBar setStyle(int style) {
        // Only STYLE_LIGHT acts: the background becomes Android's white and R.color.color_282828
        // goes to setTitleTextColor.
        if (style == STYLE_LIGHT) {
            setBackgroundColorRes(android.R.color.white);
            setTitleTextColor(R.color.color_282828);
        }
        return this;
    }

    /**
     * Each override keeps the parent's behaviour but returns TitleBar, so a chain such as
     * setTitle(...).setLeftIcon(...) keeps this subtype's methods.
     */
    @Override
    public TitleBar setTitle(@StringRes int resId) {
        super.setTitle(resId);
        return this;
    }

    @Override
    public TitleBar setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public TitleBar setTitleText(@StringRes int resId) {
        super.setTitleText(resId);
        return this;
    }

    @Override
    public TitleBar setTitleText(@Nullable CharSequence title) {
        super.setTitleText(title);
        return this;
    }

    @Override
    public TitleBar setLeftIcon(@DrawableRes int resId) {
        super.setLeftIcon(resId);
        return this;
    }

    @Override
    public TitleBar setRightText(@StringRes int resId) {
        super.setRightText(resId);
        return this;
    }

    /**
     * 用自定义View替换中间的标题
     */
    public TitleBar setTitleView(View view) {
        setCenterView(view);
        return this;
    }

    public TitleBar setLeftViewVisible(boolean visible) {
        setBackVisible(visible);
        return this;
    }

    public TitleBar setRightViewVisible(boolean visible) {
        setRightVisible(visible);
        return this;
    }

    /**
     * 只监听左边点击
     */
    public TitleBar setOnLeftViewClickListener(@Nullable final OnTitleBarListener listener) {
        // The parent's interface is named in full because this class declares its own
        // OnLeftViewClickListener; only onLeftViewClick of the given listener is reached from
        // here.
        setOnLeftViewClickListener(listener == null ? null : new com.sybetor.widget.titlebar.TitleBar.OnLeftViewClickListener() {
            @Override
            public void onLeftViewClick(View v) {
                listener.onLeftViewClick(v);
            }
        });
        return this;
    }

    /**
     * 监听两边点击
     */
    public TitleBar setOnTitleBarListener(@Nullable final OnTitleBarListener listener) {
        // Resolves to the OnTitleBarListener overload above, so the left side is wrapped the same
        // way; the right side then goes through the parent's OnRightClickListener.
        setOnLeftViewClickListener(listener);
        setOnRightClickListener(listener == null ? null : new OnRightClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightViewClick(v);
            }
        });
        return this;
    }

    /**
     * Alias of setOnTitleBarListener, as is setClickListener below.
     */
    public TitleBar setOnTitleBarClickListener(@Nullable OnTitleBarListener listener) {
        return setOnTitleBarListener(listener);
    }

    public TitleBar setClickListener(@Nullable OnTitleBarListener listener) {
        return setOnTitleBarListener(listener);
    }

    /**
     * 标题栏两边的点击
     */
    public interface OnTitleBarListener {
        /**
         * Both callbacks default to no-ops, so callers override only the side they need; with no
         * abstract method the interface cannot be written as a lambda.
         */
        default void onLeftViewClick(View v) {
        }

        default void onRightViewClick(View v) {
        }
    }

    /**
     * Empty subinterfaces: any of them can be passed wherever an OnTitleBarListener is taken, with
     * the same two callbacks.
     */
    public interface OnTitleBarClickListener extends OnTitleBarListener {
    }

    /**
     * Not the parent's interface of the same name, so passing one to setOnLeftViewClickListener
     * picks the OnTitleBarListener overload.
     */
    public interface OnLeftViewClickListener extends OnTitleBarListener {
    }

    public interface LeftViewClickListener extends OnTitleBarListener {
    }

    public interface ClickListener extends OnTitleBarListener {
    }
}

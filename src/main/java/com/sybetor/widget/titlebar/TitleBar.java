/*
 * Lays out a bar as a RelativeLayout holding three TextViews: one pinned left, one pinned right,
 * and a title centred in the bar. The constructor reads the XML attributes once, builds both side
 * views through createSideView, and adds the title last. A custom centre view can replace the
 * title, and centerView records it so that setTitle and setCenterView can swap between the two.
 * Each click setter wraps its own listener type in an OnClickListener on a side view, so the last
 * call for a side decides what a click there does.
 */
package com.sybetor.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.widget.util.DimenUtils;

/**
 * <b>描述：</b>标题栏（左边返回图标或文字、中间标题或自定义View、右边操作文字）<br>
 * The right side is one view: "right", "action" and "menu" all name it, and each click setter
 * replaces the previous right-click handler. Text setters never change visibility; the
 * set...Visible / show... methods do.
 */
public class TitleBar extends RelativeLayout {

    /**
     * These pixel values are computed once at class load. DEFAULT_HEIGHT serves as both the
     * minimum height and the height onMeasure forces when the parent does not fix one.
     */
    private static final int DEFAULT_HEIGHT = DimenUtils.dp2px(48.0F);
    private static final int SIDE_PADDING = DimenUtils.dp2px(15.0F);

    /**
     * The side and title views live as long as the bar; only centerView is added and removed
     * later.
     */
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * Holds the custom centre view, or null while the title text is shown.
     */
    private View centerView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = a.getString(R.styleable.TitleBar_title_bar_title);
        int titleColor = a.getColor(R.styleable.TitleBar_title_bar_title_color,
                ContextCompat.getColor(context, R.color.color_282828));
        // Sizes from XML arrive as whole pixels. The defaults are 18sp for the title and 15sp for
        // both side views.
        int titleSize = a.getDimensionPixelSize(R.styleable.TitleBar_title_bar_title_size, DimenUtils.sp2px(18.0F));
        int sideSize = a.getDimensionPixelSize(R.styleable.TitleBar_title_bar_side_text_size, DimenUtils.sp2px(15.0F));
        // Without a left icon or text the back arrow is shown, so every screen can go back.
        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_title_bar_left_icon);
        String leftText = a.getString(R.styleable.TitleBar_title_bar_left_text);
        boolean leftVisible = a.getBoolean(R.styleable.TitleBar_title_bar_left_visible, true);
        String rightText = a.getString(R.styleable.TitleBar_title_bar_right_text);
        Drawable rightIcon = a.getDrawable(R.styleable.TitleBar_title_bar_right_icon);
        // Read as a colour list, so the right text can change colour with its state, for example
        // when pressed.
        ColorStateList rightColor = a.getColorStateList(R.styleable.TitleBar_title_bar_right_text_color);
        // The right view shows by default only when it has something to show.
        boolean rightVisible = a.getBoolean(R.styleable.TitleBar_title_bar_right_visible,
                !TextUtils.isEmpty(rightText) || rightIcon != null);
        // Recycled once every attribute is read; the TypedArray must not be touched after this.
        a.recycle();

        setMinimumHeight(DEFAULT_HEIGHT);

        leftView = createSideView(context, sideSize);
        // Side views span the bar's full height, so the whole height is tappable, and
        // createSideView's gravity centres their text vertically.
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);
        // Text wins: when XML gives both left text and a left icon, the icon is not shown.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        } else {
            setLeftDrawable(leftIcon != null ? leftIcon : ContextCompat.getDrawable(context, R.drawable.ic_back));
        }
        leftView.setVisibility(leftVisible ? VISIBLE : GONE);

        rightView = createSideView(context, sideSize);
        // Without the colour attribute, the right text uses one colour for every state.
        rightView.setTextColor(rightColor != null ? rightColor
                : ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_02c1e1)));
        rightView.setText(rightText);
        // The right icon sits after the text at its intrinsic size; with no icon, only the text
        // shows.
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
        rightView.setVisibility(rightVisible ? VISIBLE : GONE);

        titleView = new TextView(context);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // The title stays on one line and ends with an ellipsis when it is too long for its width.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title);
        // Added last, so it draws above the side views wherever they overlap.
        addView(titleView, centerParams());
    }

    /**
     * A wrapped bar takes its default height: its side views fill the bar's height, which would
     * otherwise grow to all the room the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact height from the parent is kept. wrap_content or AT_MOST becomes
        // DEFAULT_HEIGHT plus vertical padding. Example: at density 2 with 4px top and bottom
        // padding, the bar measures 96 + 8 = 104px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static TextView createSideView(Context context, int textSize) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding keeps the text off the bar edge and widens the tap area. There is no
        // vertical padding, so the view's height matches the bar's.
        view.setPadding(SIDE_PADDING, 0, SIDE_PADDING, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setSingleLine(true);
        return view;
    }

    private static LayoutParams centerParams() {
        // Returns a new params object on each call, because every child needs its own. It is used
        // for the title and for each custom centre view.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    private void setLeftDrawable(@Nullable Drawable drawable) {
        // Sets all four compound drawables at once, so only this left icon, at its intrinsic size,
        // remains; null removes it.
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    // ------------------------------------------------------------------ 标题

    public TitleBar setTitle(@StringRes int resId) {
        return setTitle(getResources().getString(resId));
    }

    /**
     * A custom centre view set earlier is removed, so the title text shows again.
     */
    public TitleBar setTitle(@Nullable CharSequence title) {
        // Undoes setCenterView: the custom view is detached and the hidden title is shown again
        // before its text is set.
        if (centerView != null) {
            removeView(centerView);
            centerView = null;
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleText(@StringRes int resId) {
        // Same behaviour as setTitle, including removal of a custom centre view.
        return setTitle(resId);
    }

    public TitleBar setTitleText(@Nullable CharSequence title) {
        return setTitle(title);
    }

    public TitleBar setTitleTextColor(@ColorRes int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it through the bar's
        // context.
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * 设置标题栏背景色
     */
    public TitleBar setBackgroundColorRes(@ColorRes int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * 用自定义View替换中间的标题，再次调用时替换前一个自定义View
     */
    public TitleBar setCenterView(@NonNull View view) {
        if (centerView != null) {
            removeView(centerView);
        }
        // A view that still has a parent cannot be added again. It is therefore detached from its
        // current ViewGroup first, even when that is this bar.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The title is hidden rather than removed, so setTitle can bring it back with all its
        // settings intact.
        titleView.setVisibility(GONE);
        addView(view, centerParams());
        centerView = view;
        return this;
    }

    // ------------------------------------------------------------------ 左边

    /**
     * 左边显示图标（清除左边文字）
     */
    public TitleBar setLeftIcon(@DrawableRes int resId) {
        // Setting the icon clears the text, and setLeftText clears the icon, so the left view
        // shows only one of them at a time.
        leftView.setText(null);
        setLeftDrawable(ContextCompat.getDrawable(getContext(), resId));
        return this;
    }

    /**
     * 左边显示文字（清除左边图标）
     */
    public TitleBar setLeftText(@StringRes int resId) {
        setLeftDrawable(null);
        leftView.setText(resId);
        return this;
    }

    public TitleBar setBackVisible(boolean visible) {
        // The title stays centred in the bar whether side views are shown or GONE, because its
        // position depends only on the parent.
        leftView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar showLeftView(boolean visible) {
        return setBackVisible(visible);
    }

    public TitleBar setOnLeftViewClickListener(@Nullable final OnLeftViewClickListener listener) {
        // A null listener clears the click handler. Otherwise the wrapper passes the clicked view
        // through, and setting a handler also makes the view clickable.
        leftView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftViewClick(v);
            }
        });
        return this;
    }

    // ------------------------------------------------------------------ 右边

    public TitleBar setRightText(@StringRes int resId) {
        rightView.setText(resId);
        return this;
    }

    /**
     * 右边文字颜色，可以是颜色选择器
     */
    public TitleBar setRightTextColor(@ColorRes int colorRes) {
        // Accepts a plain colour or a selector resource. A null result leaves the current colours
        // as they are.
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), colorRes);
        if (colors != null) {
            rightView.setTextColor(colors);
        }
        return this;
    }

    public TitleBar setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar showRightView(boolean visible) {
        return setRightVisible(visible);
    }

    /**
     * Action and right share one view, so this overwrites any right text.
     */
    public TitleBar setActionText(@StringRes int resId) {
        return setRightText(resId);
    }

    public TitleBar setActionVisible(boolean visible) {
        return setRightVisible(visible);
    }

    public TitleBar setOnRightClickListener(@Nullable final OnRightClickListener listener) {
        // The right view holds a single handler, so this call replaces whatever an earlier right,
        // menu, action or title-bar setter installed.
        rightView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public TitleBar setOnTitleBarClickListener(@Nullable final OnRightClickListener listener) {
        // Only an OnTitleBarClickListener also takes over the left side, replacing any earlier
        // left handler. Other listeners, and null, leave the left view unchanged. The right side
        // then receives onClick, which by default calls onTitleBarClick.
        if (listener instanceof OnTitleBarClickListener) {
            leftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnTitleBarClickListener) listener).onLeftViewClick(v);
                }
            });
        }
        return setOnRightClickListener(listener);
    }

    public TitleBar setOnTitleClickListener(@Nullable OnRightClickListener listener) {
        // Attaches to the right view, exactly like setOnRightClickListener.
        return setOnRightClickListener(listener);
    }

    public TitleBar setOnMenuClickListener(@Nullable final OnMenuClickListener listener) {
        // Adapts the menu listener to the right-click interface; null clears the right handler, as
        // setOnRightClickListener(null) does.
        return setOnRightClickListener(listener == null ? null : new OnRightClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(v);
            }
        });
    }

    public TitleBar setOnActionClickListener(@Nullable final OnActionClickListener listener) {
        return setOnRightClickListener(listener == null ? null : new OnRightClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(v);
            }
        });
    }

    public TitleBar setTitleBarListener(@Nullable final ActionListener listener) {
        return setOnRightClickListener(listener == null ? null : new OnRightClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleBarAction(v);
            }
        });
    }

    // ------------------------------------------------------------------ 监听

    /**
     * 左边View点击
     */
    public interface OnLeftViewClickListener {
        void onLeftViewClick(View v);
    }

    /**
     * 右边View点击
     */
    public interface OnRightClickListener {
        void onClick(View v);
    }

    /**
     * 标题栏两边的点击，各边默认不处理。As a right-click listener it calls onTitleBarClick.
     */
    public interface OnTitleBarClickListener extends OnRightClickListener {

        /**
         * Each side does nothing unless overridden, so an implementer handles only the side it
         * needs.
         */
        default void onLeftViewClick(View v) {
        }

        default void onTitleBarClick(View v) {
        }

        @Override
        default void onClick(View v) {
            onTitleBarClick(v);
        }
    }

    /**
     * 右边操作点击（{@link #setTitleBarListener}）
     */
    public interface ActionListener {
        void onTitleBarAction(View v);
    }

    /**
     * 右边菜单点击（{@link #setOnMenuClickListener}）
     */
    public interface OnMenuClickListener {
        void onMenuClick(View v);
    }

    /**
     * 右边操作点击（{@link #setOnActionClickListener}）
     */
    public interface OnActionClickListener {
        void onActionClick(View v);
    }
}

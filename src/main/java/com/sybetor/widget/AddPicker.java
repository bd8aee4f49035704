/*
 * A horizontal bar ViewGroup with three optional children: a left and right side view pinned to
 * the edges and a center view centered between them. The constructor reads XML attributes, then
 * setStyle builds icon or text side views plus a text center from those values. Clicks on either
 * side view go to the OnViewPickedListener. Measuring runs two passes: children are first measured
 * with the parent's specs to find the bar's size, then each is remeasured to that common height at
 * its own width. Every setter replaces the previous child of the same slot, so at most one view
 * per slot is attached.
 */
package com.sybetor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.widget.factory.SegmentItemFactory;
import com.sybetor.widget.util.DimenUtils;

public class AddPicker extends ViewGroup {
    /**
     * Chooses how setStyle builds the side views; CUSTOM builds nothing and leaves whatever views
     * were set directly.
     */
    public static enum Style {
        ICON, TEXT, CUSTOM;

        /**
         * Maps the integer stored in XML to a constant; an unknown value such as 5 falls back to
         * ICON.
         */
        public static Style fromOrdinal(int ordinal) {
            for (Style style : values()) {
                if (style.ordinal() == ordinal) {
                    return style;
                }
            }
            return ICON;
        }

    }

    /**
     * Lower bound for the bar height whenever the height spec is not EXACTLY; computed once when
     * the class loads.
     */
    private static final int defaultHeight = DimenUtils.dpToPx(45f);

    private int sideTextColor;
    private int centerTextColor;

    /**
     * Pixel sizes read from dimension attributes, passed to SegmentItemFactory when text views are
     * created.
     */
    private int sideTextSize;
    private int centerTextSize;

    /**
     * Only enlarges the computed height (added above and below the tallest child); onLayout does
     * not offset children by it.
     */
    private int topBottomMargin;
    /**
     * Horizontal padding forced onto every side view, replacing any padding the view already had
     * and widening its click area.
     */
    private int sidePadding;

    /**
     * May be null after reading attributes; setStyle(ICON) fills missing ones with the built-in
     * arrow drawables.
     */
    private Drawable leftIcon;
    private Drawable rightIcon;

    /**
     * Kept so setStyle can rebuild side and center text views from the XML values.
     */
    private String leftText;
    private String centerText;
    private String rightText;

    /**
     * Starts null, so the first setStyle call from readAttributes always passes its change check
     * and builds the children.
     */
    private Style style;

    /**
     * Each non-null view is currently attached to this group; the setters remove the old one
     * before adding the new.
     */
    private View leftView;
    private View centerView;
    private View rightView;

    private OnViewPickedListener listener;


    public AddPicker(Context context) {
        this(context, null);
    }

    public AddPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The listener field is read at click time, so a listener set after the views were created
     * still receives clicks.
     */
    private void bindLeftClick() {
        if (leftView != null) {
            this.leftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftViewPicked(v);
                    }
                }
            });
        }
    }

    private void bindRightClick() {
        if (rightView != null) {
            this.rightView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightViewPicked(v);
                    }
                }
            });
        }
    }

    /**
     * Reads every attribute before calling setStyle, because setStyle and the text factory use the
     * colors, sizes, padding and icons read here.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AddPicker);
        Resources res = context.getResources();

        //读取各类配置参数
        leftIcon = ta.getDrawable(R.styleable.AddPicker_app_picker_left_icon);
        rightIcon = ta.getDrawable(R.styleable.AddPicker_app_picker_right_icon);

        centerText = ta.getString(R.styleable.AddPicker_app_picker_center_text);

        // Missing color attributes fall back to the shared color_282828 resource.
        centerTextColor = ta.getColor(R.styleable.AddPicker_app_picker_center_text_color, res.getColor(R.color.color_282828));
        centerTextSize = ta.getDimensionPixelOffset(R.styleable.AddPicker_app_picker_center_text_size, DimenUtils.spToPx(19f));

        sideTextColor = ta.getColor(R.styleable.AddPicker_app_picker_side_text_color, res.getColor(R.color.color_282828));
        sideTextSize = ta.getDimensionPixelOffset(R.styleable.AddPicker_app_picker_side_text_size, DimenUtils.spToPx(16f));

        leftText = ta.getString(R.styleable.AddPicker_app_picker_left_text);
        rightText = ta.getString(R.styleable.AddPicker_app_picker_right_text);

        topBottomMargin = ta.getDimensionPixelOffset(R.styleable.AddPicker_app_picker_top_and_bottom_margin, DimenUtils.dpToPx(6f));
        sidePadding = ta.getDimensionPixelOffset(R.styleable.AddPicker_app_picker_side_click_padding, DimenUtils.dpToPx(10f));

        // Background defaults to white when no color is given.
        int bgColor = ta.getColor(R.styleable.AddPicker_app_picker_default_bg_color, res.getColor(android.R.color.white));

        // Defaults to ICON's ordinal, so a layout without the style attribute gets arrow icons.
        int styleIntValue = ta.getInt(R.styleable.AddPicker_app_picker_style, Style.ICON.ordinal());

        // The TypedArray must not be used after recycle, so all values are copied into fields
        // first.
        ta.recycle();

        //设置默认的显示方式
        setStyle(Style.fromOrdinal(styleIntValue));

        //设置默认的背景颜色
        setBackgroundColor(bgColor);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressWarnings("unused")
    public AddPicker setLeftTextColor(@ColorInt int color) {
        // Changes nothing when the left slot holds an icon or is empty.
        if (leftView != null && leftView instanceof TextView) {
            ((TextView) leftView).setTextColor(color);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setRightTextColor(@ColorInt int color) {
        if (rightView != null && rightView instanceof TextView) {
            ((TextView) rightView).setTextColor(color);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setTextsRes(@StringRes int leftRes, @StringRes int rightRes) {
        Resources res = getResources();
        // getString throws Resources.NotFoundException for an invalid id; setSideTexts then
        // ignores the call if either string is empty.
        return setSideTexts(res.getString(leftRes), res.getString(rightRes));
    }

    @SuppressWarnings("unused")
    public AddPicker setIcons(@NonNull Drawable leftDrawable, @NonNull Drawable rightDrawable) {
        // Reuses the current views only when both sides are already ImageViews; otherwise both
        // sides are replaced with fresh icon views.
        if (leftView != null && leftView instanceof ImageView && rightView != null && rightView instanceof ImageView) {
            ((ImageView) leftView).setImageDrawable(leftDrawable);
            ((ImageView) rightView).setImageDrawable(rightDrawable);
        } else {
            ImageView leftIv = SegmentItemFactory.createIconView(getContext(), leftDrawable);
            ImageView rightIv = SegmentItemFactory.createIconView(getContext(), rightDrawable);
            setSideViews(leftIv, rightIv);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setCenterView(@NonNull View view) {
        // Removing first keeps exactly one center child attached.
        if (centerView != null) {
            removeView(centerView);
        }

        addView(view);
        this.centerView = view;

        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setSideViews(@NonNull View left, @NonNull View right) {
        setLeftView(left);
        setRightView(right);
        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setOnViewPickedListener(@Nullable OnViewPickedListener pickedListener) {
        this.listener = pickedListener;
        return this;
    }

    /**
     * 设置两侧的显示样式，比如用图标或者文字
     *
     * @param newStyle 新style
     */
    public AddPicker setStyle(Style newStyle) {
        // Calling again with the current style does nothing, so it cannot be used to refresh views
        // after changing the stored icons or texts.
        if (this.style != newStyle) {
            this.style = newStyle;

            // Both ICON and TEXT also create or update the center text view, even when centerText
            // is null.
            if (Style.ICON == this.style) {
                if (leftIcon == null) {
                    leftIcon = getResources().getDrawable(R.drawable.widget_ic_left);
                }

                if (rightIcon == null) {
                    rightIcon = getResources().getDrawable(R.drawable.widget_ic_right);
                }

                setIcons(leftIcon, rightIcon);
                setCenterText(centerText);

            } else if (Style.TEXT == this.style) {
                // TEXT builds side views only when both left and right texts are non-empty;
                // otherwise any existing side views stay as they were.
                setSideTexts(leftText, rightText);
                setCenterText(centerText);
            }
        }

        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setCenterText(@Nullable String text) {

        // Updates the existing center in place when it is a TextView; any other center view is
        // replaced by a new TextView.
        if (centerView != null && centerView instanceof TextView) {
            ((TextView) centerView).setText(text);
        } else {
            TextView tv = SegmentItemFactory.createTextView(getContext(), text, centerTextColor, centerTextSize);
            setCenterView(tv);
        }

        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setSideTexts(@Nullable String leftText, @Nullable String rightText) {
        // Both texts are required; if either is null or empty the call is silently ignored and the
        // current side views stay.
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            return this;
        }

        // Reuses both views only when both are TextViews; otherwise both sides are rebuilt with
        // the side color and size.
        if (leftView != null && leftView instanceof TextView && rightView != null && rightView instanceof TextView) {
            ((TextView) leftView).setText(leftText);
            ((TextView) rightView).setText(rightText);
        } else {
            TextView leftTv = SegmentItemFactory.createTextView(getContext(), leftText, sideTextColor, sideTextSize);
            TextView rightTv = SegmentItemFactory.createTextView(getContext(), rightText, sideTextColor, sideTextSize);

            setSideViews(leftTv, rightTv);
        }

        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setLeftView(@NonNull View view) {
        if (this.leftView != null) {
            removeView(this.leftView);
        }

        // Overwrites the view's own padding; top and bottom become 0.
        view.setPadding(sidePadding, 0, sidePadding, 0);

        addView(view);
        this.leftView = view;
        // Binding after the field is assigned attaches the click handler to the new view, not the
        // removed one.
        bindLeftClick();

        return this;
    }

    @SuppressWarnings("unused")
    public AddPicker setRightView(@NonNull View view) {
        if (this.rightView != null) {
            removeView(this.rightView);
        }

        view.setPadding(sidePadding, 0, sidePadding, 0);

        addView(view);
        this.rightView = view;
        // Same replace-then-bind order as the left side.
        bindRightClick();

        return this;
    }

    /**
     * AT_MOST is handled like UNSPECIFIED: the spec size is not applied, and the tallest child
     * plus margins is used instead.
     */
    private int computeHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = getViewMaxHeight();
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Both branches cap the width at the screen width; for example an EXACTLY spec of 1200 on a
     * 1080 px screen gives 1080, and children of 100 + 200 + 100 under AT_MOST give 400.
     */
    private int computeWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int result = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = Math.min(size, DimenUtils.screenWidth());
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(getViewTotalWidth(), DimenUtils.screenWidth());
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Relies on children already measured by measureChildren in onMeasure; side padding is already
     * inside each side view's width.
     */
    private int getViewTotalWidth() {
        int result = 0;
        if (centerView != null) {
            result += centerView.getMeasuredWidth();
        }
        if (leftView != null) {
            result += leftView.getMeasuredWidth();
        }
        if (rightView != null) {
            result += rightView.getMeasuredWidth();
        }
        return result;
    }

    /**
     * Example: a 6dp margin gives 12dp of extra height; a 20dp tallest child yields 32dp, which is
     * below the 45dp default, so 45dp is returned.
     */
    private int getViewMaxHeight() {
        int topBottomHeight = topBottomMargin * 2;

        int result = defaultHeight;
        if (centerView != null) {
            result = Math.max(topBottomHeight + centerView.getMeasuredHeight(), result);
        }
        if (leftView != null) {
            result = Math.max((topBottomHeight + leftView.getMeasuredHeight()), result);
        }
        if (rightView != null) {
            result = Math.max((topBottomHeight + rightView.getMeasuredHeight()), result);
        }
        return result;
    }

    /**
     * 按给定高度分别重新测量左侧、右侧及中间视图
     *
     * @param height 作为测量的参考高度
     */
    private void measureSideViews(int height) {
        // Keeps each child's width from the first pass and forces the shared height so all three
        // fill the bar vertically.
        if (leftView != null) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(leftView.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            leftView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        if (rightView != null) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(rightView.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            rightView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        if (centerView != null) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(centerView.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            centerView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension below overwrites.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Must run before computeHeight and computeWidth, which read the children's measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int targetHeight = computeHeight(heightMeasureSpec);
        int targetWidth = computeWidth(widthMeasureSpec);

        // An exact height already includes the vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Example: an exact 100 px height with 10 px top and bottom padding gives children 80
            // px, and the measured height returns to 100; for other modes padding is added on top
            // of the computed height.
            targetHeight = Math.max(0, targetHeight - getPaddingTop() - getPaddingBottom());
        }

        measureSideViews(targetHeight);

        int measuredHeight = targetHeight + getPaddingTop() + getPaddingBottom();
        // Horizontal padding is not added to the width, unlike the height.
        int measuredWidth = targetWidth;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // Right edge of the content area in this view's own coordinates, not a width.
        int measuredWidth = r - l - getPaddingRight();
        int availWidth = measuredWidth - paddingLeft;

        // All children are aligned to the top padding; after remeasuring they share one height.
        if (leftView != null) {
            leftView.layout(
                    paddingLeft,
                    paddingTop,
                    paddingLeft + leftView.getMeasuredWidth(),
                    paddingTop + leftView.getMeasuredHeight()
            );
        }

        if (centerView != null) {
            // Centers within the padded content area; for example no padding, 1080 px wide and a
            // 200 px center gives leftX 440.
            int leftX = paddingLeft + (availWidth - centerView.getMeasuredWidth()) / 2;
            centerView.layout(
                    leftX,
                    paddingTop,
                    leftX + centerView.getMeasuredWidth(),
                    paddingTop + centerView.getMeasuredHeight()
            );
        }

        if (rightView != null) {
            // Right-aligned so its right edge meets the right padding.
            rightView.layout(
                    measuredWidth - rightView.getMeasuredWidth(),
                    paddingTop,
                    measuredWidth,
                    paddingTop + rightView.getMeasuredHeight()
            );
        }
    }


    /**
     * 左右两侧视图的点击监听器
     */
    @SuppressWarnings("unused")
    public interface OnViewPickedListener {
        /**
         * Receives the side view that was clicked, whichever view currently fills that slot.
         */
        void onLeftViewPicked(View leftView);

        void onRightViewPicked(View rightView);
    }
}

/*
 * Lays out a horizontal bar with a tappable view at each side and a view in the middle, filled
 * either from XML attributes or by the fluent setters. The constructor reads the attributes, then
 * setStyle builds image or text side views and a center text view through ViewFactory. Every
 * setter replaces a child by removing the old view and adding the new one, and the side setters
 * rebind click handlers that forward taps to the OnPageClickListener. onMeasure measures the
 * children, derives a content height from the tallest child plus the margins, and stretches every
 * child to that height. onLayout pins the side views to the edges and centers the middle view.
 */
package com.sybetor.widget.pagebutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetor.widget.factory.ViewFactory;
import com.sybetor.widget.pagebutton.ResourceIds.Colors;
import com.sybetor.widget.pagebutton.ResourceIds.Dimens;
import com.sybetor.widget.pagebutton.ResourceIds.Drawables;
import com.sybetor.widget.pagebutton.ResourceIds.Styleable;
import com.sybetor.widget.utils.DensityUtils;

/**
 * 翻页按钮
 * 左中右布局方式，左右两侧是点击事件，整个view的高度 == 顶部间距 + 中间内容的高度 + 底部间距
 */
public class PageButton extends ViewGroup {

    /**
     * Both side handlers read this field at click time, so it can be set or cleared before or
     * after the side views exist; when it is null, taps do nothing.
     */
    private OnPageClickListener listener;

    /**
     * Starts as null, so the first setStyle call from readAttributes always builds the children.
     */
    private Style style;
    private String leftText;
    private String rightText;
    private String centerText;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private View leftView;
    private View centerView;
    private View rightView;

    /**
     * Lower bound for the content height when the height is not given exactly; padding is added on
     * top of it.
     */
    private int defaultHeight;//整个view的高度
    private int centerTextColor;
    private int sideTextColor;
    private int centerTextSize;
    private int sideTextSize;
    /**
     * Added twice, once above and once below, to the tallest child's height in getViewMaxHeight.
     */
    private int topAndBottomMargin;// 上下间距
    /**
     * Applied as left and right padding to each side view, which widens its measured width and so
     * the area that receives its clicks.
     */
    private int sideClickPadding;// 左右间距

    public PageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void bindLeftClickListener() {
        if (leftView != null) {
            leftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick(v);
                    }
                }
            });
        }
    }

    /**
     * Forces each child to the given height while keeping its current measured width. Children
     * therefore fill the whole content height, and the vertical margin ends up inside each child
     * rather than as empty space around it.
     */
    private void remeasureToHeight(int height) {
        if (leftView != null) {
            leftView.measure(
                    MeasureSpec.makeMeasureSpec(leftView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }

        if (rightView != null) {
            rightView.measure(
                    MeasureSpec.makeMeasureSpec(rightView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }

        if (centerView != null) {
            centerView.measure(
                    MeasureSpec.makeMeasureSpec(centerView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Colors, sizes and padding are all read before the setStyle call at the end, because the
        // views it creates take centerTextColor, sideTextSize, sideClickPadding and the other
        // values from these fields.
        final TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.PageButton);
        final Resources res = context.getResources();

        defaultHeight = res.getDimensionPixelOffset(Dimens.page_button_default_height);
        int textColorCenterDefault = res.getColor(Colors.page_button_center_text_color);
        int textColorSideDefault = res.getColor(Colors.page_button_side_text_color);
        int bgColorDefault = res.getColor(Colors.page_button_background_color);

        int textSizeCenterDefault = res.getDimensionPixelOffset(Dimens.page_button_center_text_size);
        int textSizeSideDefault = res.getDimensionPixelOffset(Dimens.page_button_side_text_size);

        // The resource value is stored in the field first so that the attribute read below can
        // fall back to it.
        topAndBottomMargin = res.getDimensionPixelOffset(Dimens.page_button_top_and_bottom_margin);
        int sideClickPaddingDefault = res.getDimensionPixelOffset(Dimens.page_button_side_click_padding);

        leftIcon = ta.getDrawable(Styleable.PageButton_page_button_left_icon);
        rightIcon = ta.getDrawable(Styleable.PageButton_page_button_right_icon);
        centerText = ta.getString(Styleable.PageButton_page_button_center_text);
        centerTextColor = ta.getColor(Styleable.PageButton_page_button_center_text_color, textColorCenterDefault);
        centerTextSize = ta.getDimensionPixelOffset(Styleable.PageButton_page_button_center_text_size, textSizeCenterDefault);
        sideTextColor = ta.getColor(Styleable.PageButton_page_button_side_text_color, textColorSideDefault);
        sideTextSize = ta.getDimensionPixelOffset(Styleable.PageButton_page_button_side_text_size, textSizeSideDefault);
        leftText = ta.getString(Styleable.PageButton_page_button_left_text);
        rightText = ta.getString(Styleable.PageButton_page_button_right_text);
        topAndBottomMargin = ta.getDimensionPixelOffset(Styleable.PageButton_page_button_top_and_bottom_margin, topAndBottomMargin);
        sideClickPadding = ta.getDimensionPixelOffset(Styleable.PageButton_page_button_side_click_padding, sideClickPaddingDefault);
        int c = ta.getColor(Styleable.PageButton_page_button_default_bg_color, bgColorDefault);

        // A missing attribute gives ICON, and ofOrdinal also turns out-of-range values into ICON.
        int styleIndex = ta.getInt(Styleable.PageButton_page_button_style, Style.ICON.ordinal());
        // Recycled before setStyle, which only needs the values already copied into fields.
        ta.recycle();
        setStyle(Style.ofOrdinal(styleIndex));
        setBackgroundColor(c);
    }

    private int measureWidth(int measureSpec) {
        int resultWidth = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                // Without an exact width, the children's widths are summed and capped at the
                // screen width; for example, sides of 60 and 60 plus a center of 120 give 240.
                resultWidth = getViewTotalWidth();
                resultWidth = Math.min(resultWidth, DensityUtils.getScreenWidth());
            }
            break;
            case MeasureSpec.EXACTLY: {
                // An exact width is still capped at the screen width.
                resultWidth = Math.min(specSize, DensityUtils.getScreenWidth());
            }
            break;
            default:
                break;
        }
        return resultWidth;
    }

    private void bindRightClickListener() {
        if (rightView != null) {
            rightView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick(v);
                    }
                }
            });
        }
    }

    /**
     * Without an exact size, the height is the tallest child plus both margins, at least
     * defaultHeight. An exact size has the padding taken off, since it is added later in onMeasure.
     */
    private int measureHeight(int measureSpec) {
        int resultHeight = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                // For example, with defaultHeight 48, margin 8 and a tallest child of 40, the
                // result is max(40 + 16, 48) = 56.
                resultHeight = getViewMaxHeight();
            }
            break;
            case MeasureSpec.EXACTLY: {
                // For example, a spec of 100 with top and bottom padding of 5 each gives 90, and
                // onMeasure adds the 10 back.
                resultHeight = Math.max(0, specSize - getPaddingTop() - getPaddingBottom());
            }
            break;
            default:
                break;
        }
        return resultHeight;
    }

    /**
     * 获取子view中的高度
     */
    private int getViewMaxHeight() {
        // Starting from defaultHeight keeps the result from dropping below it, even with no
        // children or only short ones.
        int result = defaultHeight;
        final int margin = topAndBottomMargin * 2;

        if (centerView != null) {
            result = Math.max(centerView.getMeasuredHeight() + margin, result);
        }
        if (leftView != null) {
            result = Math.max(leftView.getMeasuredHeight() + margin, result);
        }
        if (rightView != null) {
            result = Math.max(rightView.getMeasuredHeight() + margin, result);
        }

        return result;
    }

    /**
     * 获取子view中的宽度
     */
    private int getViewTotalWidth() {
        int totalWidth = 0;
        if (centerView != null) {
            totalWidth += centerView.getMeasuredWidth();
        }
        if (leftView != null) {
            totalWidth += leftView.getMeasuredWidth();
        }
        if (rightView != null) {
            totalWidth += rightView.getMeasuredWidth();
        }
        return totalWidth;
    }

    /**
     * 设置左右图片
     *
     * @param leftDrawable  左
     * @param rightDrawable 右
     */
    public PageButton setIcons(@NonNull Drawable leftDrawable, @NonNull Drawable rightDrawable) {
        // The existing views are reused only when both sides are ImageViews; otherwise both sides
        // are replaced, even if one of them was already an ImageView.
        if (leftView != null && leftView instanceof ImageView && rightView != null && rightView instanceof ImageView) {
            ((ImageView) leftView).setImageDrawable(leftDrawable);
            ((ImageView) rightView).setImageDrawable(rightDrawable);
        } else {
            setSideViews(
                    ViewFactory.createImageView(getContext(), leftDrawable),
                    ViewFactory.createImageView(getContext(), rightDrawable)
            );
        }
        return this;
    }

    /**
     * 设置中间的view
     *
     * @param centerView view
     */
    public PageButton setCenterView(@NonNull View centerView) {
        // The old center view is detached first, so repeated calls never leave two center
        // children.
        if (this.centerView != null) {
            removeView(this.centerView);
        }

        addView(centerView);
        this.centerView = centerView;
        return this;
    }

    /**
     * 设置两边的view
     *
     * @param leftView  左
     * @param rightView 右
     */
    public PageButton setSideViews(@NonNull View leftView, @NonNull View rightView) {
        setLeftView(leftView);
        setRightView(rightView);
        return this;
    }

    /**
     * 该方法只负责添加图片或者文字，如果样式是自定义的样式请自行添加
     *
     * @param style 图标样式或者文字样式
     */
    public PageButton setStyle(Style style) {
        // A repeated call with the current style does nothing, so texts or icons changed since
        // then are not reapplied. CUSTOM adds no children.
        if (this.style != style) {
            this.style = style;
            if (Style.ICON == this.style) {
                // When the attributes give no icons, the default drawables from resources are
                // used.
                if (leftIcon == null)
                    leftIcon = getResources().getDrawable(Drawables.page_button_ic_left);
                if (rightIcon == null)
                    rightIcon = getResources().getDrawable(Drawables.page_button_ic_right);
                setIcons(leftIcon, rightIcon);
                setCenterText(centerText);
            } else if (Style.TEXT == this.style) {
                // Side views are created or updated only when both texts are non-empty; otherwise
                // the earlier side views stay as they are.
                setSideTexts(leftText, rightText);
                setCenterText(centerText);
            }
        }
        return this;
    }

    /**
     * 设置中间文字
     */
    public PageButton setCenterText(@Nullable String text) {
        // An existing TextView is reused; any other center view is replaced by a new TextView with
        // the stored center color and size.
        if (centerView != null && centerView instanceof TextView) {
            ((TextView) centerView).setText(text);
        } else {
            setCenterView(ViewFactory.createTextView(getContext(), text, this.centerTextColor, this.centerTextSize));
        }
        return this;
    }

    /**
     * 设置两边文字
     *
     * @param leftText  左
     * @param rightText 右
     */
    public PageButton setSideTexts(@Nullable String leftText, @Nullable String rightText) {
        // If either text is null or empty, nothing changes, including any existing side views.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            if (leftView != null && leftView instanceof TextView && rightView != null && rightView instanceof TextView) {
                ((TextView) leftView).setText(leftText);
                ((TextView) rightView).setText(rightText);
            } else {
                setSideViews(
                        ViewFactory.createTextView(getContext(), leftText, this.sideTextColor, this.sideTextSize),
                        ViewFactory.createTextView(getContext(), rightText, this.sideTextColor, this.sideTextSize)
                );
            }
        }

        return this;
    }

    /**
     * 设置左侧的view
     *
     * @param leftView view
     */
    public PageButton setLeftView(@NonNull View leftView) {
        if (this.leftView != null) {
            removeView(this.leftView);
        }

        // Overwrites any padding the caller set and sets the top and bottom padding to zero.
        leftView.setPadding(sideClickPadding, 0, sideClickPadding, 0);
        addView(leftView);

        this.leftView = leftView;
        // Binding a new handler here keeps clicks working for the replacement view.
        bindLeftClickListener();
        return this;
    }

    /**
     * 设置右侧的view
     *
     * @param rightView view
     */
    public PageButton setRightView(@NonNull View rightView) {
        if (this.rightView != null) {
            removeView(this.rightView);
        }

        rightView.setPadding(sideClickPadding, 0, sideClickPadding, 0);
        addView(rightView);

        this.rightView = rightView;
        bindRightClickListener();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        // Coordinates are relative to this view, with the content running from paddingLeft to the
        // width minus paddingRight.
        int right = r - l - paddingRight;
        int left = paddingLeft;
        int chWidth = right - left;

        if (leftView != null) {
            leftView.layout(left, paddingTop, left + leftView.getMeasuredWidth(), paddingTop + leftView.getMeasuredHeight());
        }

        if (centerView != null) {
            // Centered within the full content width, independent of the left view. For example,
            // width 300 with padding 10 on each side gives chWidth 280, so a center 100 wide
            // starts at 10 + 90 = 100.
            left += (chWidth - centerView.getMeasuredWidth()) / 2;
            centerView.layout(left, paddingTop, left + centerView.getMeasuredWidth(), paddingTop + centerView.getMeasuredHeight());
        }

        if (rightView != null) {
            // Right-aligned against the right padding edge.
            left = right - rightView.getMeasuredWidth();
            rightView.layout(left, paddingTop, right, paddingTop + rightView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children must be measured first, because measureHeight and measureWidth both read their
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);

        // The height here excludes padding; padding is added only to this view's own measured
        // size.
        remeasureToHeight(height);

        setMeasuredDimension(
                width,
                height + getPaddingTop() + getPaddingBottom()
        );
    }

    /**
     * 设置左右点击监听
     *
     * @param listener 监听
     */
    public PageButton setOnPageClickListener(@Nullable OnPageClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPageClickListener {
        void onLeftClick(View leftView);

        void onRightClick(View rightView);
    }

    public enum Style {
        ICON, TEXT, CUSTOM;

        /**
         * Maps a stored attribute value back to a Style. For example, 1 gives TEXT and 2 gives
         * CUSTOM, while 5 or -1 falls back to ICON.
         */
        public static Style ofOrdinal(int ordinal) {
            for (Style l : Style.values()) {
                if (l.ordinal() == ordinal) {
                    return l;
                }
            }

            return Style.ICON;
        }
    }

}

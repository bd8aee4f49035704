/*
 * A horizontal settings row that shows one view at the left edge, an optional view on the right
 * and an optional trailing icon at the far right. The constructor reads styled attributes for
 * colors, text sizes, paddings and spacing, and may create default text views and an icon from
 * them. Measuring runs in stages: children are measured first, then the row's content height is
 * chosen and each child is measured again at that exact height, keeping its width. Layout then
 * pins the left view to the left padding, the icon to the right padding and the right view just
 * left of the icon. Each setter removes the view it replaces before adding the new one.
 */
package com.sybetor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.widget.factory.SegmentItemFactory;
import com.sybetor.widget.util.DimenUtils;

/**
 * <b>描述：</b>设置按钮（左边文字、右边文字和右边图标）<br>
 */
public class SettingButton extends ViewGroup {

    /**
     * Content height floor used when the height spec is not exact; it is converted to pixels once,
     * when the class is initialized.
     */
    private static final int DEFAULT_HEIGHT = DimenUtils.dp2px(45.0F);

    /**
     * The three children; null means the slot is empty, and measuring and layout skip it.
     */
    private View leftView;
    private View rightView;
    private ImageView nextIconView;
    private int leftTextSize;
    private int rightTextSize;
    /**
     * The right-side color and size are kept after construction so that setRightText can build a
     * matching text view later.
     */
    private int leftTextColor;
    private int rightTextColor;

    /**
     * Horizontal gap between the right view and the icon; it only applies when an icon is present.
     */
    private int rightTextDrawableMargin;
    /**
     * Applied as left padding inside the icon's image view, so it widens the icon's measured width
     * rather than shifting its position.
     */
    private int rightTextDrawablePadding;

    public SettingButton(Context context) {
        this(context, null);
    }

    public SettingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Every value must be pulled out of the TypedArray before the recycle call below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingButton);
        final Resources resources = getResources();
        leftTextColor = a.getColor(R.styleable.SettingButton_setting_left_text_color, resources.getColor(R.color.color_282828));
        rightTextColor = a.getColor(R.styleable.SettingButton_setting_right_text_color, resources.getColor(R.color.color_999999));
        String leftText = a.getString(R.styleable.SettingButton_setting_left_text);
        String rightText = a.getString(R.styleable.SettingButton_setting_right_text);
        final int defaultSize = DimenUtils.sp2px(16.0F);
        // Pixel offsets are truncated to whole pixels; both sizes default to 16sp.
        leftTextSize = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_left_text_size, defaultSize);
        rightTextSize = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_right_text_size, defaultSize);
        final int colorBg = a.getColor(R.styleable.SettingButton_setting_bg_color, resources.getColor(android.R.color.white));
        final boolean hasNextIcon = a.getBoolean(R.styleable.SettingButton_setting_has_next_icon, true);
        Drawable nextIcon = a.getDrawable(R.styleable.SettingButton_setting_next_icon);
        // The padding and margin are read before setNextIcon runs further down, so the default
        // icon created there already gets this padding.
        rightTextDrawablePadding = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_right_text_drawable_padding, 0);
        rightTextDrawableMargin = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_right_text_drawable_margin, DimenUtils.dp2px(10.0F));
        final int paddingLeft = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_left_padding, DimenUtils.dp2px(15.0F));
        final int paddingRight = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_right_padding, DimenUtils.dp2px(15.0F));
        final int paddingTop = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_top_padding, 0);
        final int paddingBottom = a.getDimensionPixelOffset(R.styleable.SettingButton_setting_bottom_padding, 0);
        // When false, no children are created here; since setLeftView is private, the left slot
        // then stays empty and only the right view and icon can be added through the public
        // setters.
        final boolean setDefault = a.getBoolean(R.styleable.SettingButton_setting_default, true);

        a.recycle();
        if (setDefault) {
            // A left text view is created even when no left text is given.
            setLeftView(SegmentItemFactory.createTextView(context, leftText, leftTextColor, leftTextSize));
            // An empty or missing right text creates no right view at all, so layout has nothing
            // to place left of the icon.
            if (!TextUtils.isEmpty(rightText)) {
                setRightView(SegmentItemFactory.createTextView(context, rightText, rightTextColor, rightTextSize));
            }
            if (hasNextIcon) {
                // Falls back to the bundled arrow drawable when none is configured.
                setNextIcon(nextIcon == null ? getResources().getDrawable(R.drawable.widget_ic_path) : nextIcon);
            }
        }
        setBackgroundColor(colorBg);
        // The padding set here is used by onMeasure and onLayout to compute the content area.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 设置左边的View
     *
     * @param leftView View
     * @return SettingButton
     */
    private SettingButton setLeftView(@NonNull View leftView) {
        // The old left child is detached first so the slot only ever holds one view.
        if (this.leftView != null) {
            removeView(this.leftView);
        }
        addView(leftView);
        this.leftView = leftView;
        return this;
    }

    /**
     * 设置右边点击图标
     *
     * @param nextIconImageView 动态设置的图标
     * @return SettingButton
     */
    private SettingButton setNextIconView(@NonNull ImageView nextIconImageView) {
        if (nextIconView != null) {
            removeView(nextIconView);
        }
        // FIT_CENTER lets the drawable scale into the exact height that measureSideViews later
        // imposes.
        nextIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        nextIconImageView.setPadding(rightTextDrawablePadding, 0, 0, 0);
        addView(nextIconImageView);
        nextIconView = nextIconImageView;
        return this;
    }

    /**
     * 按给定高度重新测量各个Child View，保持其已测量的宽度
     */
    private void measureSideViews(int height) {
        // Depends on measureChildren having run first: each child's earlier measured width is
        // reused as an exact width, and only the height is forced to the shared content height.
        if (leftView != null) {
            leftView.measure(MeasureSpec.makeMeasureSpec(leftView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (rightView != null) {
            rightView.measure(MeasureSpec.makeMeasureSpec(rightView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (nextIconView != null) {
            nextIconView.measure(MeasureSpec.makeMeasureSpec(nextIconView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * 测量宽度
     *
     * @param widthMeasureSpec 测量大小
     * @return 测量后的宽度
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Unspecified and at-most both return the full screen width, ignoring the spec size; an
        // exact spec is clamped, so an exact 2000px on a 1080px screen gives 1080.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = DimenUtils.getScreenWidth();
                break;
            case MeasureSpec.EXACTLY:
                result = Math.min(specSize, DimenUtils.getScreenWidth());
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 测量高度
     *
     * @param heightMeasureSpec 测量大小
     * @return 测量后的高度
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Returns content height without padding. With an exact 150px spec and 10px top and bottom
        // padding this gives 130, which onMeasure adds the padding back to; a negative result is
        // clamped to 0.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = getViewMaxHeight();
                break;
            case MeasureSpec.EXACTLY:
                result = Math.max(0, specSize - getPaddingTop() - getPaddingBottom());
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取View的最大高度
     */
    private int getViewMaxHeight() {
        // The 45dp floor wins unless a child is taller: children of 40px and 60px on a 3x screen
        // (floor 135px) give 135.
        int maxHeight = DEFAULT_HEIGHT;
        if (leftView != null) {
            maxHeight = Math.max(leftView.getMeasuredHeight(), maxHeight);
        }
        if (rightView != null) {
            maxHeight = Math.max(rightView.getMeasuredHeight(), maxHeight);
        }
        if (nextIconView != null) {
            maxHeight = Math.max(nextIconView.getMeasuredHeight(), maxHeight);
        }
        return maxHeight;
    }

    /**
     * 设置右边的View布局
     *
     * @param layoutRight 布局ID
     * @return SettingButton
     */
    public SettingButton setRightLayout(@LayoutRes int layoutRight) {
        // Inflating with a null root drops the XML root's layout params; addView then supplies the
        // group's default params.
        return setRightView(LayoutInflater.from(getContext()).inflate(layoutRight, null));
    }

    /**
     * 设置右边箭头
     *
     * @param nextIconDrawable nextIconDrawable
     * @return SettingButton
     */
    public SettingButton setNextIcon(@NonNull Drawable nextIconDrawable) {
        // An existing icon view is reused, so its scale type and padding persist; otherwise a new
        // image view is created and configured.
        if (nextIconView != null) {
            nextIconView.setImageDrawable(nextIconDrawable);
        } else {
            setNextIconView(SegmentItemFactory.createImageView(getContext(), nextIconDrawable));
        }
        return this;
    }

    /**
     * 设置右边的View
     *
     * @param rightView View
     * @return SettingButton
     */
    public SettingButton setRightView(@NonNull View rightView) {
        // addView rejects a child that already has a parent, so the view is detached from any
        // previous parent first.
        if (rightView.getParent() != null && rightView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rightView.getParent()).removeView(rightView);
        }
        if (this.rightView != null) {
            removeView(this.rightView);
        }
        addView(rightView);
        this.rightView = rightView;
        return this;
    }

    public SettingButton setRightText(@Nullable String rightText) {
        // An existing TextView is updated in place; any other right view is replaced by a new text
        // view using the stored right color and size.
        if (rightView != null && rightView instanceof TextView) {
            ((TextView) rightView).setText(rightText);
        } else {
            setRightView(SegmentItemFactory.createTextView(getContext(), rightText, rightTextColor, rightTextSize));
        }
        return this;
    }

    public SettingButton setRightTextRes(@StringRes int resId) {
        return setRightText(getResources().getString(resId));
    }

    @Nullable
    public String getLeftText() {
        // Returns null when the left slot is empty or does not hold a TextView.
        return leftView != null && leftView instanceof TextView ? ((TextView) leftView).getText().toString() : null;
    }

    @Nullable
    public String getRightText() {
        return rightView != null && rightView instanceof TextView ? ((TextView) rightView).getText().toString() : null;
    }

    /**
     * 运用 {@link ViewGroup#layout(int, int, int, int)} 来布置Child View的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        // Coordinates are relative to this view, so the content's right edge is the width minus
        // right padding: 1080 wide with 45px padding gives 1035.
        int childRight = r - l - getPaddingRight();
        int childBottom = b - t - getPaddingBottom();
        if (leftView != null) {
            leftView.layout(childLeft, childTop, childLeft + leftView.getMeasuredWidth(), childTop + leftView.getMeasuredHeight());
        }
        if (nextIconView != null) {
            final int width = nextIconView.getMeasuredWidth();
            // The icon spans the whole content height, while the side views use their own measured
            // heights from the top.
            nextIconView.layout(childRight - width, childTop, childRight, childBottom);
        }
        if (rightView != null) {
            if (nextIconView == null) {
                rightView.layout(childRight - rightView.getMeasuredWidth(), childTop,
                        childRight, childTop + rightView.getMeasuredHeight());
            } else {
                // With a 48px icon and a 30px margin the offset is 78, so with a content right
                // edge of 1035 the right view ends at 957.
                final int offset = nextIconView.getMeasuredWidth() + rightTextDrawableMargin;
                rightView.layout(childRight - offset - rightView.getMeasuredWidth(), childTop,
                        childRight - offset, childTop + rightView.getMeasuredHeight());
            }
        }
    }

    /**
     * 测量ViewGroup和Child View的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure stores a size that setMeasuredDimension replaces below; measureChildren
        // must come before measureHeight and measureSideViews because both read the children's
        // measured sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = measureWidth(widthMeasureSpec);
        int maxHeight = measureHeight(heightMeasureSpec);
        measureSideViews(maxHeight);
        // Vertical padding is added on top of the content height in every mode. With an exact 45dp
        // spec and 5dp top and bottom padding, the content is 35dp and the view measures 45dp.
        setMeasuredDimension(sizeWidth, maxHeight + getPaddingTop() + getPaddingBottom());
    }

}

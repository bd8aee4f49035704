/*
 * Provides a two-option toggle: a horizontal layout holding a left and a right TextView built by
 * SegmentItemFactory, with one of them selected. The constructor reads colours, texts, text size
 * and backgrounds from attributes, using packaged selectors when a custom pair is incomplete.
 * Clicks on either item go through onClick to setLeftSelected, which sets both items' selected
 * state, stores leftSelected and notifies the SelectListener. onMeasure sizes the whole control
 * and then forces each item to half its width and its full height.
 */
package com.sybetor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.widget.factory.SegmentItemFactory;
import com.sybetor.widget.factory.DrawableFactory;
import com.sybetor.widget.util.DimenUtils;

/**
 * Acts as the click listener for both items, so one handler decides which side becomes selected.
 */
public class SegmentButton extends LinearLayout implements View.OnClickListener {
    /**
     * Mirrors the left item's selected state; read back through getSelectedStatus.
     */
    private boolean leftSelected;
    private TextView leftButton;
    private TextView rightButton;
    private SelectListener selectListener;


    public interface SelectListener {
        /**
         * 选中状态变化监听回调
         *
         * @param leftButtonSelected 左边按钮是否选中
         */
        void onSelected(boolean leftButtonSelected);
    }


    public SegmentButton(Context context) {
        this(context, null);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    /**
     * Forces each item to exactly half the given width and the full height, with integer division:
     * width 301 gives two items of 150.
     */
    private void measureButtons(int width, int height) {
        if (leftButton != null) {
            leftButton.measure(
                    MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (rightButton != null) {
            rightButton.measure(
                    MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Runs inside the constructor, before any listener can be set, so the setLeftSelected call at
     * its end notifies nobody.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SegmentButton);
        Resources res = getResources();

        int normalTextColor = array.getColor(R.styleable.SegmentButton_segment_normal_text_color,
                res.getColor(R.color.color_02c1e1));
        int selectedTextColor = array.getColor(R.styleable.SegmentButton_segment_selected_text_color,
                res.getColor(android.R.color.white));

        ColorStateList segmentTextStateList = DrawableFactory.createColorStateList(normalTextColor, selectedTextColor);

        String leftString = array.getString(R.styleable.SegmentButton_segment_left_text);
        String rightString = array.getString(R.styleable.SegmentButton_segment_right_text);

        int textSize = array.getDimensionPixelOffset(
                R.styleable.SegmentButton_segment_text_size, DimenUtils.sp(16.0F));

        // Defaults to the left item selected.
        leftSelected = array.getBoolean(R.styleable.SegmentButton_segment_left_selected, true);

        // 容器背景
        Drawable containerBgDrawable = array.getDrawable(R.styleable.SegmentButton_segment_bg);
        // Without a segment_bg attribute the container is plain white.
        if (containerBgDrawable == null) {
            containerBgDrawable = new ColorDrawable(getContext().getResources()
                    .getColor(android.R.color.white));
        }

        // 左边selector drawable
        Drawable leftSelectedDrawable = array.getDrawable(R.styleable.SegmentButton_segment_left_selected_bg);
        Drawable leftNormalDrawable = array.getDrawable(R.styleable.SegmentButton_segment_left_normal_bg);

        // A custom left selector is built only when both the selected and the normal drawables are
        // given; if either is missing, the packaged left selector is used and the given one is
        // dropped.
        if (leftSelectedDrawable == null || leftNormalDrawable == null) {
            leftSelectedDrawable = res.getDrawable(R.drawable.segment_left_selector);
        } else {
            leftSelectedDrawable = DrawableFactory.createSelector(leftNormalDrawable, leftSelectedDrawable);
        }

        // 右边selector drawable

        Drawable rightSelectedDrawable = array.getDrawable(R.styleable.SegmentButton_segment_right_selected_bg);
        Drawable rightNormalDrawable = array.getDrawable(R.styleable.SegmentButton_segment_right_normal_bg);

        // Same rule as for the left item.
        if (rightSelectedDrawable == null || rightNormalDrawable == null) {
            rightSelectedDrawable = res.getDrawable(R.drawable.segment_right_selector);
        } else {
            rightSelectedDrawable = DrawableFactory.createSelector(rightNormalDrawable, rightSelectedDrawable);
        }

        array.recycle();

        leftButton = SegmentItemFactory.createItem(context, leftString, segmentTextStateList, textSize, leftSelectedDrawable);
        leftButton.setOnClickListener(this);
        addView(leftButton);

        rightButton = SegmentItemFactory.createItem(context, rightString, segmentTextStateList, textSize, rightSelectedDrawable);
        rightButton.setOnClickListener(this);
        addView(rightButton);


        setOrientation(HORIZONTAL);
        setClickable(true);
        setBackgroundDrawable(containerBgDrawable);
        setGravity(Gravity.CENTER_VERTICAL);

        setLeftSelected(leftSelected);
    }

    /**
     * Exact widths are kept but capped at the screen width; AT_MOST and UNSPECIFIED both get a
     * fixed 140dp whatever the limit.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                result = Math.min(specSize, DimenUtils.screenWidth());
                break;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                result = DimenUtils.dp(140.0F);
                break;
            }
            default:
                break;
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                result = Math.min(specSize, DimenUtils.screenHeight());
                break;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                // Without an exact height the control takes the taller of 30dp and the items'
                // current heights; getHeight reports the last layout and is 0 before the first, so
                // the first pass gives 30dp.
                result = Math.max(DimenUtils.dp(30.0F),
                        Math.max(leftButton.getHeight(), rightButton.getHeight()));
                break;
            }
            default:
                break;
        }

        return result;
    }

    /**
     * Interprets the value as sp, while the size read in readAttributes comes from
     * getDimensionPixelOffset as pixels.
     */
    public SegmentButton setTextSize(int textSize) {
        if (leftButton != null) {
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (rightButton != null) {
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return this;
    }

    public SegmentButton setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public SegmentButton setLeftText(String leftText) {
        // Null or empty text leaves the current label unchanged.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        return this;
    }

    /**
     * Keeps the two items in opposite selected states and notifies the listener on every call,
     * even when the selection does not change.
     */
    public SegmentButton setLeftSelected(boolean b) {
        leftButton.setSelected(b);
        rightButton.setSelected(!b);
        leftSelected = b;
        if (selectListener != null) {
            selectListener.onSelected(b);
        }
        return this;
    }

    public SegmentButton setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        return this;
    }

    public boolean getSelectedStatus() {
        return leftSelected;
    }

    @Override
    public void onClick(View v) {
        // Clicking the item that is already selected still calls setLeftSelected, so the listener
        // hears it again.
        if (v == leftButton) {
            setLeftSelected(true);
        } else if (v == rightButton) {
            setLeftSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super and measureChildren give the items a first measurement; the control's own size is
        // then chosen and the items are measured again to split it, so the last measurement is the
        // one that counts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        measureButtons(width, height);

        setMeasuredDimension(width, height);
    }
}

/*
 * Narrows the setters of the shared segment button so they return this subclass, which lets call
 * chains keep its type. Alias setters all lead into setLeftSelected and setSelectListener. One
 * boolean carries the selection: true for the left segment, false for the right.
 */
package com.sybetor.widget.segmentbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <b>描述：</b>两段切换按钮，同{@link com.sybetor.widget.SegmentButton}<br>
 * Selected status, checked and left selected are the same flag: true means the left segment.
 * The setters return this type so chains keep it.
 */
public class SegmentButton extends com.sybetor.widget.SegmentButton {

    public SegmentButton(Context context) {
        super(context);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 选中左边(true)或右边(false)，并回调监听
     */
    public SegmentButton setSelectedStatus(boolean leftSelected) {
        setLeftSelected(leftSelected);
        return this;
    }

    /**
     * 同{@link #setSelectedStatus(boolean)}
     */
    public SegmentButton setChecked(boolean leftChecked) {
        // Checkbox-style alias: here "checked" means the left segment is selected, not an on
        // state.
        return setSelectedStatus(leftChecked);
    }

    public SegmentButton setOnSelectListener(OnSelectListener listener) {
        // OnSelectListener extends SelectListener, so it can be passed straight to the parent's
        // setter.
        setSelectListener(listener);
        return this;
    }

    /**
     * 同{@link #setOnSelectListener(OnSelectListener)}
     */
    public SegmentButton setOnCheckedChangeListener(OnSelectListener listener) {
        return setOnSelectListener(listener);
    }

    /**
     * Covariant override: only the return type changes, and the parent does the work.
     */
    @Override
    public SegmentButton setLeftText(String leftText) {
        super.setLeftText(leftText);
        return this;
    }

    @Override
    public SegmentButton setRightText(String rightText) {
        super.setRightText(rightText);
        return this;
    }

    @Override
    public SegmentButton setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    /**
     * 选中状态变化：leftSelected为true时选中左边
     */
    public interface OnSelectListener extends SelectListener {
    }
}

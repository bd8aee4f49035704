// Stand-in for Android-PickerView's WheelView (com.bigkoo.pickerview.lib, 3.x API), on android.widget.NumberPicker.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One column of choices. The label, when set, follows each item's text.
 */
public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    private List<?> items;
    private String label;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * The library's WheelView takes its rows through setAdapter with a WheelAdapter. This one
     * takes a plain list and shows each item's toString, with null items shown blank.
     */
    public void setItems(List<?> items) {
        this.items = items;
        int current = getCurrentItem();
        String[] values;
        if (items == null || items.isEmpty()) {
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                Object item = items.get(i);
                String text = item == null ? "" : item.toString();
                values[i] = label != null ? text + label : text;
            }
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.min(current, values.length - 1));
        setWrapSelectorWheel(cyclic);
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public void setLabel(String label) {
        this.label = label;
        if (items != null) {
            setItems(items);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int currentItem) {
        setValue(Math.max(getMinValue(), Math.min(currentItem, getMaxValue())));
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * In sp. Applied where the platform allows it (Android 10 and later).
     */
    public void setTextContentSize(int sizeSp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics()));
        }
    }

    /**
     * Applied where the platform allows it (Android 10 and later).
     */
    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }
}

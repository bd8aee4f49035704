// Stand-in for Android-PickerView's WheelOptions (com.bigkoo.pickerview.view, 3.x API).
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three columns of options inside the given view: the WheelViews it already holds, with any
 * missing ones added to it. When linked, the second column lists the choices under the first
 * column's item and the third those under the second's.
 */
public class WheelOptions<T> {

    private final WheelView wv_option1;
    private final WheelView wv_option2;
    private final WheelView wv_option3;
    private final boolean linkage;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    /**
     * The library finds its three wheels by resource id. This takes the first three WheelView
     * children in child order. When the view is not a ViewGroup, it makes wheels that are attached
     * nowhere, so nothing set on them is seen.
     */
    public WheelOptions(View view, boolean linkage) {
        this.linkage = linkage;
        List<WheelView> wheels = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && wheels.size() < 3; i++) {
                if (group.getChildAt(i) instanceof WheelView) {
                    wheels.add((WheelView) group.getChildAt(i));
                }
            }
            while (wheels.size() < 3) {
                WheelView wheel = new WheelView(view.getContext());
                group.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                wheels.add(wheel);
            }
        } else {
            while (wheels.size() < 3) {
                wheels.add(new WheelView(view.getContext()));
            }
        }
        wv_option1 = wheels.get(0);
        wv_option2 = wheels.get(1);
        wv_option3 = wheels.get(2);
        wv_option1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshSecond();
            refreshThird();
        });
        wv_option2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshThird());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        wv_option1.setItems(options1Items);
        wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv_option3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        refreshSecond();
        refreshThird();
    }

    private void refreshSecond() {
        if (mOptions2Items == null) {
            return;
        }
        int index = linkage ? wv_option1.getCurrentItem() : 0;
        wv_option2.setItems(index < mOptions2Items.size() ? mOptions2Items.get(index) : null);
    }

    private void refreshThird() {
        if (mOptions3Items == null) {
            return;
        }
        int first = linkage ? wv_option1.getCurrentItem() : 0;
        int second = linkage ? wv_option2.getCurrentItem() : 0;
        List<T> items = null;
        if (first < mOptions3Items.size() && mOptions3Items.get(first) != null
                && second < mOptions3Items.get(first).size()) {
            items = mOptions3Items.get(first).get(second);
        }
        wv_option3.setItems(items);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wv_option1.setCurrentItem(option1);
        refreshSecond();
        wv_option2.setCurrentItem(option2);
        refreshThird();
        wv_option3.setCurrentItem(option3);
    }

    /**
     * The chosen position in each column; 0 for a hidden column.
     */
    public int[] getCurrentItems() {
        return new int[]{
                wv_option1.getCurrentItem(),
                mOptions2Items == null ? 0 : wv_option2.getCurrentItem(),
                mOptions3Items == null ? 0 : wv_option3.getCurrentItem()};
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wv_option1.setLabel(label1);
        }
        if (label2 != null) {
            wv_option2.setLabel(label2);
        }
        if (label3 != null) {
            wv_option3.setLabel(label3);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv_option1.setCyclic(cyclic1);
        wv_option2.setCyclic(cyclic2);
        wv_option3.setCyclic(cyclic3);
    }

    public void setTextContentSize(int textSize) {
        wv_option1.setTextContentSize(textSize);
        wv_option2.setTextContentSize(textSize);
        wv_option3.setTextContentSize(textSize);
    }

    public void setTextColorCenter(int textColorCenter) {
        if (textColorCenter != 0) {
            wv_option1.setTextColorCenter(textColorCenter);
            wv_option2.setTextColorCenter(textColorCenter);
            wv_option3.setTextColorCenter(textColorCenter);
        }
    }

    /**
     * The platform wheel draws every item in one colour (see setTextColorCenter).
     */
    public void setTextColorOut(int textColorOut) {
    }

    /**
     * The platform wheel draws its own font.
     */
    public void setTypeface(Typeface font) {
    }

    /**
     * The platform wheel draws its own dividers.
     */
    public void setDividerColor(int dividerColor) {
    }

    /**
     * The platform wheel draws its own dividers.
     */
    public void setDividerType(WheelView.DividerType dividerType) {
    }

    /**
     * The platform wheel spaces its own lines.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /**
     * Labels always follow each item here.
     */
    public void isCenterLabel(Boolean isCenterLabel) {
    }
}

/*
 * Static helpers that attach a single input filter to a TextView through RxBindingWrapper.
 */
package com.sybetor.electrombile.media;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sybetor.library.rxbinding2.BaseRxDecimalFilter;
import com.sybetor.library.rxbinding2.BaseRxEmojiFilter;
import com.sybetor.library.rxbinding2.RxBindingWrapper;

/**
 * desc : TextView 输入过滤器
 */
public final class TextViewFilters {
    public static void addEmojiFilter(@NonNull TextView textView) {
        RxBindingWrapper.addSingleTextFilter(textView, new BaseRxEmojiFilter());
    }

    /**
     * The anonymous BaseRxDecimalFilter returns the captured integerLength and decimalLength from
     * its getters, so each call gets a filter with its own limits.
     */
    public static void addDecimalFilter(@NonNull TextView textView, final int integerLength, final int decimalLength) {
        RxBindingWrapper.addSingleTextFilter(textView, new BaseRxDecimalFilter() {
            @Override
            public int getDecimalLength() {
                return decimalLength;
            }

            @Override
            public int getIntegerLength() {
                return integerLength;
            }
        });
    }
}

/*
 * Gives RxTextWatcher implementations defaults: each event passes through unchanged and
 * onTextChanged does nothing, leaving only afterTextChanged to implement.
 */
package com.sybetor.library.rxbinding2;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 输入之后/之前事件的处理监听适配类
 */

public abstract class AbstractRxTextWatcher implements RxTextWatcher {

    @Override
    public TextViewTextChangeEvent onTextChangedEvent(TextViewTextChangeEvent event) {
        return event;
    }

    @Override
    public void onTextChanged(TextView view, boolean isEmpty) {
    }
}

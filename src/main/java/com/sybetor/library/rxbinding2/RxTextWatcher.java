/*
 * Callbacks for a watched TextView: onTextChangedEvent may replace each event, onTextChanged hears
 * every change, and afterTextChanged gets the final emptiness.
 */
package com.sybetor.library.rxbinding2;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 有些地方需要过滤: 例如
 * 1.超出长度
 * 2.超出小数点位数
 * 3.屏蔽emoji
 * <p>
 * 不需要全面后再过滤，例如富文本的输入, 输入之前和输入之后可以都处理，输入之后就可以用输入事件
 */

public interface RxTextWatcher{

    /**
     * The returned event is what onTextChanged and any filters see.
     */
    TextViewTextChangeEvent onTextChangedEvent(TextViewTextChangeEvent event);

    /**
     * 输入事件的监听(此次是监听字符改变时候的事件)
     */
    void onTextChanged(TextView view, boolean isEmpty);

    /**
     * 输入改变后的回调，参数为输入是否为空
     */
    void afterTextChanged(boolean empty);
}

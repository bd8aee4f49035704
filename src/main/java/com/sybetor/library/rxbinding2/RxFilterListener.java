package com.sybetor.library.rxbinding2;

import android.widget.TextView;

/**
 * 输入过滤器
 */

public interface RxFilterListener {

    /**
     * 过滤事件触发回调
     */
    void onTextFilter(TextView view, CharSequence sequence);
}

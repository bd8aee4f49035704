package com.sybetor.library.rxbinding2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * 处理 编辑之后/后 的行为
 */

public interface RxTextFilter {
    /**
     * 自定义事件行为
     */
    @NonNull
    RxTextFilterBehavior getRxTextFilterBehavior();

    /**
     * 自定义监听类
     */
    @Nullable
    RxFilterListener getRxFilterListener();

    /**
     * 输入事件行为的具体实现
     */
    boolean onTextFilterEvent(@NonNull TextViewTextChangeEvent event);
}

package com.sybetor.library.rxbinding2;

/**
 * 过滤长度的条件
 */

public interface RxLengthFilterBehavior extends RxTextFilterBehavior {
    /**
     * 最大长度
     */
    int getMaxLength();
}

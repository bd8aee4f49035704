package com.sybetor.library.rxbinding2;

/**
 * 过滤小数的条件
 */

public interface RxDecimalFilterBehavior extends RxTextFilterBehavior {
    /**
     * 小数部分的最大长度
     */
    int getDecimalLength();

    /**
     * 整数部分的最大长度
     */
    int getIntegerLength();
}

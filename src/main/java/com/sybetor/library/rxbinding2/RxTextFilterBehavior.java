package com.sybetor.library.rxbinding2;

/**
 * 文字输入过滤器行为
 */

public interface RxTextFilterBehavior {
    /**
     * 是否自动过滤
     */
    boolean autoFilter();
}

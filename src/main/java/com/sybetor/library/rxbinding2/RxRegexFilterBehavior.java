package com.sybetor.library.rxbinding2;

/**
 * 正则过滤的行为
 */

public interface RxRegexFilterBehavior extends RxTextFilterBehavior {
    /**
     * 正则匹配所有合格字符串
     */
    String[] getFilterRegex();

    /**
     * 为true时删除匹配正则的输入，为false时删除不匹配正则的输入
     */
    boolean isReverseFilter();
}

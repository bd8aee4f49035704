/*
 * Static checks that read a ViewStub's parent to tell whether it has already been replaced by its
 * inflated layout.
 */
package com.sybetor.electrombile.widget;

import android.view.ViewStub;

/**
 * ViewStub工具类
 */
public class ViewStubUtils {

    /**
     * 判断 ViewStub是否已被填充
     *
     * @return true:已被填充；false:未被填充
     */
    public static boolean isInflated(ViewStub viewStub) {
        // An inflated ViewStub is detached from its parent, so a null parent means inflation
        // happened; a null stub gives false.
        return viewStub != null && viewStub.getParent() == null;
    }

    /**
     * 判断 ViewStub是否尚未被被填充
     *
     * @return true:尚未被填充；false:已被填充
     */
    public static boolean isNotInflated(ViewStub viewStub) {
        // A null stub also gives false here, so both methods return false for null.
        return viewStub != null && viewStub.getParent() != null;
    }
}

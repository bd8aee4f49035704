/*
 * Tinker loader application: the constructor passes Tinker the flags value 7, the delegate class
 * named by string, the loader class and false, and Tinker runs that delegate.
 */
package com.sybetor.electrombile.app;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 自定义 Application 代理
 */
public class MyApplication extends TinkerApplication {
    public MyApplication() {
        super(
                7,
                "com.sybetor.electrombile.app.MainApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false
        );
    }
}

/*
 * Raw-typed BaseActivity whose getContract returns null, so onCreate binds neither view nor
 * presenter, and the lifecycle forwards run only if a presenter is injected some other way.
 */
package com.sybetor.electrombile.mvp.base;

public abstract class BaseNoComponentActivity
        extends BaseActivity {

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return null;
    }
}

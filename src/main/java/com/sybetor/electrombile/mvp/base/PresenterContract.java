package com.sybetor.electrombile.mvp.base;

/**
 * <p>
 * MVP--Presenter层
 */

public interface PresenterContract extends BaseContract.LifecyclePresenter {

}

package com.sybetor.electrombile.mvp.base;

/**
 * <p>
 * MVP--View层
 */

public interface ViewContract extends BaseContract.ActivityView {

}

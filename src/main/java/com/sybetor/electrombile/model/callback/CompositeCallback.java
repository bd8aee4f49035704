/*
 * Interface combining LoginExpiredCallback and DisposableCallback into one type; it adds no
 * members of its own.
 */
package com.sybetor.electrombile.model.callback;

import com.sybetor.electrombile.api.LoginExpiredCallback;

public interface CompositeCallback extends LoginExpiredCallback, DisposableCallback {

}

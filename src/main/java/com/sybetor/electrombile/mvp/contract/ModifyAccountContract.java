package com.sybetor.electrombile.mvp.contract;

/**
 * The v2 account-change screen as its step fragments see it.
 */
public interface ModifyAccountContract {

    /** The screen hosting the steps (the fragments' host activity). */
    interface ModifyAccountView {
    }
}

package com.sybetor.electrombile.mvp.modifyaccount;

import android.content.Context;

import com.sybetor.electrombile.mvp.base.BaseMvpFragment;

/**
 * Base for the second-generation modify-account step fragments (verify password, submit the new
 * account, success). The hosting activity moves between the steps as their Navigator.
 */
abstract class BaseModifyAccountMvpFragment extends BaseMvpFragment {

    /**
     * Steps of the modify-account flow, implemented by the hosting activity.
     */
    interface Navigator {

        /**
         * The current password was verified: go on to entering the new account.
         */
        void onPasswordVerified();

        /**
         * The new account was accepted: show the success step for it.
         */
        void navigateToSuccess(String newAccount);

        /**
         * Leave the flow and return to the main page.
         */
        void backToMain();
    }

    protected Navigator mNavigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mNavigator = (Navigator) context;
    }
}

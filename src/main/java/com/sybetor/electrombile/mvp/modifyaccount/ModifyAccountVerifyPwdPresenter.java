package com.sybetor.electrombile.mvp.modifyaccount;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.HashUtils;
import com.sybetor.library.utils.StringUtils;

/**
 * Compares the entered password, hashed, with the stored encrypted password of the signed-in
 * user. After MAX_RETRY_COUNT wrong tries no further try is checked on this page.
 */
class ModifyAccountVerifyPwdPresenter extends BasePresenter<ModifyAccountVerifyPwdContract.View>
        implements ModifyAccountVerifyPwdContract.VerifyPresenter {

    private static final int MAX_RETRY_COUNT = 5;

    private int failedCount;

    @Override
    public void verifyPassword(String password) {
        if (view == null) {
            return;
        }
        if (failedCount >= MAX_RETRY_COUNT) {
            view.showRetryLimitError();
            return;
        }
        LoginInfo loginInfo = CacheManager.getLoginInfo();
        // False whenever nothing is cached.
        if (loginInfo != null && StringUtils.equals(loginInfo.getEncryptPwd(), HashUtils.Md5.md5(password))) {
            failedCount = 0;
            view.onPasswordVerified();
        } else {
            failedCount++;
            int left = MAX_RETRY_COUNT - failedCount;
            if (left > 0) {
                view.showRetryCount(left);
            } else {
                view.showRetryLimitError();
            }
        }
    }
}

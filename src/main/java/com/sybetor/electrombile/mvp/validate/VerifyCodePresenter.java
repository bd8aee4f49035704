/*
 * Drives the verification-code screen. onCreate reads the purpose, phone number and an extra value
 * from the intent, then either resumes a countdown from AuthCodeLimiter or asks for a fresh code.
 * submitCode and resendCode branch on the same purpose string to register, change the phone, reset
 * the password or transfer a vehicle. The model answers through the four callback methods, which
 * hide progress and then either finish the view or show the server message. The countdown is a
 * self-reposting Runnable on a lazily created main-thread Handler, and stopCountdown clears it;
 * every view call is guarded by a null check on view.
 */
package com.sybetor.electrombile.mvp.validate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.location.AuthCodeLimiter;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import javax.inject.Inject;

/**
 * desc 验证码输入界面对应的presenter
 */
class VerifyCodePresenter extends BasePresenter<ValidateContract.ValidateView> implements VehicleBindContract.BindVehicleCallback,
        AccountContract.MobilePhoneCallback, AccountContract.AuthCodeCallback, AccountContract.RegisterCallback,
        ValidateContract.ValidatePresenter {

    /**
     * Requests codes, registers and changes the phone number; set by
     * VerifyCodePresenter_MembersInjector.
     */
    @Inject
    AccountContract accountModel;
    /**
     * Performs the vehicle transfer for the ASSIST_BOUND purpose.
     */
    @Inject
    VehicleBindContract assistModel;
    /**
     * Supplies the login name sent with ASSIST_BOUND code requests.
     */
    @Inject
    UserVehicleContract tokenRepository;

    /**
     * Purpose from EXTRA_KEY_TYPE. It must be non-null before submitCode or resendCode run,
     * because switching on a null String throws NullPointerException.
     */
    private String type;
    private String mobile;
    /**
     * Second value from the intent. It is the password for registration (stored through
     * setEncryptPwd), is passed to changeMobilePhone, and is the first argument to
     * transferVehicle.
     */
    private String other;

    /**
     * Seconds still to show; the countdown Runnable decrements it once per tick.
     */
    private int countdown;

    /**
     * Created on first use by getHandler and set back to null by stopCountdown, so a later
     * countdown gets a fresh handler.
     */
    private Handler handler;


    /**
     * Shows count, count-1, … 1 one second apart, then the resend button. For example, 3 shows 3
     * at once, 2 after 1 s, 1 after 2 s, and the resend button after 3 s; 0 shows the resend
     * button at once.
     */
    private void startCountdown(int count) {
        countdown = count;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != view) {
                    if (countdown > 0) {
                        view.showCountDown(String.valueOf(countdown));
                        countdown--;
                        // Reposting the same Runnable keeps the loop going until the count reaches
                        // zero or the view is gone.
                        getHandler().postDelayed(this, 1000);
                    } else {
                        view.showResendButton();
                        countdown = 60;
                        // Drops the handler and any pending tick, ending the loop.
                        stopCountdown();
                    }
                } else {
                    // The view has been detached, so the loop stops instead of reposting.
                    stopCountdown();
                }
            }
        });
    }


    /**
     * A non-negative remaining time resumes the countdown from that value without a request. A
     * negative one calls resendCode, and the success callback of that request starts a 60-second
     * countdown. For example, 42 shows 42 and counts down, while -1 sends a request.
     */
    private void verifyCode(String mobile) {
        view.showResendInfo(mobile);
        int count = AuthCodeLimiter.getRemainingSeconds(mobile);
        if (count >= 0) {
            startCountdown(count);
        } else {
            resendCode();
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Passing null removes every pending callback and message on this handler.
     */
    private void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * If view is not attached yet, nothing is read and no code flow starts, so type stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        if (view != null) {
            type = intent.getStringExtra("EXTRA_KEY_TYPE");
            mobile = intent.getStringExtra("EXTRA_KEY_MOBILE");
            other = intent.getStringExtra("EXTRA_KEY_OTHER");
            verifyCode(mobile);
        }
    }

    /**
     * MODIFYPWD makes no server call here; the code is handed to the reset-password screen.
     * Unknown purposes do nothing.
     */
    @Override
    public void submitCode(String authCode) {
        if (view != null) {
            switch (type) {
                case "REGISTER":
                    accountModel.register(mobile, other, authCode, this);
                    break;
                case "ACCOUNTREPLACE":
                    accountModel.changeMobilePhone(mobile, other, authCode, this);
                    break;
                case "MODIFYPWD":
                    view.navigateToResetPwd(mobile, authCode);
                    break;
                // Here mobile carries the owner's phone and other the encrypted serial number, the
                // same mapping resendCode uses.
                case "ASSIST_BOUND":
                    assistModel.transferVehicle(other, mobile, authCode, this);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Callback for transferVehicle. On success it shows a notice and closes with a result; on
     * failure it shows msg and stays open for another try.
     */
    @Override
    public void onBindResult(boolean success, @NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                view.showBindSuccess();
                view.finishWithResult();
            } else {
                view.showMessage(msg);
            }
        }
    }


    /**
     * On success, mobile is saved to the login-name history before the view logs out.
     */
    @Override
    public void onMobilePhoneChanged(boolean success, @NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                view.showModifySuccess();
                CacheManager.saveLoginNameHistory(mobile);
                view.logout();
            } else {
                view.showMessage(msg);
            }
        }
    }

    /**
     * Only a successful request restarts the 60-second countdown. On failure the resend button
     * comes back so the user can retry at once.
     */
    @Override
    public void onAuthCodeResult(boolean success, @NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                startCountdown(60);
                view.showResendInfo(mobile);
            } else {
                view.showResendButton();
                view.showMessage(msg);
            }
        }
    }

    /**
     * Builds login details from mobile and other and hands them to the view on success.
     */
    @Override
    public void onRegistered(boolean success, @NonNull String msg) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                LoginInfo info = new LoginInfo();
                info.username = mobile;
                info.setEncryptPwd(other);
                view.showRegisterSuccess();
                view.finishWithLoginInfo(info);
            } else {
                view.showMessage(msg);
            }
        }
    }

    /**
     * The three account purposes share one request. ASSIST_BOUND uses the overload that also
     * passes the current login name. Results arrive in onAuthCodeResult.
     */
    @Override
    public void resendCode() {
        if (view != null) {
            view.showProgress();
            switch (type) {
                case "REGISTER":
                case "ACCOUNTREPLACE":
                case "MODIFYPWD":
                    accountModel.requestAuthCode(mobile, type, this);
                    break;
                case "ASSIST_BOUND":
                    String loginName = tokenRepository.getLoginName();
                    // A new code goes to the owner's phone (mobile) for this purpose; the serial
                    // (other) is only sent with the bind.
                    accountModel.requestAuthCode(mobile, type, loginName, this);
                    break;
                default:
                    break;
            }
        }
    }
}

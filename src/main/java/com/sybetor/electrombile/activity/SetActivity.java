/*
 * Settings screen that routes taps on its rows to other screens, an update check or a logout.
 * Logout shows a blocking progress dialog and starts a QuitTask on a new thread with this
 * activity. requestLogout stores the server's outcome in resultCode and resultMsg, and
 * handleMessage later dismisses the dialog and acts on those fields. Because those fields are
 * shared between the worker thread and handleMessage, requestLogout has to finish before
 * handleMessage reads them.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.ApiClient;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.base.PollingHelper;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.mvp.modifypwd.ModifyPwdActivity;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.widget.util.ToastUtil;

import java.util.Map;

public class SetActivity extends BaseActivity implements OnClickListener {

    private LinearLayout updateLayout;
    private Intent intent;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout quitLayout;
    private LinearLayout backLayout;
    private ProgressDialog progressDialog;
    private String resultMsg;
    private TextView titleView;
    private LinearLayout agreementsLayout;
    private LinearLayout guideLayout;
    /**
     * Outcome of the last logout request: 1 means success, 0 a server-reported error with text in
     * resultMsg, and 500 any exception. It is package-private, like requestLogout.
     */
    int resultCode;

    private void initViews() {
        quitLayout = (LinearLayout) findViewById(R.id.ll_quit);
        modifyPasswordLayout = (LinearLayout) findViewById(R.id.ll_modify_password);
        updateLayout = (LinearLayout) findViewById(R.id.ll_update);
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        agreementsLayout = (LinearLayout) findViewById(R.id.ll_agreements);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
    }

    private void bindListeners() {
        quitLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        agreementsLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
    }

    private void initTitle() {
        titleView.setText("设置");
    }

    /**
     * The dialog is indeterminate and kept in progressDialog so handleMessage can dismiss it,
     * while the request itself runs off the main thread inside QuitTask.
     */
    private void logout() {
        // 开启progressDialog
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.msg_operate_processing_alert), true);
        // 登出
        new Thread(new QuitTask(this)).start();
    }

    /**
     * Runs on the worker thread and passes the stored sessionId preference to ApiClient.logout.
     * Any exception becomes code 500, so handleMessage shows the generic service error. That
     * includes a missing sessionId, and a missing "result" entry that fails to unbox into the int
     * field.
     */
    final void requestLogout() {
        try {
            Map<String, Object> results = ApiClient.logout(PrefsUtil.get("sessionId").toString());
            resultCode = (Integer) results.get("result");
            resultMsg = (String) results.get("msg");
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // 取消progressDialog
        progressDialog.dismiss();
        // Any code other than 500, 0 or 1 only closes the dialog and shows nothing.
        switch (resultCode) {
            case 500:
                // 服务器异常提醒
                ToastUtil.showToast(SetActivity.this,
                        (ViewGroup) findViewById(R.id.toast_layout_root),
                        getResources().getString(R.string.msg_error_service));
                break;
            case 0:
                // 后台返回错误
                ToastUtil.showToast(SetActivity.this,
                        (ViewGroup) findViewById(R.id.toast_layout_root),
                        resultMsg);
                break;
            case 1:
                // A caller that opened this screen for a result receives RESULT_OK, and then the
                // screen closes.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Views must be looked up before listeners are bound and the title is set, since both
        // steps use the fields that initViews fills.
        setContentView(R.layout.activity_set);
        initViews();
        bindListeners();
        initTitle();
    }

    @Override
    public void onClick(View v) {
        // All six rows share this one listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.ll_guide:
                intent = new Intent();
                intent.setClass(this, GuideSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_modify_password:
                intent = new Intent();
                intent.setClass(this, ModifyPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update:
                new PollingHelper(this).checkUpdate(false);
                break;
            case R.id.ll_quit:
                logout();
                break;
            case R.id.ll_agreements:
                // The agreement page of the app's web view screen.
                CommonWebViewActivity.start(this, 1);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}

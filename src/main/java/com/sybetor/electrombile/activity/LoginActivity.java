/*
 * Collects a login name and password and checks that neither is empty. It then shows a blocking
 * progress dialog and starts a background thread running a LoginTask2 built on this activity.
 * login() calls ApiClient.login and leaves the outcome in resultCode, errorMessage and loginInfo.
 * dispatchMessage closes the dialog and acts on msg.what: 1 saves the session and login info, tags
 * the push registration and opens HomePageActivity, while 0 and 500 show a toast. The back key
 * must be pressed twice to quit.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.ApiClient;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.model.LoginInfo;
import com.sybetor.electrombile.util.PrefsUtil;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class LoginActivity extends BaseActivity implements OnClickListener {

	/**
	 * Created on each submit click and dismissed at the start of dispatchMessage, so
	 * dispatchMessage expects a submit to have shown it first.
	 */
	private ProgressDialog progressDialog;

	EditText loginNameEdit, passwordEdit;
	/**
	 * Written by login() off the main thread; the 0 case of dispatchMessage shows this text as it
	 * stands.
	 */
	private String errorMessage;
	int resultCode;
	LoginInfo loginInfo;

	private LinearLayout submitLayout;

	private void findViews() {
		loginNameEdit = (EditText) findViewById(R.id.et_login_name);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
	}

	private void bindListeners() {
		submitLayout.setOnClickListener(this);
		loginNameEdit.addTextChangedListener(new LoginTextWatcher(this));
		passwordEdit.addTextChangedListener(new LoginTextWatcher(this));
	}

	// 重置提交按钮点击事件颜色
	TextView submitText;
	GradientDrawable submitBackground;

	/**
	 * Casts the submit layout's background to GradientDrawable, so that background must be a shape
	 * drawable or the cast throws; the eight-digit value is read by Color.parseColor as alpha then
	 * RGB, giving a partly transparent fill.
	 */
	private void setSubmitBackground() {
		submitText = (TextView) findViewById(R.id.tv_submit);
		submitBackground = (GradientDrawable) submitLayout.getBackground();
		submitBackground.setColor(Color.parseColor("#3232b4ca"));
	}

	// 登录操作
	final void login() {
		// Blocks on the network, so it belongs on the worker thread; the "result" entry is unboxed
		// to int, so a missing entry throws and is caught like any other failure.
		try {
			Map<String, Object> result = ApiClient.login(loginNameEdit.getText().toString(), passwordEdit.getText().toString());
			resultCode = (Integer) result.get("result");
			errorMessage = (String) result.get("msg");
			if (resultCode == 1) {
				// loginInfo is only replaced on code 1; for other codes the field keeps what it
				// held before.
				loginInfo = (LoginInfo) result.get("loginInfo");
			}
		} catch (Exception e) {
			// 500 is set locally, not read from the server, and dispatchMessage maps it to the
			// generic service-error string.
			resultCode = 500;
			e.printStackTrace();
		}
	}

	// 数据校验
	private boolean validateInput() {
		// Checks the name before the password and stops at the first empty one, so a click shows
		// at most one toast; only emptiness is checked, with no length rule.
		if (TextUtils.isEmpty(loginNameEdit.getText().toString())) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
			return false;
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return false;
		}
		return true;
	}

	Handler handler = new LoginHandler(this);

	boolean backPressedOnce = false;

	// 处理返回按钮（两次）
	private void handleBackPress() {
		// The first press sets the flag and posts a what-0 message delayed by 2000 ms; a press
		// while the flag is still true finishes the activity and ends the process with
		// System.exit(0). Nothing in this class sets the flag back to false.
		if (!backPressedOnce) {
			backPressedOnce = true;
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		// findViews must run first, since setSubmitBackground and bindListeners read the views it
		// stores.
		findViews();
		setSubmitBackground();
		bindListeners();
	}

	@Override
	protected void dispatchMessage(Message msg) {
		progressDialog.dismiss();
		switch (msg.what) {
		case 1:
			// Case 1 takes the LoginInfo from msg.obj, not from the field that login() sets.
			LoginInfo loginInfo = (LoginInfo) msg.obj;

			// Stored under "sessionId", which ModifyPasswordActivity and RepairActivity read back
			// with PrefsUtil.get before their ApiClient calls.
			PrefsUtil.put("sessionId", loginInfo.getSessionId());
			PrefsUtil.saveLoginInfo(this, loginInfo);

			// The tag set holds the single push tag, and the alias argument is passed as null.
			Set<String> tags = new LinkedHashSet<String>();
			tags.add(loginInfo.getPushTag());
			JPushInterface.setAliasAndTags(getApplicationContext(), null, tags);

			Intent intent = new Intent();
			intent.setClass(this, HomePageActivity.class);
			startActivity(intent);
			// Finishing removes the login screen, so going back from the home page does not land
			// here.
			this.finish();
			break;
		case 0:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), errorMessage);
			break;
		case 500:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), getResources().getString(R.string.msg_error_service));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submit:
			if (!validateInput()) {
				return;
			}
			// The dialog is shown before the thread starts, so it exists when dispatchMessage
			// dismisses it.
			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.msg_operate_processing_alert), true);
			new Thread(new LoginTask2(this)).start();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			// For the back key super.onKeyDown is skipped, so the default back handling does not
			// run and handleBackPress alone decides.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

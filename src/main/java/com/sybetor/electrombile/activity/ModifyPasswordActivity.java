/*
 * Changes the user's password. Both fields must be non-empty and at least six characters long.
 * Submitting shows a progress dialog and starts a ModifyPasswordTask on a new thread. submit()
 * calls ApiClient.modifyPassword with the stored session id and login info and records the result
 * code and message, using 500 when it throws. dispatchMessage dismisses the dialog. On code 1 it
 * saves the new password into the stored login info and closes the screen, while codes 0 and 500
 * show a toast.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.sybetor.electrombile.util.HashUtils;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.widget.util.ToastUtil;

import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements OnClickListener {

	/**
	 * These private fields hide the inherited titleText and backLayout that MessageActivity
	 * assigns, so code in BaseActivity does not see the views stored here.
	 */
	private TextView titleText;
	private LinearLayout backLayout;

	private ProgressDialog progressDialog;
	private String errorMessage;
	int resultCode;
	private LoginInfo loginInfo;

	EditText oldPasswordEdit, newPasswordEdit;

	private LinearLayout submitLayout;

	TextView submitText;

	// 重置提交按钮点击事件颜色
	GradientDrawable submitBackground;

	/**
	 * Also takes the submit background, which initData colors afterwards, so initData depends on
	 * findViews having run.
	 */
	private void findViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
		titleText = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		submitBackground = (GradientDrawable) submitLayout.getBackground();
		submitText = (TextView) findViewById(R.id.tv_submit);
	}

	private void bindListeners() {
		submitLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		oldPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

	private void initData() {
		titleText.setText("\u4fee\u6539\u5bc6\u7801");
		// This loaded object is both what submit() sends and what dispatchMessage updates and
		// saves on success.
		loginInfo = PrefsUtil.getLoginInfo(this);
		submitBackground.setColor(Color.parseColor("#3232b4ca"));
	}

	final void submit() {
		try {
			// The session id is the one LoginActivity stored after login. If reading it, calling
			// toString or unboxing the result throws, the catch records code 500.
			Map<String, Object> result = ApiClient.modifyPassword(PrefsUtil.get("sessionId").toString(), loginInfo, oldPasswordEdit.getText().toString(),
					newPasswordEdit.getText().toString());

			resultCode = (Integer) result.get("result");
			errorMessage = (String) result.get("msg");
		} catch (Exception e) {
			resultCode = 500;
			e.printStackTrace();
		}
	}

	// 数据校验
	private boolean validateInput() {
		// Checks run in a fixed order (old empty, old short, new empty, new short), and only the
		// first failure shows its toast. Length counts chars, so "12345" fails and "123456"
		// passes.
		if (TextUtils.isEmpty(oldPasswordEdit.getText().toString())) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u539f\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return false;
		} else if (oldPasswordEdit.getText().toString().length() < 6) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u539f\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d");
			return false;
		} else if (TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return false;
		} else if (newPasswordEdit.getText().toString().length() < 6) {
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "\u65b0\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d");
			return false;
		}
		return true;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify_password);
		findViews();
		bindListeners();
		initData();
	}

	@Override
	protected void dispatchMessage(Message msg) {
		// Dismissed before the switch, so every result code, including unknown ones, closes the
		// dialog.
		progressDialog.dismiss();
		switch (msg.what) {
		case 1:
			// The stored password changes only after the server returns code 1. The new value is
			// read from the field at that moment, and kept in the form the server takes.
			loginInfo.setPassword(HashUtils.Md5.md5(newPasswordEdit.getText().toString()));
			PrefsUtil.saveLoginInfo(this, loginInfo);

			// Finishes without setting a result, so the caller only sees the screen close.
			finish();
			break;
		case 0:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), errorMessage);
			break;
		case 500:
			ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), super.getResources().getString(R.string.msg_error_service));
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
			// The dialog is shown before the thread starts, so dispatchMessage has one to dismiss.
			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.msg_operate_processing_alert), true);

			new Thread(new ModifyPasswordTask(this)).start();
			break;
		case R.id.ll_back:
			ModifyPasswordActivity.this.onBackPressed();
			break;
		default:
			break;
		}
	}

}

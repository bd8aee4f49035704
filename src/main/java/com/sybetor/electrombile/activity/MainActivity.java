/*
 * Launch screen that picks a start path, sending MainHandler message 1001 when shouldShowGuide is
 * true and 1000 otherwise, and that forwards pause and resume to JPushInterface.
 */
package com.sybetor.electrombile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

public class MainActivity extends Activity {

	@SuppressLint("HandlerLeak")
	public Handler handler = new MainHandler(this);

	/**
	 * Returns true unless the "guide_activity" value in "my_pref" equals "false", ignoring case. A
	 * missing value defaults to empty and so counts as true. className is only checked for null or
	 * empty and plays no part in the lookup.
	 */
	private boolean shouldShowGuide(Context context, String className) {

		if (context != null && className != null && !"".equalsIgnoreCase(className)) {
			SharedPreferences prefs = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
			String flag = prefs.getString("guide_activity", "");
			return !flag.equalsIgnoreCase("false");
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldShowGuide(this, this.getClass().getName())) {
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}

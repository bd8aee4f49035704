/*
 * Lists stored messages, newest first. At start it reads every row of the local message table
 * through MessageDbHelper into MessageInfo objects and sets the title. It then hands the list to
 * MessageListAdapter for the ListView. The back layout only calls onBackPressed.
 */
package com.sybetor.electrombile.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.db.MessageDbHelper;
import com.sybetor.electrombile.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnClickListener {

	private ListView listView;
	private List<MessageInfo> messages;
	private MessageListAdapter adapter;
	private MessageDbHelper dbHelper;

	// titleText and backLayout are inherited from BaseActivity
	private void findViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		listView = (ListView) findViewById(R.id.lv_message);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
	}

	private void initData() {
		// Must run after findViews, because it sets text on titleText.
		messages = loadMessages();
		titleText.setText("\u6d88\u606f");
	}

	/**
	 * Columns are read by position (0 content, 1 date, 2 status as int), so the table's column
	 * order must match. Any exception is logged and the rows read so far are returned. The result
	 * is therefore never null, though it may be empty.
	 */
	private ArrayList<MessageInfo> loadMessages() {
		ArrayList<MessageInfo> list = new ArrayList<MessageInfo>();
		try {
			dbHelper = new MessageDbHelper(MessageActivity.this);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from message order by msg_date desc", null);
			MessageInfo message;
			while (cursor.moveToNext()) {
				message = new MessageInfo();
				message.setContent(cursor.getString(0));
				message.setDate(cursor.getString(1));
				message.setStatus(cursor.getInt(2));
				list.add(message);
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private void initAdapter() {
		// loadMessages never returns null, so this check always passes and an empty list still
		// gets an adapter.
		if (messages != null) {
			adapter = new MessageListAdapter(messages, this);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message);
		findViews();
		initData();
		bindListeners();
		initAdapter();
	}

	@Override
	protected void dispatchMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			MessageActivity.this.onBackPressed();
			break;
		default:
			break;
		}
	}

}

package com.sybetor.electrombile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of pushed notifications. Table "message": msg_content, msg_date
 * ("yyyy-MM-dd HH:mm"), msg_type, in that column order (the message list reads them by position).
 */
public class MessageDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "electrombile.db";
    private static final int VERSION = 1;

    public MessageDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists message (msg_content text, msg_date text, msg_type integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

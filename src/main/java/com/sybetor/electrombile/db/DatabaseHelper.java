package com.sybetor.electrombile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes rows into the notification database ({@link MessageDbHelper}).
 */
public class DatabaseHelper {

    private final MessageDbHelper helper;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        helper = new MessageDbHelper(context);
    }

    public void openDatabase(Context context) {
        database = helper.getWritableDatabase();
    }

    /** Inserts the values as one row of table; opens the database first if needed. */
    public long insert(String table, ContentValues values) {
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        return database.insert(table, null, values);
    }
}

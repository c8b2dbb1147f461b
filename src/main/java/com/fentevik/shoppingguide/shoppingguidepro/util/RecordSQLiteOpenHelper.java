/*
 * Opens temp.db, which keeps two search histories in tables of the same shape: an autoincrement id
 * and a name declared varchar(200), a length SQLite does not enforce.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Search histories: table records (member searches) and goodsrecords (goods searches).
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "temp.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when temp.db does not exist yet, so editing these statements leaves
        // installed copies unchanged.
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
        db.execSQL("create table goodsrecords(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

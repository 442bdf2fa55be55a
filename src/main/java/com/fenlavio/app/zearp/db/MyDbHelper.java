/*
 * Stores a channel list in the label table of its own SQLite file, one row per channel with its
 * ID, name and view type. insertRecord appends rows, queryData reads them all back ordered by the
 * autoincrement _id so the list keeps insertion order, and delete removes rows by IDC. The
 * package-private constructor lets a subclass reuse this table in a different database file.
 */
package com.fenlavio.app.zearp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenlavio.app.zearp.bean.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道表（我的频道），按插入顺序排列
 */
public class MyDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "label";

    public MyDbHelper(Context context) {
        this(context, "homepage.db");
    }

    MyDbHelper(Context context, String name) {
        // Fixes the schema at version 1, and onUpgrade is empty, so raising the version would
        // leave the existing table unchanged.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, IDC TEXT, Name TEXT, ViewType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRecord(String IDC, String Name, String ViewType) {
        ContentValues values = new ContentValues();
        values.put("IDC", IDC);
        values.put("Name", Name);
        values.put("ViewType", ViewType);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<Label.DataBean> queryData() {
        List<Label.DataBean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Label.DataBean bean = new Label.DataBean();
            bean.setIDC(cursor.getString(cursor.getColumnIndex("IDC")));
            bean.setName(cursor.getString(cursor.getColumnIndex("Name")));
            bean.setViewType(cursor.getString(cursor.getColumnIndex("ViewType")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public void delete(String IDC) {
        // Removes every row with that IDC, so repeated inserts of one channel are all deleted
        // together.
        getWritableDatabase().delete(TABLE, "IDC = ?", new String[]{IDC});
    }

    public void dbclose() {
        close();
    }
}

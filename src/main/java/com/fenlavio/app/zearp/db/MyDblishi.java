/*
 * Keeps watch history in the lishi table of its own SQLite file, with one TEXT column per name in
 * COLUMNS. The same array drives the schema, inserts and queries, so insertRecord arguments and
 * HistoryBean constructor arguments must follow its order. text() turns null into an empty string
 * both when storing and when matching, so lookups find what inserts stored.
 */
package com.fenlavio.app.zearp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenlavio.app.zearp.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史表，一行一条 HistoryBean，按插入顺序排列
 */
public class MyDblishi extends SQLiteOpenHelper {

    private static final String TABLE = "lishi";
    /**
     * The order here is the contract: index i is both the i-th insertRecord argument and cursor
     * column i in queryData.
     */
    private static final String[] COLUMNS = {"CurNum", "Expl", "Video", "IDC", "InfoType", "Picture", "Title", "TotalNum", "VideoIDC", "Vwode", "Time", "ViewTime"};

    public MyDblishi(Context context) {
        super(context, "lishi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 参数顺序与 HistoryBean 字段顺序一致；空值存为 ""
     */
    public void insertRecord(String... record) {
        ContentValues values = new ContentValues();
        // Reads exactly COLUMNS.length arguments. Fewer throws ArrayIndexOutOfBoundsException, and
        // extra ones are ignored.
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], text(record[i]));
        }
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<HistoryBean> queryData() {
        List<HistoryBean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new HistoryBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11)));
        }
        cursor.close();
        return list;
    }

    public void delete(String video) {
        // Matches the stored text, so a null argument deletes rows whose Video was stored from
        // null.
        getWritableDatabase().delete(TABLE, "Video = ?", new String[]{text(video)});
    }

    /**
     * 该视频的记录条数
     */
    public int queryCount(String video) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "Video = ?", new String[]{text(video)}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 该集上次看到的秒数，没有记录时为 0
     */
    public int queryTime(String IDC) {
        // Sorts the newest row first, so when one episode was saved several times the latest Time
        // wins. For example, rows saved with Time "30" and then "95" give 95.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"Time"}, "IDC = ?", new String[]{text(IDC)}, null, null, "_id DESC");
        int time = 0;
        if (cursor.moveToFirst()) {
            try {
                // A Time that is not an integer, such as one stored from null, gives 0.
                time = Integer.parseInt(cursor.getString(0));
            } catch (NumberFormatException e) {
                time = 0;
            }
        }
        cursor.close();
        return time;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}

/*
 * Reuses MyDbHelper's label table and all its methods, pointed at the video.db file instead.
 */
package com.fenlavio.app.zearp.db;

import android.content.Context;

/**
 * 推荐频道表，与首页频道表同样的结构，存在另一个数据库里
 */
public class MyDbvideo extends MyDbHelper {

    public MyDbvideo(Context context) {
        super(context, "video.db");
    }
}

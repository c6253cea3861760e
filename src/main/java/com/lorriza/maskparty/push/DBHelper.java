/*
 * Opens the SQLite database m_user_info.db at version 1 and, on first creation only, builds table
 * my_user_info with an autoincrementing integer key and a text user_id column.
 */
package com.lorriza.maskparty.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    // 数据库名称
    private static final String DB_NAME ="m_user_info.db";

    // 数据库版本号
    public static final int DB_VERSION =1;


    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //数据库第一次被创建时调用此方法。 SQL写法
        db.execSQL("create table my_user_info(u_id integer primary key autoincrement,user_id text )");
    }

    /**
     * Nothing runs on a version change, so raising DB_VERSION keeps the existing table untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

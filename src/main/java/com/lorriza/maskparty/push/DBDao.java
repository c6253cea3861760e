/*
 * Records which user ids have logged in on this device in DBHelper's my_user_info table. One
 * shared instance wraps the helper, and its synchronized methods let only one insert or query run
 * at a time.
 */
package com.lorriza.maskparty.push;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorriza.maskparty.appconfig.MyAppliaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The user ids that have already logged in on this device, kept in DBHelper's my_user_info table.
 */
public class DBDao {

    private static DBDao instance;
    private final DBHelper helper;

    private DBDao() {
        helper = new DBHelper(MyAppliaction.getAppContext());
    }

    public static synchronized DBDao getInstance() {
        if (instance == null) {
            instance = new DBDao();
        }
        return instance;
    }

    public synchronized void insert(MyUserInfoBean bean) {
        ContentValues values = new ContentValues();
        values.put("user_id", bean.getMy_user_id());
        // Each call inserts a new row holding only user_id; the returned row id is not used.
        helper.getWritableDatabase().insert("my_user_info", null, values);
    }

    public synchronized List<MyUserInfoBean> query() {
        List<MyUserInfoBean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Rows are ordered by the u_id column. An empty table gives an empty list.
        Cursor cursor = db.query("my_user_info", new String[]{"user_id"}, null, null, null, null, "u_id");
        try {
            while (cursor.moveToNext()) {
                MyUserInfoBean bean = new MyUserInfoBean();
                bean.setMy_user_id(cursor.getString(0));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

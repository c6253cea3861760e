/*
 * Saves and reads chat contact profiles in a SQLite table keyed by chat user name. Every instance
 * shares one static DbHelper, which is created the first time an instance is made, so a UserDao
 * can be constructed wherever it is needed. saveContactList upserts a batch inside one
 * transaction, and getContactList reads the whole table back into a map keyed by user name.
 */
package com.lorriza.maskparty.hx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts' profiles (nickname, avatar, sex, app user id) kept on the device, keyed by
 * chat user name, so conversations show names before the server has answered.
 */
public class UserDao {

    private static final String TABLE = "contacts";
    private static DbHelper dbHelper;

    public UserDao(Context context) {
        // Locking on the class keeps two threads constructing at once from creating two helpers.
        synchronized (UserDao.class) {
            if (dbHelper == null) {
                dbHelper = new DbHelper(context.getApplicationContext());
            }
        }
    }

    /** Adds the users, replacing any stored under the same user name. */
    public void saveContactList(List<EaseUser> users) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each row is written inside one transaction, so a failure partway commits none of the
        // batch.
        db.beginTransaction();
        try {
            for (EaseUser user : users) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNickname());
                values.put("avatar", user.getAvatar());
                values.put("sex", user.getSex());
                values.put("user_id", user.getUserId());
                // username is the primary key, so REPLACE overwrites a stored user with the same
                // name instead of failing.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // The transaction commits only if this line is reached; if an exception is thrown
            // first, endTransaction rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE,
                new String[]{"username", "nick", "avatar", "sex", "user_id"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The column indices follow the projection order above: 0 username, 1 nick, 2
                // avatar, 3 sex, 4 user_id.
                EaseUser user = new EaseUser(cursor.getString(0));
                user.setNickname(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                user.setSex(cursor.getString(3));
                user.setUserId(cursor.getString(4));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        // An empty table gives an empty map, never null.
        return users;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // The database version is 1, so onCreate runs once per install and onUpgrade is not
            // called.
            super(context, "hx_contacts.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + " (username text primary key, nick text, avatar text, sex text, user_id text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

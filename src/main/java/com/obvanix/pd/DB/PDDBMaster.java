/*
 * Keeps the saved accounts in a SQLite table, one database per appid, and enforces the rule that
 * only one row is logged in. init must run first, because every other method uses the database it
 * opens. login clears the old state-1 row and writes the new one in a single transaction.
 * getLoginAcc and getAccList both read through query, which returns rows newest first.
 */
package com.obvanix.pd.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvanix.utils.LogUtils.PDLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, one SQLite database per appid. At most one row has
 * state 1, the account logged in now.
 */
public class PDDBMaster {
    private static final String TABLE = "pd_account";
    private SQLiteDatabase mDb;

    public boolean init(Context context, String appid) {
        // Each appid gets its own file, so appid "store" opens pdsdk_store.db. Accounts saved
        // under one appid are never seen under another.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "pdsdk_" + appid + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // account is the primary key, so each account name has at most one row. A second
                // save of that name replaces the row instead of adding one.
                db.execSQL("CREATE TABLE " + TABLE + " (account TEXT PRIMARY KEY, token TEXT, state INTEGER,"
                        + " type TEXT, userid TEXT, time INTEGER, account_type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            mDb = helper.getWritableDatabase();
        } catch (SQLiteException e) {
            PDLog.e("PDDBMaster init failed: " + e.getMessage());
            // On failure mDb keeps its earlier value, which is null on a first call. The other
            // methods then have no database to use.
            return false;
        }
        return true;
    }

    /**
     * Saves the account as the one logged in; a second login of the same account replaces its row.
     */
    public void login(PdAccBean bean) {
        ContentValues values = new ContentValues();
        values.put("account", bean.getmAcc());
        values.put("token", bean.getmToken());
        // The state comes from the bean exactly as given. login does not set it to 1 itself.
        values.put("state", bean.getmState());
        values.put("type", bean.getmType());
        values.put("userid", bean.getmUserID());
        values.put("time", bean.getmTimeStamp());
        values.put("account_type", bean.getAccountType());
        mDb.beginTransaction();
        try {
            // Clearing the old logged-in row inside the transaction keeps at most one row at state
            // 1. If the insert throws, the transaction rolls back and the clear is undone too.
            logout();
            // REPLACE deletes the old row for this account and inserts a fresh one with a new
            // rowid. That new rowid is what puts a repeat login ahead of others made in the same
            // second.
            mDb.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void delete(PdAccBean bean) {
        // The row is matched by account name only. Deleting the logged-in account leaves no
        // state-1 row, so getLoginAcc then returns null.
        mDb.delete(TABLE, "account = ?", new String[]{bean.getmAcc()});
    }

    public void logout() {
        ContentValues values = new ContentValues();
        values.put("state", 0);
        // Every state-1 row is set to 0, and the rows themselves are kept. When no row is logged
        // in, nothing changes.
        mDb.update(TABLE, values, "state = ?", new String[]{"1"});
    }

    public PdAccBean getLoginAcc() {
        List<PdAccBean> list = query("state = ?", new String[]{"1"}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * At most max saved accounts, newest login first.
     */
    public List<PdAccBean> getAccList(int max) {
        // max becomes the SQL LIMIT, so 2 returns the two newest logins.
        return query(null, null, String.valueOf(max));
    }

    private List<PdAccBean> query(String selection, String[] args, String limit) {
        List<PdAccBean> list = new ArrayList<>();
        // A replaced row gets a new rowid, so rowid orders logins within the same second.
        Cursor c = mDb.query(TABLE, null, selection, args, null, null, "time DESC, rowid DESC", limit);
        try {
            while (c.moveToNext()) {
                PdAccBean bean = new PdAccBean();
                bean.setmAcc(c.getString(c.getColumnIndexOrThrow("account")));
                bean.setmToken(c.getString(c.getColumnIndexOrThrow("token")));
                bean.setmState(c.getInt(c.getColumnIndexOrThrow("state")));
                bean.setmType(c.getString(c.getColumnIndexOrThrow("type")));
                bean.setmUserID(c.getString(c.getColumnIndexOrThrow("userid")));
                bean.setmTimeStamp(c.getLong(c.getColumnIndexOrThrow("time")));
                bean.setAccountType(c.getString(c.getColumnIndexOrThrow("account_type")));
                list.add(bean);
            }
        } finally {
            // The cursor is closed in finally, so a missing column that throws still releases it.
            c.close();
        }
        return list;
    }
}

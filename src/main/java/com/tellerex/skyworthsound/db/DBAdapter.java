/*
 * Keeps one process-wide SQLite handle for the SPEECH_TABLE schema and passes table-level insert,
 * update, delete and query calls straight to SQLiteDatabase. init stores the context and creates
 * the single DBAdapter, open builds the helper and fetches the database, and only after that can
 * the data methods be called, because db stays null until open runs. DBOpenHelper creates the
 * table from SpeechTable's column names and recreates it on any version change.
 */
package com.tellerex.skyworthsound.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
    private static Resources mResources;
    private static Context xContext;
    private static DBAdapter mDBAdapter;

    private DBOpenHelper dbOpenHelper;
    private SQLiteDatabase db;
    private boolean isOpen = false;
    public static final String DB_ACTION = "db_action";

    /**
     * Only the first call stores its context; later calls return the existing adapter and ignore
     * the context they pass in.
     */
    public static DBAdapter init(Context context) {
        if (mDBAdapter != null) {
            return mDBAdapter;
        }
        xContext = context;
        mResources = xContext.getResources();
        mDBAdapter = new DBAdapter();
        return mDBAdapter;
    }

    /**
     * 关闭数据库
     */
    public void close() {
    }

    private DBAdapter() {
    }

    private static final String DB_NAME = "BD001.db";
    /**
     * Changing this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * the table.
     */
    private static final int DB_VERSION = 2;

    private static class DBOpenHelper extends SQLiteOpenHelper {

        /**
         * Every column except the autoincrement _id is a varchar, so times and results are stored
         * as text.
         */
        private static final String Audiometry_DB_CREATE = "CREATE TABLE " + SpeechTable.DB_TABLE + " ("
                + SpeechTable.id + " integer primary key autoincrement, "
                + SpeechTable.title + " varchar , "
                + SpeechTable.taskId + " varchar , "
                + SpeechTable.speech_result + " varchar , "
                + SpeechTable.speechTime + " varchar , "
                + SpeechTable.createdTime + " varchar);";

        public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Audiometry_DB_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e("DB", "oldVersion= " + oldVersion + " newVersion=" + newVersion);
            db.execSQL("DROP TABLE IF EXISTS " + SpeechTable.DB_TABLE);
            onCreate(db);
        }
    }


    /**
     * Must be called before any query, insert, update or delete, because those use db directly.
     */
    public void open() throws SQLiteException {
        if (isOpen) {
            return;
        }
        dbOpenHelper = new DBOpenHelper(xContext, DB_NAME, null, DB_VERSION);
        // If a writable database cannot be obtained, the adapter falls back to a read-only one.
        try {
            db = dbOpenHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            db = dbOpenHelper.getReadableDatabase();
        }
        isOpen = true;
    }

    /**
     * 删除记录
     */
    public long deleteOneData(String DB_TABLE, String where, String[] whereValue) {
        return db.delete(DB_TABLE, where, whereValue);
    }

    /**
     * 清空表
     */
    public long deleteAllData(String DB_TABLE) {
        return db.delete(DB_TABLE, null, null);
    }

    /**
     * 查询表中所有数据
     *
     * @return Cursor
     */
    public Cursor queryAllData(String DB_TABLE) {
        return db.query(DB_TABLE,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public Cursor queryHistory(){
        return db.query(SpeechTable.DB_TABLE,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * 插入一条数据
     *
     * @param values 值
     */
    public long insert(String DB_TABLE, ContentValues values) {
        // A null values map returns -1 without touching the database; SQLiteDatabase.insert also
        // returns -1 when the insert fails, otherwise the new row ID.
        long result = -1;
        if (values == null) {
            return result;
        }
        result = db.insert(DB_TABLE, null, values);
        return result;
    }

    /**
     * 按条件更新数据
     */
    public int upDataforTable(String DB_TABLE, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(DB_TABLE, values, whereClause, whereArgs);
    }

    /**
     * The id is appended into the where clause, so id 5 gives "_id=5" and updates only that row;
     * the return value is the number of rows changed.
     */
    public int upDataAll(String DB_TABLE, ContentValues values, int id) {
        return db.update(DB_TABLE, values, "_id=" + id, null);
    }
}

/*
 * Keeps the set of read article ids in the local ReadArticle table, opening the database on each
 * call and closing it before returning. addArticle and deleteArticle first ask isHaveArticle,
 * which opens and closes its own connection, so each public method is a self-contained step. The
 * mSQLiteDataBase field only holds the connection of the call in progress.
 */
package com.norvizo.zdm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ReadArticleDbHelper {
    private ReadArticleSQLiteOpenHelper mSQLiteOpenHelper;
    private String mTableName = "ReadArticle";
    private SQLiteDatabase mSQLiteDataBase;

    public ReadArticleDbHelper(Context context) {
        mSQLiteOpenHelper = new ReadArticleSQLiteOpenHelper(context);
    }

    /**
     * Skips the insert when the id is already stored, so this path never writes a duplicate row.
     */
    public void addArticle(int articleId) {
        if (isHaveArticle(articleId)) {
            return;
        }
        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("articleId", articleId);
        mSQLiteDataBase.insert(mTableName, null, cv);
        mSQLiteDataBase.close();
    }

    /**
     * Returns without touching the table when the id is absent.
     */
    public void deleteArticle(int articleId) {
        if (!isHaveArticle(articleId)) {
            return;
        }

        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        String sql = "delete from " + mTableName + " where articleId = " + articleId;
        mSQLiteDataBase.execSQL(sql);
        mSQLiteDataBase.close();
    }


    /**
     * 判断某个文章是否存在
     */
    public boolean isHaveArticle(int articleId) {
        // Scans every row and compares ids in Java: with ids 3 and 7 stored, asking for 7 reads
        // two rows and returns true, and asking for 5 reads both and returns false.
        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = mSQLiteDataBase.query(mTableName, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            int articleIdFromDatabase = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            if (articleId == articleIdFromDatabase) {
                cursor.close();
                mSQLiteDataBase.close();
                return true;
            }
        }
        cursor.close();
        mSQLiteDataBase.close();
        return false;
    }

    /**
     * 得到已读文章列表
     */
    public List<Integer> getReadArticleList() {
        // Returns an empty list, never null, when the table has no rows; ids come in cursor order.
        List<Integer> articleList = new ArrayList<>();
        mSQLiteDataBase = mSQLiteOpenHelper.getReadableDatabase();
        Cursor cursor = mSQLiteDataBase.query(mTableName, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            Integer articleId = cursor.getInt(cursor.getColumnIndexOrThrow("articleId"));
            articleList.add(articleId);
        }
        cursor.close();
        mSQLiteDataBase.close();
        return articleList;
    }

    /**
     * 删除所有阅读文章
     */
    public void deleteAllReadArticle() {
        // Removes every row but keeps the table itself.
        mSQLiteDataBase = mSQLiteOpenHelper.getWritableDatabase();
        String sql = "delete from " + mTableName;
        mSQLiteDataBase.execSQL(sql);
        mSQLiteDataBase.close();
    }

}

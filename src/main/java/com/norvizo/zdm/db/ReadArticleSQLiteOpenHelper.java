/*
 * Creates the Article.db file with one ReadArticle table holding an autoincrement id and an
 * articleId column, which ReadArticleDbHelper reads and writes.
 */
package com.norvizo.zdm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReadArticleSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Article.db";
    private static final int DB_VERSION = 1;

    public ReadArticleSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet and is created at version 1.
        db.execSQL("create table ReadArticle (id integer primary key autoincrement,articleId integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

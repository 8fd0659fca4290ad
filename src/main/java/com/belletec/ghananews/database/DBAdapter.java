/*
 * Wraps one SQLite database holding a single table of news websites, each row with a title, a URL,
 * icon text and a favorite flag kept as the text "true" or "false". A caller builds the adapter,
 * calls open to get the writable handle in db, runs inserts, deletes, queries and flag updates
 * through that handle, then calls close. Every data method uses db, so open must run first. Query
 * methods hand back live cursors that the caller owns and should close before closing the adapter.
 */
package com.belletec.ghananews.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
    private static final String TAG = "DBAdapter";


    private static final String DATABASE_NAME = "pakistan_news_papers";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which drops the
     * table and its rows.
     */
    private static final int DATABASE_VERSION = 2;


    public static final String KEY_ROW_ID = "id";
    public static final String KEY_WEBSITE_TITLE = "website_title";
    public static final String KEY_WEBSITE_URL = "website_url";
    public static final String KEY_WEBSITE_ICON = "website_icon";
    /**
     * Holds the strings "true" or "false" as written by addWebsiteToFavorite; getFavoriteWebsite
     * matches only the exact text "true".
     */
    public static final String KEY_FAVORITE_WEBSITE = "favorite_website";

    /*Table names*/
    public static final String FAVORITE_WEBSITES_TABLE = "fav_website";


    private final Context context;

    /**
     * Created once in the constructor; db stays null until open is called.
     */
    DatabaseHelper DBHelper;
    SQLiteDatabase db;

    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * SQLiteOpenHelper calls onCreate when the database file does not exist yet, and onUpgrade
     * when the stored version is lower than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_FAVORITE_WEBSITES_TABLE);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion
                    + " to "
                    + newVersion + ", which will destroy all old data");
            // Every upgrade drops the table and recreates it empty, whatever the old version was.
            db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_WEBSITES_TABLE);
            onCreate(db);
        }
    }

    //---opens the database---
    public DBAdapter open() throws SQLException
    {
        // The first call creates or upgrades the database through the helper; it can throw if the
        // file cannot be opened for writing.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close()
    {
        // Closing the helper closes db as well, so cursors taken from it should be closed before
        // this.
        DBHelper.close();
    }

    //---inserts a website into the database---
    public long insertFavoriteWebsite(String websiteTitle, String websiteUrl, String websiteIcon)
    {
        // The favorite column is left out, so a new row gets that column's default.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_WEBSITE_TITLE, websiteTitle);
        initialValues.put(KEY_WEBSITE_URL, websiteUrl);
        initialValues.put(KEY_WEBSITE_ICON, websiteIcon);
        // Returns the new row id, or -1 if the insert fails, for example when title, URL or icon
        // is null and hits its not-null rule.
        return db.insert(FAVORITE_WEBSITES_TABLE, null, initialValues);
    }

    //---deletes a particular website---
    public boolean deleteWebsite(long rowId)
    {
        // The id is a long joined into the clause as a number; since id is the primary key at most
        // one row matches, so true means that row was deleted.
        return db.delete(FAVORITE_WEBSITES_TABLE, KEY_ROW_ID + "=" + rowId, null) > 0;
    }

    //---retrieves all the websites---
    public Cursor getAllWebsites()
    {
        // No selection and no ordering, so every row comes back in whatever order SQLite returns.
        return db.query(FAVORITE_WEBSITES_TABLE, new String[] {
                KEY_ROW_ID,
                KEY_WEBSITE_TITLE,
                KEY_WEBSITE_URL,
                KEY_FAVORITE_WEBSITE,
                KEY_WEBSITE_ICON}, null, null, null, null, null);
    }

    //---retrieves the websites marked as favorite---
    public Cursor getFavoriteWebsite()
    {
        // The flag is bound as an argument, so rows holding "false" or the column default are left
        // out; the trailing null is the row limit.
        Cursor mCursor = db.query(FAVORITE_WEBSITES_TABLE, new String[]{
                        KEY_ROW_ID,
                        KEY_WEBSITE_TITLE,
                        KEY_WEBSITE_URL,
                        KEY_FAVORITE_WEBSITE,
                        KEY_WEBSITE_ICON}, KEY_FAVORITE_WEBSITE + "=?", new String[]{"true"},
                null, null, null, null);

        if (mCursor != null) {
            // Leaves the cursor on its first row; callers that call moveToFirst again land on the
            // same row.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---sets the favorite flag of a website---
    public boolean addWebsiteToFavorite(String id, String value)
    {
        // The value is written as given; callers pass "true" or "false". For example id "7" with
        // "true" makes row 7 appear in getFavoriteWebsite, and the method returns true when such a
        // row existed.
        ContentValues args = new ContentValues();
        args.put(KEY_FAVORITE_WEBSITE, value);
        return db.update(FAVORITE_WEBSITES_TABLE, args, KEY_ROW_ID + "=?", new String[]{id}) > 0;
    }

    /*Creating tables*/
    static final String CREATE_FAVORITE_WEBSITES_TABLE =
            "create table " + FAVORITE_WEBSITES_TABLE + " ("
                    + KEY_ROW_ID + " integer primary key autoincrement, "
                    + KEY_WEBSITE_TITLE + " text not null, "
                    + KEY_WEBSITE_URL + " text not null, "
                    + KEY_WEBSITE_ICON + " text not null, "
                    + KEY_FAVORITE_WEBSITE + " text DEFAULT false"
                    + ");";

}

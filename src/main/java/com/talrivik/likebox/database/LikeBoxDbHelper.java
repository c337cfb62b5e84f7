/*
 * Stores UserAccount records in a SQLite table and reads them back highest id first. save first
 * queries by link_id to choose between an update and an insert. loadAll rebuilds each UserAccount
 * column by column from the cursor. The schema is defined in onCreate. Raising the version passed
 * to the constructor makes onUpgrade drop the table and recreate it, which discards every stored
 * row.
 */
package com.talrivik.likebox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivik.likebox.model.UserAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores UserAccount rows in the likerbox table. Each field has its column: title, linkId in
 * link_id, url, imageUrl in img_url, and mode.
 */
public final class LikeBoxDbHelper
        extends SQLiteOpenHelper {
    public LikeBoxDbHelper(Context context) {
        // Database file name and schema version 3; a device with an older version runs onUpgrade
        // the first time it opens the database.
        super(context, "likerboxDB", null, 3);
    }

    /**
     * Updates the row with the same link id if one exists (returns 1), otherwise inserts a new row (returns 0).
     */
    public final int save(UserAccount userAccount) {
        // link_id is the match key and comes from getLinkId. A null id counts as no match, so it
        // always inserts.
        String linkId = userAccount.getLinkId();
        // String.valueOf turns a null id into the text "null", which is why the null branch below
        // ignores the cursor count.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from likerbox where link_id=?", new String[]{String.valueOf(linkId)});
        int count;
        if (linkId != null) {
            count = cursor.getCount();
            cursor.close();
        } else {
            count = 0;
            cursor.close();
        }
        int result;
        if (count > 0) {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", userAccount.getTitle());
            values.put("img_url", userAccount.getImageUrl());
            // An update rewrites only title and img_url, so url and mode keep the values written
            // by the first insert.
            database.update("likerbox", values, "link_id = ?", new String[]{userAccount.getLinkId()});
            result = 1;
        } else {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("title", userAccount.getTitle());
            values.put("link_id", userAccount.getLinkId());
            values.put("url", userAccount.getUrl());
            values.put("img_url", userAccount.getImageUrl());
            values.put("mode", userAccount.getMode());
            database.insert("likerbox", null, values);
            database.close();
            result = 0;
        }
        return result;
    }

    public final List<UserAccount> loadAll() {
        List<UserAccount> list = new ArrayList<>();
        // ORDER BY id DESC puts the highest ids first; under SQLite's default rowid assignment
        // these are the latest inserts.
        Cursor cursor = this.getWritableDatabase().rawQuery("SELECT * FROM likerbox ORDER BY id DESC", null);
        if (cursor != null) {
            // An empty table leaves moveToFirst false, so the method returns an empty list, not
            // null.
            if (cursor.moveToFirst()) {
                do {
                    UserAccount userAccount = new UserAccount();
                    // Columns are looked up by name, so their order in the schema does not matter.
                    userAccount.setUserId(cursor.getInt(cursor.getColumnIndex("id")));
                    userAccount.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    userAccount.setLinkId(cursor.getString(cursor.getColumnIndex("link_id")));
                    userAccount.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    userAccount.setImageUrl(cursor.getString(cursor.getColumnIndex("img_url")));
                    userAccount.setMode(cursor.getInt(cursor.getColumnIndex("mode")));
                    list.add(userAccount);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // id INTEGER PRIMARY KEY aliases the rowid, so inserts that omit id get one assigned.
        // link_id has no unique constraint, so one row per link depends on save's lookup.
        database.execSQL("CREATE  TABLE  IF NOT EXISTS likerbox(id INTEGER PRIMARY KEY,title TEXT," + "link_id TEXT,url TEXT,img_url TEXT,mode INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs on any upward version change and deletes all stored rows along with the table.
        database.execSQL("DROP TABLE IF EXISTS likerbox");
        this.onCreate(database);
    }
}

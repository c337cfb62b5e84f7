package com.talrivik.likebox.Sunanda_Tags.hashtag_database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrivik.likebox.Sunanda_Tags.hashtag_models.HashtagItem;
import com.talrivik.likebox.Sunanda_Tags.hashtag_models.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the hashtag database that ships as assets/odb.sqlite: the table categories (id, name) and
 * the table tags (id, category_id, title, hashtags). The tables come with the copied file, so
 * onCreate and onUpgrade make none.
 */
public class CategoryDbHelper extends SQLiteOpenHelper {

    /**
     * The file name inside the app's databases folder.
     */
    private static final String DATABASE_NAME = "odb.sqlite";

    /** The folder of the app's databases, ending in "/"; set by prepare. */
    public static String databaseDirectory;

    public CategoryDbHelper(Context context) {
        // There is no cursor factory, and the version is 1. onCreate and onUpgrade are empty, so a
        // version change alters no table.
        super(context, DATABASE_NAME, null, 1);
    }

    public static void prepare(Context context) {
        // Example: if getDatabasePath gives ".../databases/odb.sqlite", databaseDirectory becomes
        // ".../databases/".
        databaseDirectory = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<HashtagItem> getCategories() {
        List<HashtagItem> categories = new ArrayList<HashtagItem>();
        // Rows come back in id order. An empty table gives an empty list, not null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM categories ORDER BY id", null);
        while (cursor.moveToNext()) {
            categories.add(new HashtagItem(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return categories;
    }

    public List<TagItem> getTags(int categoryId) {
        List<TagItem> tags = new ArrayList<TagItem>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, title, hashtags FROM tags WHERE category_id = ? ORDER BY id",
                new String[]{String.valueOf(categoryId)});
        while (cursor.moveToNext()) {
            tags.add(new TagItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return tags;
    }
}

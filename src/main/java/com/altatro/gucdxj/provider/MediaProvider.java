/*
 * Serves the app's SQLite database through content URIs. Each incoming uri is matched to a route
 * that names a table, an optional row condition filled from the uri's "*" segment, and an optional
 * key column. Query, update and delete combine the route's condition with the caller's selection
 * and arguments, while insert falls back to an update by key when the row already exists. Every
 * write notifies the table's base uri, and a batch runs in one transaction on the same helper.
 */
package com.altatro.gucdxj.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The channels, articles, categories, logs and sentences tables behind the URIs of this package.
 * An insert of a row whose key is already stored updates that row with the given columns, so the
 * download, read and subscription flags that the caller leaves out are kept.
 */
public class MediaProvider extends ContentProvider {

    /** Each route: path under the authority, table, row condition ("?" takes the "*" segment), key column. */
    private static final String[][] ROUTES = {
        {"articles/pick", "articles", null, null},
        {"articles/recent", "articles", "in_home_page = 1", null},
        {"articles/cached/*", "articles", "channel_id = ? AND downloaded = 1", null},
        {"articles/*", "articles", "uuid = ?", null},
        {"articles", "articles", null, "uuid"},
        {"channels/cached", "channels", "has_cache = 1", null},
        {"channels/recommended", "channels", "in_home_page = 1", null},
        {"channels/subscribed", "channels", "subscribe = 1", null},
        {"channels/*/articles", "articles", "channel_id = ?", null},
        {"channels/*", "channels", "channel_id = ?", null},
        {"channels", "channels", null, "channel_id"},
        {"categories/*", "categories", "category_id = ?", null},
        {"categories", "categories", null, "category_id"},
        {"logs", "logs", null, null},
        {"sentences/*", "sentences", "media_artid = ?", null},
        {"sentences", "sentences", null, "media_artid"},
    };

    /**
     * The root answers NO_MATCH, which is -1, so an unknown uri gives a negative code.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < ROUTES.length; i++) {
            // Registering the index as the code lets route() read the row straight from ROUTES.
            MATCHER.addURI(ProviderAuthority.getAuthority(), ROUTES[i][0], i);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Only the helper is created here. The database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String[] route(Uri uri) {
        int match = MATCHER.match(uri);
        // Any uri outside the table fails fast rather than reaching SQL.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return ROUTES[match];
    }

    /** The route's row condition ANDed with the caller's selection. */
    private static String where(String[] route, String selection) {
        if (route[2] == null) {
            return selection;
        }
        // The parentheses keep an OR in the caller's selection from escaping the route's
        // condition. For example, the cached route with "title LIKE ?" gives "(channel_id = ? AND
        // downloaded = 1) AND (title LIKE ?)".
        return TextUtils.isEmpty(selection) ? route[2] : "(" + route[2] + ") AND (" + selection + ")";
    }

    /** The "*" segment of the uri followed by the caller's arguments. */
    private static String[] whereArgs(String[] route, Uri uri, String[] selectionArgs) {
        // Route conditions such as "in_home_page = 1" take no value from the uri, so the caller's
        // arguments pass through unchanged.
        if (route[2] == null || !route[2].contains("?")) {
            return selectionArgs;
        }
        String id = uri.getPathSegments().get(Arrays.asList(route[0].split("/")).indexOf("*"));
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = id;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    private void notifyChange(String table) {
        // Notifies the table-level uri, such as .../articles, whatever uri was written and even
        // when no row changed.
        getContext().getContentResolver().notifyChange(ProviderAuthority.BASE_URI.buildUpon().appendPath(table).build(), null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] route = route(uri);
        // Without grouping; a null projection returns every column of the route's table.
        return helper.getReadableDatabase().query(route[1], projection, where(route, selection),
                whereArgs(route, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] route = route(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        String key = route[3];
        // CONFLICT_IGNORE returns -1 instead of failing when the UNIQUE key is already stored.
        long id = db.insertWithOnConflict(route[1], null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // Only routes with a key column retry, and only when the values carry that key. For
        // example, inserting {uuid "a", title "T2"} over a stored "a" with downloaded 1 updates
        // only the title, so downloaded stays 1.
        if (id == -1 && key != null && values.containsKey(key)) {
            db.update(route[1], values, key + " = ?", new String[]{values.getAsString(key)});
        }
        notifyChange(route[1]);
        // With a key, the result is the uri plus the key value, such as .../articles/a, which is
        // the item route. Otherwise it is the row id, which is -1 when the insert was ignored.
        return key != null && values.containsKey(key) ? Uri.withAppendedPath(uri, values.getAsString(key))
                : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] route = route(uri);
        // The route's condition still applies, so an update through .../channels/subscribed
        // touches only subscribed channels. A null selection on a route with no condition updates
        // every row.
        int count = helper.getWritableDatabase().update(route[1], values, where(route, selection),
                whereArgs(route, uri, selectionArgs));
        notifyChange(route[1]);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] route = route(uri);
        // As with update, a null selection on a route with no condition, such as logs, deletes the
        // whole table.
        int count = helper.getWritableDatabase().delete(route[1], where(route, selection),
                whereArgs(route, uri, selectionArgs));
        notifyChange(route[1]);
        return count;
    }

    /** Applies the whole batch in one transaction; an empty batch does nothing. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Each operation calls insert, update or delete of this provider, and these use the same
        // helper and so the same connection, which lets them join this transaction.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only when every operation succeeded. An exception skips it, and
            // endTransaction then rolls back the whole batch.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any uri.
        return null;
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Database version 1. onCreate runs only when media.db does not exist yet.
            super(context, "media.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE NOT NULL channel_id is the key that insert's update fallback relies on.
            // Dates are stored as INTEGER, and the category id sits in cateid.
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT UNIQUE NOT NULL,"
                    + " updatetime INTEGER, in_home_page INTEGER DEFAULT 0, thumbnail_url TEXT, name TEXT,"
                    + " article_count INTEGER, downloads_count TEXT, subscribe INTEGER DEFAULT 0,"
                    + " has_cache INTEGER DEFAULT 0, subscribe_time INTEGER DEFAULT 0, type INTEGER DEFAULT 0,"
                    + " create_time INTEGER, buy INTEGER DEFAULT 0, channel_description TEXT, local_updatetime INTEGER,"
                    + " last_insert_time INTEGER DEFAULT 0, has_image INTEGER, purchase_id TEXT, cateid TEXT)");
            // The UNIQUE NOT NULL uuid is the article key. The DEFAULT 0 flags mean a row inserted
            // without them starts not downloaded, not queued and unread.
            db.execSQL("CREATE TABLE articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE NOT NULL,"
                    + " in_home_page INTEGER DEFAULT 0, title TEXT, specialtitle TEXT, bigimg_url TEXT,"
                    + " audio_downloaded INTEGER DEFAULT 0, downloaded INTEGER DEFAULT 0, res_create_time INTEGER,"
                    + " channel_id TEXT, thumbnail_url TEXT, downloads_count INTEGER, res_update_time INTEGER,"
                    + " need_download INTEGER DEFAULT 0, open_count INTEGER DEFAULT 0, buy INTEGER DEFAULT 0,"
                    + " type INTEGER DEFAULT 0, action TEXT, source_url TEXT, art_isread INTEGER DEFAULT 0,"
                    + " cache_time INTEGER DEFAULT 0, is_in_feature INTEGER DEFAULT 0, art_has_trans INTEGER DEFAULT 0,"
                    + " art_last_insert_time INTEGER DEFAULT 0, author_id TEXT, author_name TEXT, dislike_count INTEGER,"
                    + " excerpt TEXT, has_audio INTEGER, has_image INTEGER, home_page_url TEXT, lang TEXT,"
                    + " like_count INTEGER, publisher_id TEXT, publisher_name TEXT, res_tags TEXT, source_copyright TEXT,"
                    + " is_subscribe INTEGER DEFAULT 0, need_download_add_time INTEGER DEFAULT 0)");
            // category_id is UNIQUE NOT NULL, which makes it the key for insert's update fallback.
            db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT UNIQUE NOT NULL,"
                    + " lastupdatetime INTEGER, name TEXT, description TEXT, img TEXT, category_order INTEGER,"
                    + " category_state INTEGER, createtime INTEGER, category_language TEXT,"
                    + " category_last_open_time INTEGER DEFAULT 0)");
            // Without a unique column, the conflict fallback never applies, so every log insert
            // adds a row.
            db.execSQL("CREATE TABLE logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, log_body TEXT)");
            // media_artid is UNIQUE but may be NULL, and SQLite allows many NULLs in a UNIQUE
            // column, so an insert without it always adds a row.
            db.execSQL("CREATE TABLE sentences (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_artid TEXT UNIQUE,"
                    + " media_info TEXT, media_translate_state TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

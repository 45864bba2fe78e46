package com.torderel.platform.db.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider over one SQLite database whose tables are the BaseDbTable classes the subclass adds.
 * content://&lt;authority&gt;/&lt;table&gt; addresses a table, content://&lt;authority&gt;/&lt;table&gt;/&lt;id&gt; one row.
 */
public abstract class BaseContentProvider extends ContentProvider {

    private static final int DATABASE_VERSION = 1;

    private final List<BaseDbTable> tables = new ArrayList<>();
    private UriMatcher uriMatcher;
    private String authority;
    private SQLiteOpenHelper openHelper;

    public abstract String getDatabaseName();

    protected abstract ArrayList<Class<? extends BaseDbTable>> addDbClasses(ArrayList<Class<? extends BaseDbTable>> arrayList);

    @Override
    public boolean onCreate() {
        ProviderAuthority annotation = getClass().getAnnotation(ProviderAuthority.class);
        authority = annotation != null ? annotation.authority() : getClass().getName();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (Class<? extends BaseDbTable> tableClass : addDbClasses(new ArrayList<Class<? extends BaseDbTable>>())) {
            try {
                BaseDbTable table = tableClass.newInstance();
                int index = tables.size();
                tables.add(table);
                uriMatcher.addURI(authority, table.getTableName(), index * 2);
                uriMatcher.addURI(authority, table.getTableName() + "/#", index * 2 + 1);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("can't create table " + tableClass.getName(), e);
            }
        }
        openHelper = new DatabaseHelper(getContext(), getDatabaseName());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        BaseDbTable table = tables.get(match / 2);
        Cursor cursor = openHelper.getReadableDatabase().query(table.getTableName(), projection,
                rowSelection(uri, match, selection), rowSelectionArgs(uri, match, selectionArgs), null, null, sortOrder);
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = match(uri);
        String kind = match % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/";
        return kind + "vnd." + authority + "." + tables.get(match / 2).getTableName();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        long id = openHelper.getWritableDatabase().insertWithOnConflict(tables.get(match / 2).getTableName(), null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = openHelper.getWritableDatabase().delete(tables.get(match / 2).getTableName(),
                rowSelection(uri, match, selection), rowSelectionArgs(uri, match, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = openHelper.getWritableDatabase().update(tables.get(match / 2).getTableName(), values,
                rowSelection(uri, match, selection), rowSelectionArgs(uri, match, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private int match(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return match;
    }

    private static String rowSelection(Uri uri, int match, String selection) {
        if (match % 2 == 0) {
            return selection;
        }
        String byId = BaseDbTable._ID + "=?";
        return TextUtils.isEmpty(selection) ? byId : "(" + selection + ") AND " + byId;
    }

    private static String[] rowSelectionArgs(Uri uri, int match, String[] selectionArgs) {
        if (match % 2 == 0) {
            return selectionArgs;
        }
        String id = uri.getLastPathSegment();
        if (selectionArgs == null || selectionArgs.length == 0) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
        args[selectionArgs.length] = id;
        return args;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (BaseDbTable table : tables) {
                db.execSQL(table.getCreateSql());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

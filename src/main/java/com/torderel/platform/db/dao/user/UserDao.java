package com.torderel.platform.db.dao.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torderel.platform.model.UserModel;

/**
 * Keeps the signed-in users on disk, one row per system id, so the app can restore the last user
 * after a restart.
 */
public class UserDao {

    private static final String DATABASE_NAME = "torderel_user.db";
    private static final String TABLE = "user";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_DATA = "data";

    private static UserDao instance;

    private final Gson gson = new Gson();
    private UserDatabaseHelper helper;

    public static synchronized UserDao getInstance() {
        if (instance == null) {
            instance = new UserDao();
        }
        return instance;
    }

    private UserDao() {
    }

    public synchronized void saveUser(Context context, UserModel user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, String.valueOf(user.getSystemId()));
        values.put(COLUMN_DATA, gson.toJson(user));
        getHelper(context).getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The user stored under the system id, or null when there is none.
     */
    public synchronized UserModel getUser(Context context, String id) {
        Cursor cursor = getHelper(context).getReadableDatabase().query(TABLE, new String[]{COLUMN_DATA},
                COLUMN_ID + "=?", new String[]{id}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return gson.fromJson(cursor.getString(0), UserModel.class);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    private UserDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new UserDatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    private static class UserDatabaseHelper extends SQLiteOpenHelper {

        UserDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " TEXT PRIMARY KEY, " + COLUMN_DATA + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

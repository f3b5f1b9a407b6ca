/*
 * Keeps clip records in a local SQLite table and maps them to and from VideoRecordEntity. One
 * helper opens the database for every call and creates the table on first use. Writes build their
 * columns through values. Reads go through query, which returns the newest rows first.
 */
package com.camera.dazz.greendao.daoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.camera.dazz.entitys.VideoRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoDaoUtils {

    private static final String TABLE = "video_record";

    private final SQLiteOpenHelper helper;

    public VideoDaoUtils(Context context) {
        // Uses the application context, so the helper keeps no reference to an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "video.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER, path TEXT, name TEXT, size TEXT, duration TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertVideo(VideoRecordEntity entity) {
        // insert returns the new _id, or -1 on failure. That value is written back into the entity
        // so that later update and delete calls can target the row.
        entity.setId(helper.getWritableDatabase().insert(TABLE, null, values(entity)));
    }

    public void updateVideo(VideoRecordEntity entity) {
        // Rewrites every column except _id. A null id becomes the string "null" and matches no
        // row, so an entity that was never inserted updates nothing.
        helper.getWritableDatabase().update(TABLE, values(entity), "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public void deleteVideo(VideoRecordEntity entity) {
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public List<VideoRecordEntity> getVideoAll() {
        return query(null);
    }

    public List<VideoRecordEntity> getVideoAllLimit(int limit) {
        // The number goes into the SQL LIMIT clause as text. For example, 5 yields the five newest
        // rows.
        return query(String.valueOf(limit));
    }

    public long getVideoCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
    }

    private static ContentValues values(VideoRecordEntity entity) {
        ContentValues values = new ContentValues();
        values.put("create_time", entity.getCreateTime());
        values.put("path", entity.getPath());
        values.put("name", entity.getName());
        values.put("size", entity.getSize());
        values.put("duration", entity.getDuration());
        return values;
    }

    private List<VideoRecordEntity> query(String limit) {
        List<VideoRecordEntity> list = new ArrayList<>();
        // Ordering by create_time and then by _id, both descending, keeps the order fixed when two
        // rows share a create time. The try block closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "create_time DESC, _id DESC", limit)) {
            while (cursor.moveToNext()) {
                VideoRecordEntity entity = new VideoRecordEntity();
                // These indexes follow the CREATE TABLE column order, because the query selects
                // all columns.
                entity.setId(cursor.getLong(0));
                entity.setCreateTime(cursor.getLong(1));
                entity.setPath(cursor.getString(2));
                entity.setName(cursor.getString(3));
                entity.setSize(cursor.getString(4));
                entity.setDuration(cursor.getString(5));
                list.add(entity);
            }
        }
        return list;
    }
}

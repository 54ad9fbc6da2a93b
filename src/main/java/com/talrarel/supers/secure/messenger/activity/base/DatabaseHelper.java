/*
 * Stores name-and-time rows in one SQLite table and reads them back as AppRecord summaries.
 * saveRecord inserts one row per call, loadRecord folds every row for a name into the latest time
 * and a count, and recreateTable drops the table and rebuilds it through onCreate. Each public
 * method opens the writable database itself and closes it before returning, so no connection is
 * held between calls.
 */
package com.talrarel.supers.secure.messenger.activity.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talrarel.supers.secure.messenger.model.AppRecord;

import text.codec.StringDecoder;

/**
 *
 * @see SQLiteOpenHelper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = StringDecoder.decode("");
    private static final String tableName = StringDecoder.decode("");
    private static final String nameColumn = StringDecoder.decode("");
    private static final String timeColumn = StringDecoder.decode("");

    private SQLiteDatabase database;
    private ContentValues contentValues;

    public DatabaseHelper(Context context) {
        // The schema version is fixed at 1 and onUpgrade is empty, so raising this number would
        // run no migration.
        super(context, databaseName, null, 1);
    }

    /**
     * Reads all rows stored for the given name, keeping the latest time
     * and counting the rows with a positive time.
     * @param packageName the name to look up
     * @return app record
     */
    public AppRecord loadRecord(String packageName) {

        SQLiteDatabase database = getWritableDatabase();
        // All columns are selected, filtered on nameColumn with packageName as the only selection
        // argument.
        Cursor cursor = database.query(tableName, null, nameColumn + StringDecoder.decode(""), new String[] {packageName}, null, null, null);

        AppRecord record = new AppRecord();
        record.setPackageName(packageName);
        // For rows with times 0, 500 and 300, the count goes up by 2 because the zero row is
        // skipped, and lastTime ends at 500 or above depending on its starting value.
        while (cursor.moveToNext()) {
            long time = cursor.getLong(cursor.getColumnIndex(timeColumn));
            if (record.getLastTime() < time) {
                record.setLastTime(time);
            }
            if (time > 0)
                record.setCount(record.getLaunchCount() + 1);
        }

        // Closing here means the returned record holds plain values and is independent of the
        // database.
        cursor.close();
        database.close();
        return record;
    }

    /**
     * Drops the table and creates it again.
     */
    public void recreateTable() {
        SQLiteDatabase database = getWritableDatabase();
        // onCreate runs on the same handle before close, so the table is rebuilt with the same
        // schema that a fresh install creates.
        database.execSQL(StringDecoder.decode("") + tableName);
        Log.e(StringDecoder.decode(""), "" + tableName);
        onCreate(database);
        database.close();
    }

    /**
     * Will save the given {@link AppRecord} to database file
     * @param record the record to insert
     */
    public void saveRecord(AppRecord record) {
        // Unlike the other methods, this one writes into the database and contentValues fields,
        // and each call overwrites them.
        database = getWritableDatabase();

        contentValues = new ContentValues();
        // Only the name and lastTime are stored; the count is not persisted, because loadRecord
        // derives it from the number of rows.
        contentValues.put(nameColumn, record.getPackageName());
        contentValues.put(timeColumn, record.getLastTime());
        database.insert(tableName, null, contentValues);

        Log.e(StringDecoder.decode(""), "" + databaseName);


        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this on first open, and recreateTable calls it directly.
        String sql = StringDecoder.decode("")
            + tableName + StringDecoder.decode("")
            + nameColumn + StringDecoder.decode("")
            + timeColumn + StringDecoder.decode("");
        Log.e(StringDecoder.decode(""), "" + tableName);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

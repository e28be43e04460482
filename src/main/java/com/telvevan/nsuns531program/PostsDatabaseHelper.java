/*
 * Stores and reads a strength program's data in one local SQLite database through a single shared
 * SQLiteOpenHelper instance obtained from getInstance. Eight tables hold the primary exercises
 * with their base lift and percentage, the per-day routine scheme, the log of sets, training-max
 * rows, accessory exercises, extra-tier rows, custom training maxes per week and bodyweight
 * entries. Most writes run in a transaction that commits only when setTransactionSuccessful is
 * reached, so a thrown error is logged, rolled back and reported as -1 or no change rather than
 * rethrown. Reads run a raw query, copy each cursor row into a PostsDatabaseObjects value and
 * return a list, a single value or null; an error partway through returns whatever had been
 * gathered so far. Some reads chain tables, mapping an exercise name to its base lift and then to
 * that base's custom training max.
 */
package com.telvevan.nsuns531program;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

public class PostsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name of the single database file that every table below lives in.
     */
    private static final String DATABASE_NAME = "ProgramDatabase";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file when it opens it. A
     * new file runs onCreate, and a lower stored number runs onUpgrade with both numbers. Raising
     * this value therefore needs a matching branch in onUpgrade, or the tables for the new version
     * are never built on devices that already have the file.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Primary exercises table: one row per exercise name, with the base lift it is computed from
     * and an integer percentage. Name lookups further down read only the first row that matches.
     */
    private static final String TABLE_PRIMARY_EXERCISES = "primaryExercises";
    private static final String KEY_EXERCISE_ID = "id";
    private static final String KEY_EXERCISE_NAME = "name";
    private static final String KEY_EXERCISE_BASE = "based_on";
    private static final String KEY_EXERCISE_PERCENTAGE = "percentage";

    /**
     * Routine scheme table: each row is one exercise slot for a day and tier, with nine numbered
     * rep and set column pairs. UpdateScheme and UpdateExercise find rows by the day and tier
     * pair, not by id.
     */
    private static final String TABLE_PROGRAM_SCHEME = "routineScheme";
    private static final String KEY_SCHEME_ID = "id";
    private static final String KEY_SCHEME_EXERCISE = "exercise";
    private static final String KEY_SCHEME_DAY = "day";
    private static final String KEY_SCHEME_TIER = "tier";
    private static final String KEY_SCHEME_REP1 = "rep1";
    private static final String KEY_SCHEME_SET1 = "set1";
    private static final String KEY_SCHEME_REP2 = "rep2";
    private static final String KEY_SCHEME_SET2 = "set2";
    private static final String KEY_SCHEME_REP3 = "rep3";
    private static final String KEY_SCHEME_SET3 = "set3";
    private static final String KEY_SCHEME_REP4 = "rep4";
    private static final String KEY_SCHEME_SET4 = "set4";
    private static final String KEY_SCHEME_REP5 = "rep5";
    private static final String KEY_SCHEME_SET5 = "set5";
    private static final String KEY_SCHEME_REP6 = "rep6";
    private static final String KEY_SCHEME_SET6 = "set6";
    private static final String KEY_SCHEME_REP7 = "rep7";
    private static final String KEY_SCHEME_SET7 = "set7";
    private static final String KEY_SCHEME_REP8 = "rep8";
    private static final String KEY_SCHEME_SET8 = "set8";
    private static final String KEY_SCHEME_REP9 = "rep9";
    private static final String KEY_SCHEME_SET9 = "set9";

    /**
     * Exercise log table: one row per set. iscomplete holds 1 or 0. date is NULL when a set was
     * added without one, and FetchBrokenExercises searches for completed rows in that state.
     */
    private static final String TABLE_LOG_EXERCISES = "exerciseLog";
    private static final String KEY_LOG_ID = "id";
    private static final String KEY_LOG_DAY = "day";
    private static final String KEY_LOG_EXERCISE = "exercise";
    private static final String KEY_LOG_REPS = "reps";
    private static final String KEY_LOG_WEIGHT = "weight";
    private static final String KEY_LOG_ISCOMPLETE = "iscomplete";
    private static final String KEY_LOG_WEEK = "week";
    private static final String KEY_LOG_DATE = "date";

    /**
     * Training maxes table: four REAL lift values per row. The id serves as a sequence number:
     * updateInitialTms addresses id 1, and UpdateIdColumn compacts the ids after deletions.
     */
    private static final String TABLE_MAXES_RECORD = "trainingMaxes";
    private static final String KEY_MAXES_BENCH = "bench";
    private static final String KEY_MAXES_ID = "id";
    private static final String KEY_MAXES_DEAD = "dead";
    private static final String KEY_MAXES_OHP = "ohp";
    private static final String KEY_MAXES_SQUAT = "squat";

    /**
     * Accessory exercises table: an exercise name with up to three muscle columns. Only the
     * primary muscle is used for filtering and is read back.
     */
    private static final String TABLE_ACCESSORY_EXERCISES = "accessoryExercises";
    private static final String KEY_ACCESSORY_ID = "id";
    private static final String KEY_ACCESSORY_EXERCISE = "exercise";
    private static final String KEY_ACCESSORY_MUSCLE_P = "musclePrimary";
    private static final String KEY_ACCESSORY_MUSCLE_S = "muscleSecondary";
    private static final String KEY_ACCESSORY_MUSCLE_T = "muscleTertiary";

    /**
     * Extra tier table: the same layout as the scheme table plus an amrap text column. Its set
     * columns are REAL and are read back with getFloat, whereas the scheme's set columns are read
     * with getInt.
     */
    private static final String TABLE_EXTRA_TIER = "extraTier";
    private static final String KEY_EXTRA_ID = "id";
    private static final String KEY_EXTRA_DAY = "day";
    private static final String KEY_EXTRA_TIER = "tier";
    private static final String KEY_EXTRA_AMRAP = "amrap";
    private static final String KEY_EXTRA_EXERCISE = "exercise";
    private static final String KEY_EXTRA_REP1 = "rep1";
    private static final String KEY_EXTRA_SET1 = "set1";
    private static final String KEY_EXTRA_REP2 = "rep2";
    private static final String KEY_EXTRA_SET2 = "set2";
    private static final String KEY_EXTRA_REP3 = "rep3";
    private static final String KEY_EXTRA_SET3 = "set3";
    private static final String KEY_EXTRA_REP4 = "rep4";
    private static final String KEY_EXTRA_SET4 = "set4";
    private static final String KEY_EXTRA_REP5 = "rep5";
    private static final String KEY_EXTRA_SET5 = "set5";
    private static final String KEY_EXTRA_REP6 = "rep6";
    private static final String KEY_EXTRA_SET6 = "set6";
    private static final String KEY_EXTRA_REP7 = "rep7";
    private static final String KEY_EXTRA_SET7 = "set7";
    private static final String KEY_EXTRA_REP8 = "rep8";
    private static final String KEY_EXTRA_SET8 = "set8";
    private static final String KEY_EXTRA_REP9 = "rep9";
    private static final String KEY_EXTRA_SET9 = "set9";

    /**
     * Custom training maxes table: a value per name and week, so one name can hold a history of
     * weeks. The latest value is found by ordering on week, descending.
     */
    private static final String TABLE_CUSTOM_TMS = "customTms";
    private static final String KEY_CUSTOM_ID = "id";
    private static final String KEY_CUSTOM_NAME = "name";
    private static final String KEY_CUSTOM_VALUE = "value";
    private static final String KEY_CUSTOM_WEEK = "week";

    /**
     * Bodyweight table: a date string and a weight per row. Dates are parsed as dd/MM/yy when the
     * list is built in FetchAllBodyweight.
     */
    private static final String TABLE_BODYWEIGHT = "bodyweight";
    private static final String KEY_BODYWEIGHT_ID = "id";
    private static final String KEY_BODYWEIGHT_DATE = "date";
    private static final String KEY_BODYWEIGHT_WEIGHT = "weight";


    /**
     * Lazily created helper shared by every caller. Every database handle the methods below obtain
     * comes from this one instance.
     */
    private static PostsDatabaseHelper sInstance;

    /**
     * Returns the shared helper and builds it on the first call. Being synchronized, two threads
     * calling at once for the first time cannot create two helpers.
     */
    public static synchronized PostsDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // The helper keeps the application context, which lives as long as the process, rather
            // than the caller's context. That way the cached helper does not hold on to whichever
            // component happened to ask first.
            sInstance = new PostsDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Private, so instances can only come from getInstance. Passing null as the factory selects
     * the default cursor factory.
     */
    private PostsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs each time a connection is opened, before onCreate or onUpgrade. SQLite leaves foreign
     * key enforcement off on a connection unless it is switched on like this.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Runs only when the file has no schema yet, and builds all eight tables. The last three come
     * from public builder methods, so onUpgrade creates exactly the same definitions.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every id column is declared INTEGER PRIMARY KEY, which makes it the rowid. SQLite
        // therefore assigns the next id itself whenever an insert leaves the column out, and every
        // insert in this class does.
        String CREATE_EXERCISES_TABLE = "CREATE TABLE " + TABLE_PRIMARY_EXERCISES +
                "(" +
                KEY_EXERCISE_ID + " INTEGER PRIMARY KEY," +
                KEY_EXERCISE_NAME + " TEXT," +
                KEY_EXERCISE_BASE + " TEXT," +
                KEY_EXERCISE_PERCENTAGE + " INTEGER" +
                ")";

        // Rep and set columns are numbered 1 to 9 and filled in pairs from the routine object.
        // Both are INTEGER here.
        String CREATE_SCHEME_TABLE = "CREATE TABLE " + TABLE_PROGRAM_SCHEME +
                "(" +
                KEY_SCHEME_ID + " INTEGER PRIMARY KEY," +
                KEY_SCHEME_EXERCISE + " TEXT," +
                KEY_SCHEME_DAY + " INTEGER," +
                KEY_SCHEME_TIER + " INTEGER," +
                KEY_SCHEME_REP1 + " INTEGER," +
                KEY_SCHEME_SET1 + " INTEGER," +
                KEY_SCHEME_REP2 + " INTEGER," +
                KEY_SCHEME_SET2 + " INTEGER," +
                KEY_SCHEME_REP3 + " INTEGER," +
                KEY_SCHEME_SET3 + " INTEGER," +
                KEY_SCHEME_REP4 + " INTEGER," +
                KEY_SCHEME_SET4 + " INTEGER," +
                KEY_SCHEME_REP5 + " INTEGER," +
                KEY_SCHEME_SET5 + " INTEGER," +
                KEY_SCHEME_REP6 + " INTEGER," +
                KEY_SCHEME_SET6 + " INTEGER," +
                KEY_SCHEME_REP7 + " INTEGER," +
                KEY_SCHEME_SET7 + " INTEGER," +
                KEY_SCHEME_REP8 + " INTEGER," +
                KEY_SCHEME_SET8 + " INTEGER," +
                KEY_SCHEME_REP9 + " INTEGER," +
                KEY_SCHEME_SET9 + " INTEGER" +
                ")";

        // weight is REAL and date is TEXT. day, week and iscomplete are INTEGER. Queries below
        // compare them with bare numbers in some places and with quoted text in others, and
        // SQLite's numeric affinity makes both forms match the same stored values.
        String CREATE_LOG_TABLE = "CREATE TABLE " + TABLE_LOG_EXERCISES +
                "(" +
                KEY_LOG_ID + " INTEGER PRIMARY KEY," +
                KEY_LOG_DAY + " INTEGER," +
                KEY_LOG_EXERCISE + " TEXT," +
                KEY_LOG_REPS + " INTEGER," +
                KEY_LOG_WEIGHT + " REAL," +
                KEY_LOG_ISCOMPLETE + " INTEGER," +
                KEY_LOG_WEEK + " INTEGER," +
                KEY_LOG_DATE + " TEXT" +
                ")";

        // One REAL value per main lift. Nothing here limits how many rows the table can hold.
        String CREATE_MAXES_TABLE = "CREATE TABLE " + TABLE_MAXES_RECORD +
                "(" +
                KEY_MAXES_ID + " INTEGER PRIMARY KEY," +
                KEY_MAXES_BENCH + " REAL," +
                KEY_MAXES_DEAD + " REAL," +
                KEY_MAXES_OHP + " REAL," +
                KEY_MAXES_SQUAT + " REAL" +
                ")";

        // The three muscle columns are plain text with no constraint, so any of them can be NULL.
        String CREATE_ACCESS_TABLE = "CREATE TABLE " + TABLE_ACCESSORY_EXERCISES +
                "(" +
                KEY_ACCESSORY_ID + " INTEGER PRIMARY KEY," +
                KEY_ACCESSORY_EXERCISE + " TEXT," +
                KEY_ACCESSORY_MUSCLE_P + " TEXT," +
                KEY_ACCESSORY_MUSCLE_S + " TEXT," +
                KEY_ACCESSORY_MUSCLE_T + " TEXT" +
                ")";

        // The order of creation does not matter, because no table declares a reference to another.
        db.execSQL(CREATE_EXERCISES_TABLE);
        db.execSQL(CREATE_SCHEME_TABLE);
        db.execSQL(CREATE_LOG_TABLE);
        db.execSQL(CREATE_MAXES_TABLE);
        db.execSQL(CREATE_ACCESS_TABLE);
        // Shared with onUpgrade so that new installs and upgraded ones end up with the same
        // extra-tier, custom-TM and bodyweight tables.
        CreateExtraTierTable(db);
        CreateCustomTmTable(db);
        CreateBodyweightTable(db);
    }

    /**
     * Builds the extra tier table. The statement has no IF NOT EXISTS, so calling it when the
     * table is already present throws an SQLException to the caller.
     */
    public void CreateExtraTierTable(SQLiteDatabase db){
        String CREATE_EXTRA_TABLE = "CREATE TABLE " + TABLE_EXTRA_TIER +
                "("+
                KEY_EXTRA_ID + " INTEGER PRIMARY KEY," +
                KEY_EXTRA_DAY + " INTEGER," +
                KEY_EXTRA_TIER + " INTEGER," +
                KEY_EXTRA_AMRAP + " TEXT," +
                KEY_EXTRA_EXERCISE + " TEXT," +
                KEY_EXTRA_REP1 + " INTEGER," +
                KEY_EXTRA_SET1 + " REAL," +
                KEY_EXTRA_REP2 + " INTEGER," +
                KEY_EXTRA_SET2 + " REAL," +
                KEY_EXTRA_REP3 + " INTEGER," +
                KEY_EXTRA_SET3 + " REAL," +
                KEY_EXTRA_REP4 + " INTEGER," +
                KEY_EXTRA_SET4 + " REAL," +
                KEY_EXTRA_REP5 + " INTEGER," +
                KEY_EXTRA_SET5 + " REAL," +
                KEY_EXTRA_REP6 + " INTEGER," +
                KEY_EXTRA_SET6 + " REAL," +
                KEY_EXTRA_REP7 + " INTEGER," +
                KEY_EXTRA_SET7 + " REAL," +
                KEY_EXTRA_REP8 + " INTEGER," +
                KEY_EXTRA_SET8 + " REAL," +
                KEY_EXTRA_REP9 + " INTEGER," +
                KEY_EXTRA_SET9 + " REAL" +
                ")";

                db.execSQL(CREATE_EXTRA_TABLE);
    }

    /**
     * Builds the custom training max table. It throws if the table already exists, just like the
     * other builders.
     */
    public void CreateCustomTmTable(SQLiteDatabase db){
        String CREATE_CUSTOM_TABLE = "CREATE TABLE " + TABLE_CUSTOM_TMS +
                "(" +
                    KEY_CUSTOM_ID + " INTEGER PRIMARY KEY," +
                    KEY_CUSTOM_NAME + " TEXT," +
                    KEY_CUSTOM_VALUE +  " REAL," +
                    KEY_CUSTOM_WEEK + " INTEGER" +
                ")";
        db.execSQL(CREATE_CUSTOM_TABLE);
    }

    /**
     * Builds the bodyweight table. It throws if the table already exists, so each upgrade path
     * must call it only when the table is absent.
     */
    public void CreateBodyweightTable(SQLiteDatabase db){
        String CREATE_BODYWEIGHT_TABLE = "CREATE TABLE " + TABLE_BODYWEIGHT +
                "(" +
                    KEY_BODYWEIGHT_ID + " INTEGER PRIMARY KEY," +
                    KEY_BODYWEIGHT_DATE + " TEXT," +
                    KEY_BODYWEIGHT_WEIGHT + " REAL" +
                ")";
        db.execSQL(CREATE_BODYWEIGHT_TABLE);
    }

    /**
     * Only upgrades that end at version 3 change anything. Starting from 1, all three later tables
     * are built; starting from 2, only the bodyweight table is built. Any other pair of old and
     * new numbers leaves the schema as it was. onUpgrade runs inside the helper's own transaction,
     * so a builder that throws aborts the whole upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            if (oldVersion == 1 && newVersion == 3) {
                CreateExtraTierTable(db);
                CreateCustomTmTable(db);
                CreateBodyweightTable(db);
            }
            if (oldVersion == 2 && newVersion == 3) {
                CreateBodyweightTable(db);
            }
        }
    }

    /**
     * Inserts one primary exercise and returns its new row id. If insertOrThrow fails,
     * setTransactionSuccessful is skipped, endTransaction rolls the insert back, and the caller
     * gets -1 with only a log line.
     */
    public long addExercise(PostsDatabaseObjects.ExerciseObject mObj) {
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_EXERCISE_NAME, mObj.name);
            values.put(KEY_EXERCISE_BASE, mObj.base);
            values.put(KEY_EXERCISE_PERCENTAGE, mObj.percentage);

            // insertOrThrow is used instead of insert so that a constraint or SQL failure reaches
            // the catch block, rather than coming back silently as -1.
            entryId = db.insertOrThrow(TABLE_PRIMARY_EXERCISES, null, values);
            // Reached only when the insert did not throw. Without this call, endTransaction would
            // discard the row.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add post to database");
        } finally {
            // Ends the transaction on both paths, so a failed insert does not leave a transaction
            // open on the shared connection for the next call.
            db.endTransaction();
        }
            return entryId;
    }

    /**
     * Looks up an exercise by its exact name and returns the base and percentage from the first
     * matching row. The name field is copied from the argument. The result is null when nothing
     * matches or the read throws.
     */
    public PostsDatabaseObjects.ExerciseObject FetchExerciseDeficit(String exercise) {
        PostsDatabaseObjects.ExerciseObject mObj = new PostsDatabaseObjects.ExerciseObject();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s=?", TABLE_PRIMARY_EXERCISES, KEY_EXERCISE_NAME);

        SQLiteDatabase db = getReadableDatabase();
        // String.valueOf turns a null name into the text "null" instead of binding NULL, so a null
        // argument only matches a name stored as that literal text.
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(exercise)});

        try {
            // Only the first matching row is used. Any other rows with the same name are ignored.
            if (cursor.moveToFirst()) {
                    mObj.name = exercise;
                    mObj.base = cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_BASE));
                    mObj.percentage = cursor.getInt(cursor.getColumnIndex(KEY_EXERCISE_PERCENTAGE));
                // Closed here because the return below skips the close at the end of the method.
                cursor.close();
                    return mObj;
                }
            } catch (Exception e) {
                Log.d("ContentValues", "Error while trying to get posts from database");
            }//end try catch


        // Reached when no row matched or the read threw, and closes the cursor left open on those
        // paths.
        cursor.close();
        return null;
    }

    /**
     * Copies every primary exercise row into a list. There is no ORDER BY, so the order is
     * whatever order SQLite scans the rows in. An empty table gives an empty list, and an error
     * partway through returns the rows copied so far.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseObject> FetchPrimaryExercises() {
        ArrayList<PostsDatabaseObjects.ExerciseObject> mList = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s", TABLE_PRIMARY_EXERCISES);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.ExerciseObject mObj = new PostsDatabaseObjects.ExerciseObject();
                    mObj.name = cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_NAME));
                    mObj.base = cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_BASE));
                    mObj.percentage = cursor.getInt(cursor.getColumnIndex(KEY_EXERCISE_PERCENTAGE));
                    mList.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get posts from database");
        }//end try catch
        // Placed after the catch so that both the normal path and the exception path release the
        // cursor.
        cursor.close();
        return mList;
    }

    /**
     * Finds rows by name and rewrites only percentage and base, so a name cannot be changed
     * through this method. Every row with that name is updated. A name with no row changes nothing
     * and raises no error.
     */
    public void updateExercise(PostsDatabaseObjects.ExerciseObject mObj) {
        // Create the ContentValues object
        ContentValues cv = new ContentValues();
        cv.put(KEY_EXERCISE_PERCENTAGE, mObj.percentage);
        cv.put(KEY_EXERCISE_BASE, mObj.base);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // update returns the number of rows changed, and that number is discarded here.
            db.update(TABLE_PRIMARY_EXERCISES, cv, KEY_EXERCISE_NAME + " = ?", new String[]{mObj.name});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the names of all exercises whose base column equals the given base, duplicates
     * included, in scan order. No match gives an empty list.
     */
    public ArrayList<String> FetchBasesExercises(String base) {
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s=?", TABLE_PRIMARY_EXERCISES, KEY_EXERCISE_BASE);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(base)});

        ArrayList<String> exerciseList = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    exerciseList.add(cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_NAME)));
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get posts from database");
        }finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close();
        }//end try catch
        return exerciseList;
    }

    /**
     * Inserts one scheme row, copying all nine rep and set pairs from the routine object. Returns
     * the new id, or -1 after a logged rollback.
     */
    public long addRoutine(PostsDatabaseObjects.RoutineObject mObj) {
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_SCHEME_EXERCISE, mObj.exercise);
            values.put(KEY_SCHEME_TIER, mObj.tier);
            values.put(KEY_SCHEME_DAY, mObj.day);
            values.put(KEY_SCHEME_REP1, mObj.rep1);
            values.put(KEY_SCHEME_REP2, mObj.rep2);
            values.put(KEY_SCHEME_REP3, mObj.rep3);
            values.put(KEY_SCHEME_REP4, mObj.rep4);
            values.put(KEY_SCHEME_REP5, mObj.rep5);
            values.put(KEY_SCHEME_REP6, mObj.rep6);
            values.put(KEY_SCHEME_REP7, mObj.rep7);
            values.put(KEY_SCHEME_REP8, mObj.rep8);
            values.put(KEY_SCHEME_REP9, mObj.rep9);
            values.put(KEY_SCHEME_SET1, mObj.set1);
            values.put(KEY_SCHEME_SET2, mObj.set2);
            values.put(KEY_SCHEME_SET3, mObj.set3);
            values.put(KEY_SCHEME_SET4, mObj.set4);
            values.put(KEY_SCHEME_SET5, mObj.set5);
            values.put(KEY_SCHEME_SET6, mObj.set6);
            values.put(KEY_SCHEME_SET7, mObj.set7);
            values.put(KEY_SCHEME_SET8, mObj.set8);
            values.put(KEY_SCHEME_SET9, mObj.set9);

            // As in addExercise, insertOrThrow sends failures to the catch block, so a failed
            // insert writes nothing and returns -1.
            entryId = db.insertOrThrow(TABLE_PROGRAM_SCHEME, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Inserts a whole list of scheme rows in one transaction. db.insert returns -1 instead of
     * throwing when a row fails, so a bad row is skipped while the rest still commit. Only an
     * exception outside insert, such as a null element or a null list, rolls back every row.
     */
    public void addRoutineAlt(ArrayList<PostsDatabaseObjects.RoutineObject> mObjList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for(PostsDatabaseObjects.RoutineObject mObj : mObjList){
                ContentValues values = new ContentValues();
                values.put(KEY_SCHEME_EXERCISE, mObj.exercise);
                values.put(KEY_SCHEME_TIER, mObj.tier);
                values.put(KEY_SCHEME_DAY, mObj.day);
                values.put(KEY_SCHEME_REP1, mObj.rep1);
                values.put(KEY_SCHEME_REP2, mObj.rep2);
                values.put(KEY_SCHEME_REP3, mObj.rep3);
                values.put(KEY_SCHEME_REP4, mObj.rep4);
                values.put(KEY_SCHEME_REP5, mObj.rep5);
                values.put(KEY_SCHEME_REP6, mObj.rep6);
                values.put(KEY_SCHEME_REP7, mObj.rep7);
                values.put(KEY_SCHEME_REP8, mObj.rep8);
                values.put(KEY_SCHEME_REP9, mObj.rep9);
                values.put(KEY_SCHEME_SET1, mObj.set1);
                values.put(KEY_SCHEME_SET2, mObj.set2);
                values.put(KEY_SCHEME_SET3, mObj.set3);
                values.put(KEY_SCHEME_SET4, mObj.set4);
                values.put(KEY_SCHEME_SET5, mObj.set5);
                values.put(KEY_SCHEME_SET6, mObj.set6);
                values.put(KEY_SCHEME_SET7, mObj.set7);
                values.put(KEY_SCHEME_SET8, mObj.set8);
                values.put(KEY_SCHEME_SET9, mObj.set9);

                // The id returned for each row is not kept, so callers get no per-row ids from
                // this method.
                db.insert(TABLE_PROGRAM_SCHEME, null, values);
            }
            // Reached once the loop finishes, which commits every row that insert accepted.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Passing "1" as the where clause matches every row. The whole scheme is removed inside a
     * transaction, and delete reports how many rows went, which is then logged.
     */
    public void DeleteRoutine() {
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            String selection = "1";
            int num = db.delete(TABLE_PROGRAM_SCHEME, selection, null);
            Log.d("deleted: ", ""+num);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every scheme row without a transaction and then closes the shared database handle.
     * The next call that asks the helper for a readable or writable database opens a new handle.
     */
    public void DeleteRoutineAlt() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_PROGRAM_SCHEME,null,null);
        db.close();
    }

    /**
     * Returns the exercise column of every scheme row, duplicates kept. An exercise used on three
     * days appears three times. No rows gives an empty list.
     */
    public ArrayList<String> FetchWorkoutExercises() {
        ArrayList<String> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT %s FROM %s", KEY_SCHEME_EXERCISE,TABLE_PROGRAM_SCHEME);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    exercises.add(cursor.getString(cursor.getColumnIndex(KEY_SCHEME_EXERCISE)));
                        } while(cursor.moveToNext());
                    } //do while loop
                } catch (Exception e) {
                    Log.d("ContentValues", "Error while trying to get posts from database");
                } finally {
                    // The cursor is closed on both the normal path and the exception path.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }//end try catch
                return exercises;
    }

    /**
     * Returns the scheme rows for one day, each holding its exercise, tier and nine rep and set
     * pairs. The day and id fields of the returned objects are not filled in.
     */
    public ArrayList<PostsDatabaseObjects.RoutineObject> FetchCurrentWorkout(int day) {
        ArrayList<PostsDatabaseObjects.RoutineObject> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s=%s", TABLE_PROGRAM_SCHEME,KEY_SCHEME_DAY,day);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.RoutineObject mObj = new PostsDatabaseObjects.RoutineObject();

                    mObj.exercise = cursor.getString(cursor.getColumnIndex(KEY_SCHEME_EXERCISE));
                    mObj.tier = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_TIER));

                    mObj.set1 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET1));
                    mObj.set2 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET2));
                    mObj.set3 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET3));
                    mObj.set4 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET4));
                    mObj.set5 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET5));
                    mObj.set6 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET6));
                    mObj.set7 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET7));
                    mObj.set8 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET8));
                    mObj.set9 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_SET9));

                    mObj.rep1 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP1));
                    mObj.rep2 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP2));
                    mObj.rep3 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP3));
                    mObj.rep4 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP4));
                    mObj.rep5 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP5));
                    mObj.rep6 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP6));
                    mObj.rep7 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP7));
                    mObj.rep8 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP8));
                    mObj.rep9 = cursor.getInt(cursor.getColumnIndex(KEY_SCHEME_REP9));

                    // Each cursor row becomes a new object, so the list holds one entry per scheme
                    // row for that day, in scan order.
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Both arrays must have at least nine elements. reps[i] goes into rep(i+1) and percs[i] into
     * set(i+1), so percs[0] lands in set1. A shorter array throws ArrayIndexOutOfBoundsException
     * before the database is touched, and elements past the ninth are ignored.
     */
    public void UpdateScheme(int day, int tier, int[] reps, int[] percs){
        ContentValues cv = new ContentValues();
        cv.put(KEY_SCHEME_REP1, reps[0]);
        cv.put(KEY_SCHEME_REP2, reps[1]);
        cv.put(KEY_SCHEME_REP3, reps[2]);
        cv.put(KEY_SCHEME_REP4, reps[3]);
        cv.put(KEY_SCHEME_REP5, reps[4]);
        cv.put(KEY_SCHEME_REP6, reps[5]);
        cv.put(KEY_SCHEME_REP7, reps[6]);
        cv.put(KEY_SCHEME_REP8, reps[7]);
        cv.put(KEY_SCHEME_REP9, reps[8]);

        cv.put(KEY_SCHEME_SET1, percs[0]);
        cv.put(KEY_SCHEME_SET2, percs[1]);
        cv.put(KEY_SCHEME_SET3, percs[2]);
        cv.put(KEY_SCHEME_SET4, percs[3]);
        cv.put(KEY_SCHEME_SET5, percs[4]);
        cv.put(KEY_SCHEME_SET6, percs[5]);
        cv.put(KEY_SCHEME_SET7, percs[6]);
        cv.put(KEY_SCHEME_SET8, percs[7]);
        cv.put(KEY_SCHEME_SET9, percs[8]);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Every row with this day and tier gets the same nine pairs. A day and tier with no
            // row updates nothing, and no row is added.
            db.update(TABLE_PROGRAM_SCHEME, cv, KEY_SCHEME_DAY + " = ? AND "+ KEY_SCHEME_TIER + " = ?",
                    new String[]{Integer.toString(day), Integer.toString(tier)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renames the exercise in every scheme row for the given day and tier. The rep and set columns
     * are left as they are.
     */
    public void UpdateExercise(String exercise, int day, int tier){
        ContentValues cv = new ContentValues();

        cv.put(KEY_SCHEME_EXERCISE, exercise);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.update(TABLE_PROGRAM_SCHEME, cv, KEY_SCHEME_DAY + " = ? AND "+ KEY_SCHEME_TIER + " = ?",
                    new String[]{Integer.toString(day), Integer.toString(tier)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one log row from the set object, storing its day, exercise, completion flag, reps,
     * weight, week and date as given. Returns the new id, or -1 after a logged rollback.
     */
    public long AddWorkoutSets(PostsDatabaseObjects.ExerciseSet mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_LOG_DAY, mObj.day);
            values.put(KEY_LOG_EXERCISE, mObj.exercise);
            values.put(KEY_LOG_ISCOMPLETE, mObj.iscomplete);
            values.put(KEY_LOG_REPS, mObj.reps);
            values.put(KEY_LOG_WEIGHT, mObj.weight);
            values.put(KEY_LOG_WEEK, mObj.week);
            values.put(KEY_LOG_DATE, mObj.date);

            entryId = db.insertOrThrow(TABLE_LOG_EXERCISES, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Marks the log row with the given id as complete or not and writes the date at the same time.
     * Passing a null Boolean throws a NullPointerException during unboxing, before any database
     * call.
     */
    public void UpdateExerciseComplete(int id, Boolean iscomplete, String date){
        ContentValues cv = new ContentValues();
        int dbval = 0;
        // true is stored as 1 and false as 0, the two values the readers below look for.
        if(iscomplete){
            dbval = 1;
        }

        cv.put(KEY_LOG_ISCOMPLETE, dbval);
        cv.put(KEY_LOG_DATE, date);


        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            // id is an int, so the concatenated where clause is plain numeric, such as id=42. An
            // id with no row updates nothing.
            db.update(TABLE_LOG_EXERCISES, cv, KEY_LOG_ID + "=" + id, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites the reps and weight of one log row, found by id. The completion flag and date are
     * left as they are.
     */
    public void UpdateExerciseWeights(int id, int reps, float weight){
        ContentValues cv = new ContentValues();
        cv.put(KEY_LOG_REPS, reps);
        cv.put(KEY_LOG_WEIGHT, weight);



        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {

            db.update(TABLE_LOG_EXERCISES, cv, KEY_LOG_ID + "=" + id, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every log row for one week and day, whether complete or not, with each id filled in.
     * The caller can then update or delete those exact rows. For example, week 3 and day 2 run
     * "... WHERE day=2 AND week=3".
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> CheckSetsPresent(int week, int day){
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
            String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s=%s AND %s=%s", TABLE_LOG_EXERCISES,
                        KEY_LOG_DAY,day, KEY_LOG_WEEK, week);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {

            if (cursor.moveToFirst()) {
                do {
                    Boolean iscomplete = true;
                    // Only a stored 0 is read as incomplete. Any other value is read as complete.
                    if(cursor.getInt(cursor.getColumnIndex(KEY_LOG_ISCOMPLETE)) == 0){iscomplete = false;}
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_DAY)),
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    iscomplete,
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_WEEK))
                            );
                    // The id is set after construction because the ExerciseSet constructor used
                    // here takes no id.
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_LOG_ID));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Returns only completed sets, newest week first and, within a week, highest day first. Rows
     * that share both week and day come back in no defined order. The id of each row is filled in.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> FetchAllLoggedSets() {
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
        // The quoted '1' matches the stored integer 1, because SQLite applies the column's INTEGER
        // affinity to the text before comparing.
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' ORDER BY %s DESC, %s DESC",
                        TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_WEEK, KEY_LOG_DAY);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Boolean iscomplete = true;
                    if(cursor.getInt(cursor.getColumnIndex(KEY_LOG_ISCOMPLETE)) == 0){iscomplete = false;}
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_DAY)),
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    iscomplete,
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_WEEK))
                            );
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_LOG_ID));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Reads the completed sets of one exercise at an earlier day and week. They are returned
     * relabelled with curday and curweek and marked incomplete, with no id or date. For example,
     * 100 x 5 logged at day 1, week 2 comes back as 100 x 5 at curday and curweek, not complete.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> FetchRecentExerciseSets(String exercise, int day, int week, int curweek, int curday) {
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' AND %s=? AND %s='%s' AND %s='%s'",
                        TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_EXERCISE, KEY_LOG_DAY, day, KEY_LOG_WEEK, week);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(exercise)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    // curday and curweek replace the row's own day and week in the returned
                    // object.
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    curday,
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    false,
                                    curweek
                            );
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Returns every completed set of one exercise across all weeks, with the date copied from each
     * row. The id is not set, and there is no ORDER BY, so rows come back in scan order.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> FetchLoggedExercise(String exercise) {
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' AND %s=?",
                        TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_EXERCISE);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(exercise)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_DAY)),
                                    exercise,
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    true,
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_WEEK))
                            );
                    // The date is read from the row because the query does not fix it. It is null
                    // for completed rows that were never given one.
                    mObj.date = cursor.getString(cursor.getColumnIndex(KEY_LOG_DATE));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Removes every log row whose iscomplete is 0, across all weeks and days. A row whose
     * iscomplete is NULL does not satisfy =0 and is kept.
     */
    public void DeleteUncompleted(){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE + "=0", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete set");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the single log row with this id, complete or not. An id with no row deletes nothing.
     */
    public void DeleteSet(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_LOG_EXERCISES, KEY_LOG_ID + "=" + id, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete set");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns each distinct date among completed sets once, in no defined order. Completed rows
     * without a date add one null entry, since DISTINCT groups NULLs together.
     */
    public ArrayList<String> FetchUnqiueSetDates(){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<String> dates = new ArrayList<>();
        String ENTRIES_SELECT_QUERY = String.format("SELECT DISTINCT %s FROM %s WHERE %s='1'",
                KEY_LOG_DATE, TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE);
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    dates.add(cursor.getString(cursor.getColumnIndex(KEY_LOG_DATE)));
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return dates;
    }

    /**
     * Returns the completed sets logged on exactly this date string, each marked complete. The
     * date is matched as text, so the format used by the caller must match the one stored.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> QueryLogsForDate(String date){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<PostsDatabaseObjects.ExerciseSet> dates = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' AND %s=?",
                TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_DATE);
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(date)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_DAY)),
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    true,
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_WEEK))
                            );
                    // The argument is reused rather than reading the column, because the where
                    // clause already fixes the date.
                    mObj.date = date;
                    dates.add(mObj);
                } while (cursor.moveToNext());
            } //do while loop
        } catch(Exception e){
                Log.d("ContentValues", "Error while trying to get sets from database");
        }finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return dates;
    }

    /**
     * Deletes all log rows for the week and day whatever their completion, so completed history
     * for that session is removed as well.
     */
    public void DeleteWorkoutDay(int day, int week){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Both numbers are placed straight into the SQL. For example, week 4 and day 1 give
            // "week=4 AND day=1". The count of removed rows is only logged.
            int x = db.delete(TABLE_LOG_EXERCISES, KEY_LOG_WEEK + "=" + week + " AND " +
                                                    KEY_LOG_DAY + "=" +day, null);
            db.setTransactionSuccessful();
            Log.d("tag", "deleted: "+x);
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete set");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the same query as FetchRecentExerciseSets, but keeps the searched day and week on each
     * result. The results are still marked incomplete and carry no id or date.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> FetchExerciseWeekSets(String exercise, int day, int week){
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' AND %s=? AND %s='%s' AND %s='%s'",
                        TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_EXERCISE, KEY_LOG_DAY, day, KEY_LOG_WEEK, week);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(exercise)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    day,
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    false,
                                    week
                            );
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    public Boolean CheckIfComplete(int id){
        // a missing row or a failed read counts as complete
        Boolean finished = true;
        // The id is quoted as text, and the integer primary key still matches it. For example,
        // '42' finds row 42.
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT %s FROM %s WHERE %s='%s'",
                        KEY_LOG_ISCOMPLETE, TABLE_LOG_EXERCISES, KEY_LOG_ID, id);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                    // When the row exists, only a stored 1 gives true, so a stored 0 gives false.
                    finished = cursor.getInt(cursor.getColumnIndex(KEY_LOG_ISCOMPLETE)) == 1;
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return finished;
    }

    /**
     * Finds completed sets whose date is NULL and returns them with their ids. UpdateExerciseDate
     * uses those ids to write a date back to each row.
     */
    public ArrayList<PostsDatabaseObjects.ExerciseSet> FetchBrokenExercises(){
        ArrayList<PostsDatabaseObjects.ExerciseSet> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='1' AND %s IS NULL",
                        TABLE_LOG_EXERCISES, KEY_LOG_ISCOMPLETE, KEY_LOG_DATE);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.ExerciseSet mObj =
                            new PostsDatabaseObjects.ExerciseSet(
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_DAY)),
                                    cursor.getString(cursor.getColumnIndex(KEY_LOG_EXERCISE)),
                                    cursor.getFloat(cursor.getColumnIndex(KEY_LOG_WEIGHT)),
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_REPS)),
                                    true,
                                    cursor.getInt(cursor.getColumnIndex(KEY_LOG_WEEK))
                            );
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_LOG_ID));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get broken sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Returns the date of the most recently inserted log row, meaning the highest id, that has the
     * same day and week as the given set, whatever its completion. That date can itself be NULL,
     * in which case the result is null, just as when no row matches.
     */
    public String FetchBrokenDate(PostsDatabaseObjects.ExerciseSet cObj){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT %s FROM %s WHERE  %s='%s' AND %s='%s' ORDER BY %s DESC",
                        KEY_LOG_DATE, TABLE_LOG_EXERCISES, KEY_LOG_DAY, cObj.day,
                        KEY_LOG_WEEK, cObj.week, KEY_LOG_ID);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        String date = null;
        try {
            if (cursor.moveToFirst()) {
                date = cursor.getString(cursor.getColumnIndex(KEY_LOG_DATE));
                // After this close, the isClosed check in finally skips a second close.
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get broken sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return date;
    }

    /**
     * Does not use its argument. It returns the greatest non-null date among all completed sets,
     * or null if there is none. Dates are TEXT, so the comparison goes character by character: "9"
     * sorts after "10" because '9' is greater than '1'.
     */
    public String FetchBrokenDateSecond(PostsDatabaseObjects.ExerciseSet cObj){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT %s FROM %s WHERE %s IS NOT NULL AND %s='1' ORDER BY %s DESC",
                        KEY_LOG_DATE, TABLE_LOG_EXERCISES, KEY_LOG_DATE, KEY_LOG_ISCOMPLETE,
                        KEY_LOG_DATE);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        String date = null;
        try {
            if (cursor.moveToFirst()) {
                date = cursor.getString(cursor.getColumnIndex(KEY_LOG_DATE));
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get broken sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return date;
    }

    /**
     * Writes each set's date to the row with that set's id, all inside one transaction. An
     * exception on any row rolls back every date written before it. A set whose id matches no row
     * updates nothing.
     */
    public void UpdateExerciseDate(ArrayList<PostsDatabaseObjects.ExerciseSet> cObjList){

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for(PostsDatabaseObjects.ExerciseSet set : cObjList){
                // Create the ContentValues object
                ContentValues cv = new ContentValues();
                cv.put(KEY_LOG_DATE, set.date);

                // The id is an int concatenated into the where clause, and each date goes in
                // through ContentValues as a bound value.
                db.update(TABLE_LOG_EXERCISES, cv, KEY_LOG_ID + "=" + set.id, null);
            }
            db.setTransactionSuccessful();


        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Appends a row of four training maxes and returns its id, or -1 after a logged rollback. The
     * id comes from SQLite, so it is one more than the largest id currently in the table.
     */
    public long AddTrainingMaxes(PostsDatabaseObjects.TrainingMaxes mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_MAXES_BENCH, mObj.bench);
            values.put(KEY_MAXES_DEAD, mObj.dead);
            values.put(KEY_MAXES_OHP, mObj.ohp);
            values.put(KEY_MAXES_SQUAT, mObj.squat);

            entryId = db.insertOrThrow(TABLE_MAXES_RECORD, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Returns every training-max row with its id, in the order SQLite scans them. Use
     * FetchDescendingTrainingMax when the newest rows must come first.
     */
    public ArrayList<PostsDatabaseObjects.TrainingMaxes> FetchTrainingMax() {
        ArrayList<PostsDatabaseObjects.TrainingMaxes> tms = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s", TABLE_MAXES_RECORD);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.TrainingMaxes mObj = new PostsDatabaseObjects.TrainingMaxes();

                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_MAXES_ID));
                    mObj.dead = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_DEAD));
                    mObj.squat = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_SQUAT));
                    mObj.bench = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_BENCH));
                    mObj.ohp = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_OHP));

                    tms.add(mObj);
                } while (cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return tms;
    }

    /**
     * Returns every training-max row, highest id first, so element 0 is the most recently added
     * row as long as the ids have not been renumbered out of that order.
     */
    public ArrayList<PostsDatabaseObjects.TrainingMaxes> FetchDescendingTrainingMax() {
        ArrayList<PostsDatabaseObjects.TrainingMaxes> tms = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s ORDER BY %s DESC", TABLE_MAXES_RECORD, KEY_MAXES_ID);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.TrainingMaxes mObj = new PostsDatabaseObjects.TrainingMaxes();

                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_MAXES_ID));
                    mObj.dead = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_DEAD));
                    mObj.squat = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_SQUAT));
                    mObj.bench = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_BENCH));
                    mObj.ohp = cursor.getFloat(cursor.getColumnIndex(KEY_MAXES_OHP));

                    tms.add(mObj);
                } while (cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return tms;
    }

    /**
     * Overwrites the four values of the row whose id is 1. If no such row exists, nothing changes
     * and no row is added.
     */
    public void updateInitialTms(PostsDatabaseObjects.TrainingMaxes mObj) {
        // Create the ContentValues object
        ContentValues cv = new ContentValues();
        cv.put(KEY_MAXES_BENCH, mObj.bench);
        cv.put(KEY_MAXES_SQUAT, mObj.squat);
        cv.put(KEY_MAXES_DEAD, mObj.dead);
        cv.put(KEY_MAXES_OHP, mObj.ohp);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {
            // The "1" is bound as text, which the integer primary key compares equal to 1.
            db.update(TABLE_MAXES_RECORD, cv, KEY_MAXES_ID + " = ?", new String[]{"1"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites the four values of the row whose id matches mObj.id. The id comes from a row
     * earlier read by one of the Fetch methods above.
     */
    public void updatePastTms(PostsDatabaseObjects.TrainingMaxes mObj) {
        // Create the ContentValues object
        ContentValues cv = new ContentValues();
        cv.put(KEY_MAXES_BENCH, mObj.bench);
        cv.put(KEY_MAXES_SQUAT, mObj.squat);
        cv.put(KEY_MAXES_DEAD, mObj.dead);
        cv.put(KEY_MAXES_OHP, mObj.ohp);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {
            db.update(TABLE_MAXES_RECORD, cv, KEY_MAXES_ID + " = ?", new String[]{String.valueOf(mObj.id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Deletes one training-max row by id. This can leave a gap in the id sequence, which
     * UpdateIdColumn closes.
     */
    public void DeleteWeekTms(int id){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int x = db.delete(TABLE_MAXES_RECORD, KEY_MAXES_ID + "=" + id, null);
            db.setTransactionSuccessful();
            Log.d("tag", "deleted " +x);
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete set");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Renumbers the training-max ids to 1, 2, 3 and so on, in ascending order of their current
     * ids. There is no transaction, so each update commits by itself, and an error partway through
     * leaves the earlier renumbering in place.
     */
    public void UpdateIdColumn(){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s ORDER BY %s ASC", TABLE_MAXES_RECORD, KEY_MAXES_ID);

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                // Counts up from 1 by one for each row visited. With positive ids it never exceeds
                // the id of the row being moved.
                int currentId = 1;
                do {
                    ContentValues values = new ContentValues();
                    values.put(KEY_MAXES_ID, currentId);
                    // Rows are visited in ascending order, so the target id is either the row's
                    // own id or one that an earlier row has already given up. For example, ids 1,
                    // 3 and 4 become 1, 2 and 3, and the row with id 1 is rewritten to 1
                    // unchanged.
                    db.update(TABLE_MAXES_RECORD, values, KEY_MAXES_ID + " = ? ",
                            new String[]{
                                    Integer.toString(cursor.getInt(cursor.getColumnIndex(KEY_MAXES_ID)))});
                    currentId++;
                } while (cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
    }

    /**
     * Inserts one accessory exercise with its three muscle columns and returns its id, or -1 after
     * a logged rollback.
     */
    public long AddAccessoryExercise(PostsDatabaseObjects.AccessoryExercises mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_ACCESSORY_EXERCISE, mObj.exercise);
            values.put(KEY_ACCESSORY_MUSCLE_P, mObj.musclePrimary);
            values.put(KEY_ACCESSORY_MUSCLE_S, mObj.muscleSecondary);
            values.put(KEY_ACCESSORY_MUSCLE_T, mObj.muscleTertiary);

            entryId = db.insertOrThrow(TABLE_ACCESSORY_EXERCISES, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Returns all accessory exercises sorted by name. Only the name, the primary muscle and the id
     * reach each object; the secondary and tertiary columns are not read.
     */
    public ArrayList<PostsDatabaseObjects.AccessoryExercises> FetchAllAccessories(){
        ArrayList<PostsDatabaseObjects.AccessoryExercises> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s ORDER BY %s", TABLE_ACCESSORY_EXERCISES, KEY_ACCESSORY_EXERCISE);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.AccessoryExercises mObj =
                        new PostsDatabaseObjects.AccessoryExercises(
                                cursor.getString(cursor.getColumnIndex(KEY_ACCESSORY_EXERCISE)),
                                cursor.getString(cursor.getColumnIndex(KEY_ACCESSORY_MUSCLE_P))
                        );
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_ACCESSORY_ID));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Returns the accessories whose primary muscle equals target, sorted by name, in the same
     * shape as FetchAllAccessories. No match gives an empty list.
     */
    public ArrayList<PostsDatabaseObjects.AccessoryExercises> FetchQueryAccessories(String target){
        ArrayList<PostsDatabaseObjects.AccessoryExercises> exercises = new ArrayList<>();
        String ENTRIES_SELECT_QUERY = String.format(
                "SELECT * FROM %s WHERE %s=? ORDER BY %s",
                TABLE_ACCESSORY_EXERCISES, KEY_ACCESSORY_MUSCLE_P, KEY_ACCESSORY_EXERCISE);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(target)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.AccessoryExercises mObj =
                            new PostsDatabaseObjects.AccessoryExercises(
                                    cursor.getString(cursor.getColumnIndex(KEY_ACCESSORY_EXERCISE)),
                                    cursor.getString(cursor.getColumnIndex(KEY_ACCESSORY_MUSCLE_P))
                            );
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_ACCESSORY_ID));
                    exercises.add(mObj);
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return exercises;
    }

    /**
     * Inserts one extra-tier row, including amrap and all nine rep and set pairs, and logs and
     * returns its id. The result is -1 after a failure.
     */
    public long AddExtraTierObject(PostsDatabaseObjects.ExtraRoutineObject mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_EXTRA_AMRAP, mObj.amrap);
            values.put(KEY_EXTRA_DAY, mObj.day);
            values.put(KEY_EXTRA_TIER, mObj.tier);
            values.put(KEY_EXTRA_EXERCISE, mObj.exercise);
            values.put(KEY_EXTRA_REP1, mObj.rep1);
            values.put(KEY_EXTRA_REP2, mObj.rep2);
            values.put(KEY_EXTRA_REP3, mObj.rep3);
            values.put(KEY_EXTRA_REP4, mObj.rep4);
            values.put(KEY_EXTRA_REP5, mObj.rep5);
            values.put(KEY_EXTRA_REP6, mObj.rep6);
            values.put(KEY_EXTRA_REP7, mObj.rep7);
            values.put(KEY_EXTRA_REP8, mObj.rep8);
            values.put(KEY_EXTRA_REP9, mObj.rep9);
            values.put(KEY_EXTRA_SET1, mObj.set1);
            values.put(KEY_EXTRA_SET2, mObj.set2);
            values.put(KEY_EXTRA_SET3, mObj.set3);
            values.put(KEY_EXTRA_SET4, mObj.set4);
            values.put(KEY_EXTRA_SET5, mObj.set5);
            values.put(KEY_EXTRA_SET6, mObj.set6);
            values.put(KEY_EXTRA_SET7, mObj.set7);
            values.put(KEY_EXTRA_SET8, mObj.set8);
            values.put(KEY_EXTRA_SET9, mObj.set9);

            entryId = db.insertOrThrow(TABLE_EXTRA_TIER, null, values);
            Log.d("tag", "entered: "+ entryId);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Returns the first extra-tier row for this day and tier with every column filled, or null
     * when nothing matches or the read throws. The quoted day and tier still match the INTEGER
     * columns through numeric affinity.
     */
    public PostsDatabaseObjects.ExtraRoutineObject FetchQueryTierObject(int day, int tier){
        String ENTRIES_SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s='%s' AND %s='%s'", TABLE_EXTRA_TIER, KEY_EXTRA_DAY,day,KEY_EXTRA_TIER, tier);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);

        try {
            if (cursor.moveToFirst()) {
                    PostsDatabaseObjects.ExtraRoutineObject object = new PostsDatabaseObjects.ExtraRoutineObject();
                    object.id = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_ID));
                    object.exercise = cursor.getString(cursor.getColumnIndex(KEY_EXTRA_EXERCISE));
                    object.tier = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_TIER));
                    object.day = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_DAY));
                    object.amrap = cursor.getString(cursor.getColumnIndex(KEY_EXTRA_AMRAP));

                    object.rep1 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP1));
                    object.rep2 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP2));
                    object.rep3 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP3));
                    object.rep4 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP4));
                    object.rep5 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP5));
                    object.rep6 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP6));
                    object.rep7 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP7));
                    object.rep8 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP8));
                    object.rep9 = cursor.getInt(cursor.getColumnIndex(KEY_EXTRA_REP9));

                    object.set1 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET1));
                    object.set2 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET2));
                    object.set3 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET3));
                    object.set4 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET4));
                    object.set5 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET5));
                    object.set6 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET6));
                    object.set7 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET7));
                    object.set8 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET8));
                    object.set9 = cursor.getFloat(cursor.getColumnIndex(KEY_EXTRA_SET9));

                // Closed here because the return skips the close at the end of the method.
                cursor.close();
                return object;
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        }
        cursor.close();
        return null;
    }

    /**
     * Rewrites every column of the row whose id is mObj.id, including day and tier, so the same
     * call can move a row to another slot. An id with no row changes nothing, and the logged count
     * is then 0.
     */
    public void UpdateTierObject(PostsDatabaseObjects.ExtraRoutineObject mObj){

        ContentValues values = new ContentValues();
        values.put(KEY_EXTRA_AMRAP, mObj.amrap);
        values.put(KEY_EXTRA_DAY, mObj.day);
        values.put(KEY_EXTRA_TIER, mObj.tier);
        values.put(KEY_EXTRA_EXERCISE, mObj.exercise);

        values.put(KEY_EXTRA_REP1, mObj.rep1);
        values.put(KEY_EXTRA_REP2, mObj.rep2);
        values.put(KEY_EXTRA_REP3, mObj.rep3);
        values.put(KEY_EXTRA_REP4, mObj.rep4);
        values.put(KEY_EXTRA_REP5, mObj.rep5);
        values.put(KEY_EXTRA_REP6, mObj.rep6);
        values.put(KEY_EXTRA_REP7, mObj.rep7);
        values.put(KEY_EXTRA_REP8, mObj.rep8);
        values.put(KEY_EXTRA_REP9, mObj.rep9);

        values.put(KEY_EXTRA_SET1, mObj.set1);
        values.put(KEY_EXTRA_SET2, mObj.set2);
        values.put(KEY_EXTRA_SET3, mObj.set3);
        values.put(KEY_EXTRA_SET4, mObj.set4);
        values.put(KEY_EXTRA_SET5, mObj.set5);
        values.put(KEY_EXTRA_SET6, mObj.set6);
        values.put(KEY_EXTRA_SET7, mObj.set7);
        values.put(KEY_EXTRA_SET8, mObj.set8);
        values.put(KEY_EXTRA_SET9, mObj.set9);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {
            int updated = db.update(TABLE_EXTRA_TIER, values,  KEY_EXTRA_ID + " = ? ",  new String[]{String.valueOf(mObj.id)});
            db.setTransactionSuccessful();
           Log.d("tag", "updated " +updated+" "+mObj.id);
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the extra-tier row with this id. The count of removed rows is logged.
     */
    public void DeleteExtraTier(int id){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int x = db.delete(TABLE_EXTRA_TIER, KEY_EXTRA_ID + "=" + id, null);
            db.setTransactionSuccessful();
            Log.d("tag", "deleted " +x);
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete set");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Appends a custom training max for a name and week even when that pair already exists.
     * Duplicates can therefore build up, and GetExtraTrainingMax reads whichever matching row
     * comes first.
     */
    public long AddCustomTmValue(PostsDatabaseObjects.CustomTmObject mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();

        // Logged before the insert, so the week appears in the log even when the insert then
        // fails.
        Log.d("tag", "week entered: "+mObj.week);
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_CUSTOM_NAME, mObj.name);
            values.put(KEY_CUSTOM_VALUE, mObj.value);
            values.put(KEY_CUSTOM_WEEK, mObj.week);

            entryId = db.insertOrThrow(TABLE_CUSTOM_TMS, null, values);
            Log.d("tag", "entered: " + entryId);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Returns each distinct custom-TM name once, as an array. When the table has no rows it
     * returns null rather than an empty array, so callers must check for null.
     */
    public String[] FetchCustomTmNames(){
        String[] names = null;
        String ENTRIES_SELECT_QUERY = String.format("SELECT DISTINCT %s FROM %s",
                KEY_CUSTOM_NAME, TABLE_CUSTOM_TMS);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        ArrayList<String> namesList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    namesList.add(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_NAME)));
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            cursor.close();
        }
        // The presized array is filled by toArray and returned, with one element per distinct
        // name.
        if(namesList.size() > 0){
            String[] list = new String[namesList.size()];
            names = namesList.toArray(list);
        }
        return names;
    }

    /**
     * Counts the custom-TM rows for a week by adding one list entry per cursor row and returning
     * the list size. The result is 0 when there are no rows or the query fails before the first
     * row.
     */
    public int FetchCustomTmCount(int week){
        Log.d("tag", "week: "+ week);
        String ENTRIES_SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s=%s", TABLE_CUSTOM_TMS, KEY_CUSTOM_WEEK, week);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        ArrayList<Integer> mList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    mList.add(1);
                    Log.d("tag", "added count");
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            cursor.close();
        }
        return mList.size();
    }

    /**
     * Returns every custom-TM row for one week with name, value and id. Duplicate names for that
     * week each appear.
     */
    public ArrayList<PostsDatabaseObjects.CustomTmObject> FetchCustomTms(int week){
        Log.d("tag", "week: "+week);
        String ENTRIES_SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s=%s", TABLE_CUSTOM_TMS, KEY_CUSTOM_WEEK, week);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        ArrayList<PostsDatabaseObjects.CustomTmObject> mList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.CustomTmObject mObj = new PostsDatabaseObjects.CustomTmObject();
                    mObj.name = cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_NAME));
                    // The week is copied from the argument rather than read, because the where
                    // clause already fixes it.
                    mObj.week = week;
                    mObj.value = cursor.getFloat(cursor.getColumnIndex(KEY_CUSTOM_VALUE));
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_ID));
                    mList.add(mObj);
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            cursor.close();
        }
        return mList;
    }

    /**
     * Changes only the value of the row whose id is mObj.id. The name and week stay as they were.
     */
    public void UpdateCustomTm(PostsDatabaseObjects.CustomTmObject mObj){
        ContentValues values = new ContentValues();
        values.put(KEY_CUSTOM_VALUE, mObj.value);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        try {
            int updated = db.update(TABLE_CUSTOM_TMS, values,  KEY_CUSTOM_ID + " = ? ",  new String[]{String.valueOf(mObj.id)});
            db.setTransactionSuccessful();
            Log.d("tag", "updated " +updated+" "+mObj.id);
        } catch (Exception e) {
            Log.d("ContentValues", "Error updating Entry");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the value of the first row for that week and name, or 0f when there is none or the
     * read throws. A missing max and a stored 0 therefore look the same. The boxed Float result is
     * never null.
     */
    public Float GetExtraTrainingMax(int week, String base){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s='%s' AND %s=?", TABLE_CUSTOM_TMS, KEY_CUSTOM_WEEK,
                        week, KEY_CUSTOM_NAME);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(base)});
        try {
            if (cursor.moveToFirst()) {
                // Read as a primitive float and autoboxed on return.
                float weight = cursor.getFloat(cursor.getColumnIndex(KEY_CUSTOM_VALUE));
                cursor.close();
                return weight;
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            cursor.close();
        }
        return 0f;
    }

    /**
     * Returns every stored week's value for one name, with week and id, in scan order rather than
     * by week.
     */
    public ArrayList<PostsDatabaseObjects.CustomTmObject> FetchCustomTmsHistory(String base){
        String ENTRIES_SELECT_QUERY = String.format("SELECT * FROM %s WHERE %s=?", TABLE_CUSTOM_TMS, KEY_CUSTOM_NAME);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(base)});
        ArrayList<PostsDatabaseObjects.CustomTmObject> mList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    PostsDatabaseObjects.CustomTmObject mObj = new PostsDatabaseObjects.CustomTmObject();
                    mObj.name = cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_NAME));
                    mObj.week = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_WEEK));
                    mObj.value = cursor.getFloat(cursor.getColumnIndex(KEY_CUSTOM_VALUE));
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_ID));
                    mList.add(mObj);
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            cursor.close();
        }
        return mList;
    }

    /**
     * Inserts a bodyweight entry for a date and returns its id, or -1 after a logged rollback. A
     * second entry for the same date is not prevented here.
     */
    public long AddBodyweight (PostsDatabaseObjects.BodyWeightObject mObj){
        SQLiteDatabase db = getWritableDatabase();
        long entryId = -1;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_BODYWEIGHT_DATE, mObj.date);
            values.put(KEY_BODYWEIGHT_WEIGHT, mObj.value);

            entryId = db.insertOrThrow(TABLE_BODYWEIGHT, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
        return entryId;
    }

    /**
     * Looks up a bodyweight entry by its exact date text and returns the first match with its id,
     * or null when there is none.
     */
    public PostsDatabaseObjects.BodyWeightObject FetchTodaysBodyweight(String date) {
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s WHERE %s=?", TABLE_BODYWEIGHT, KEY_BODYWEIGHT_DATE);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, new String[]{String.valueOf(date)});

        try {
            if (cursor.moveToFirst()) {
                PostsDatabaseObjects.BodyWeightObject object = new PostsDatabaseObjects.BodyWeightObject();
                object.id = cursor.getInt(cursor.getColumnIndex(KEY_BODYWEIGHT_ID));
                object.date = cursor.getString(cursor.getColumnIndex(KEY_BODYWEIGHT_DATE));
                object.value = cursor.getFloat(cursor.getColumnIndex(KEY_BODYWEIGHT_WEIGHT));
                cursor.close();
                return object;
            }
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Finds rows by date rather than id, so every entry sharing that date gets the new weight. A
     * date with no entry updates nothing and adds no row.
     */
    public void UpdateBodyweight(PostsDatabaseObjects.BodyWeightObject mObj){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_BODYWEIGHT_WEIGHT, mObj.value);

            db.update(TABLE_BODYWEIGHT, values, KEY_BODYWEIGHT_DATE + "=?", new String[]{String.valueOf(mObj.date)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to add set to database");
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Builds the bodyweight list items, most recently inserted first, and appends the units text
     * to each displayed weight.
     */
    public ArrayList<FragmentBodyweightList.listItem> FetchAllBodyweight(String units){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT * FROM %s ORDER BY %s DESC", TABLE_BODYWEIGHT, KEY_BODYWEIGHT_ID);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        ArrayList<FragmentBodyweightList.listItem> mItemList = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                // Each item gets the date text; a label such as "80.5 kg" for weight 80.5 and
                // units "kg"; the date parsed as dd/MM/yy in the default time zone and divided by
                // 86,400,000 ms to give whole days since the epoch (172,800,000 ms gives 2); and
                // the raw weight. A date that fails to parse throws ParseException, which is
                // caught below, so the list ends at that row.
                mItemList.add(new FragmentBodyweightList.listItem(
                        cursor.getString(cursor.getColumnIndex(KEY_BODYWEIGHT_DATE)),
                        (String.valueOf(cursor.getFloat(cursor.getColumnIndex(KEY_BODYWEIGHT_WEIGHT)))+" "+units),
                        new SimpleDateFormat("dd/MM/yy").parse(cursor.getString(cursor.getColumnIndex(KEY_BODYWEIGHT_DATE))).getTime()/ 86400000,
                        cursor.getFloat(cursor.getColumnIndex(KEY_BODYWEIGHT_WEIGHT))

                ));
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return mItemList;
    }

    /**
     * Returns each bodyweight date once, ordered by descending id, so recently added dates come
     * first.
     */
    public ArrayList<String> FetchAllBodyweightDates(){
        String ENTRIES_SELECT_QUERY =
                String.format("SELECT DISTINCT %s FROM %s ORDER BY %s DESC",
                        KEY_BODYWEIGHT_DATE, TABLE_BODYWEIGHT, KEY_BODYWEIGHT_ID);

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        ArrayList<String> mItemList = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                do {
                    mItemList.add(cursor.getString(cursor.getColumnIndex(KEY_BODYWEIGHT_DATE)));
                } while(cursor.moveToNext());
            } //do while loop
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }//end try catch
        return mItemList;
    }

    /**
     * Collects the exercise names used in the extra tier and scheme tables and maps each to its
     * base lift. Bases named "Bench", "Squat", "Dead" or "Ohp" are dropped. For each remaining
     * base it returns the custom TM row with the highest week, stamped with the requested week
     * instead of the stored one.
     */
    public ArrayList<PostsDatabaseObjects.CustomTmObject> FetchInUseTms(int week){
        HashSet<String> mStringSet = new HashSet<>();

        String ENTRIES_SELECT_QUERY = String.format("SELECT DISTINCT %s FROM %s",
                KEY_EXTRA_EXERCISE, TABLE_EXTRA_TIER);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A HashSet is used so that a name appearing many times, or in both tables, is
                    // looked up only once.
                    mStringSet.add(cursor.getString(cursor.getColumnIndex(KEY_EXTRA_EXERCISE)));
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        String ENTRIES_SELECT_QUERY2 = String.format("SELECT DISTINCT %s FROM %s",
                KEY_SCHEME_EXERCISE, TABLE_PROGRAM_SCHEME);
        // The same handle is reused, and the earlier cursor was closed in finally before this
        // variable is reassigned.
        cursor = db.rawQuery(ENTRIES_SELECT_QUERY2, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    mStringSet.add(cursor.getString(cursor.getColumnIndex(KEY_SCHEME_EXERCISE)));
                } while(cursor.moveToNext());
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        HashSet<String> mBaseSet = new HashSet<>();
        for(String s : mStringSet){
            String ENTRIES_SELECT_QUERY3 =
                    String.format("SELECT %s FROM %s WHERE %s=?",
                    KEY_EXERCISE_BASE, TABLE_PRIMARY_EXERCISES,KEY_EXERCISE_NAME);
            // One query per distinct name. A name missing from primaryExercises adds no base.
            cursor = db.rawQuery(ENTRIES_SELECT_QUERY3, new String[]{String.valueOf(s)});
            try {
                if (cursor.moveToFirst()) {
                    // Only the first matching row's base is taken, so duplicate exercise names add
                    // a single base.
                    mBaseSet.add(cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_BASE)));
                }
            } catch (Exception e){
                Log.d("ContentValues", "Error while trying to get sets from database");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // These four base names are removed, so only the remaining bases reach the custom-TM
        // lookup.
        mBaseSet.remove("Bench");
        mBaseSet.remove("Squat");
        mBaseSet.remove("Dead");
        mBaseSet.remove("Ohp");

        ArrayList<PostsDatabaseObjects.CustomTmObject> mObjList = new ArrayList<>();

        for(String base : mBaseSet){
            String ENTRIES_SELECT_QUERY4 =
                    String.format("SELECT * FROM %s WHERE %s=? ORDER BY %s DESC", TABLE_CUSTOM_TMS, KEY_CUSTOM_NAME,
                            KEY_CUSTOM_WEEK);
            // ORDER BY week DESC puts the latest week first, and only that first row is read. A
            // base with no custom TM rows is left out of the result.
            cursor = db.rawQuery(ENTRIES_SELECT_QUERY4, new String[]{String.valueOf(base)});
            try {
                if (cursor.moveToFirst()) {
                    PostsDatabaseObjects.CustomTmObject mObj = new PostsDatabaseObjects.CustomTmObject();
                    mObj.name = cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_NAME));
                    // The requested week replaces the stored one. For example, a value last saved
                    // in week 3 comes back labelled with week 5 when week 5 is asked for.
                    mObj.week = week;
                    mObj.value = cursor.getFloat(cursor.getColumnIndex(KEY_CUSTOM_VALUE));
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_ID));
                    mObjList.add(mObj);
                }
            } catch (Exception e) {
                Log.d("ContentValues", "Error while trying to get sets from database");
            } finally {
                cursor.close();
            }
        }
        return mObjList;
    }

    /**
     * Maps an exercise name to its base lift and returns that base's custom training max from the
     * highest week, keeping the stored week. The result is null when the exercise is unknown or
     * the base has no custom TM.
     */
    public PostsDatabaseObjects.CustomTmObject FetchExercisesRecentTm(String exercise){
        SQLiteDatabase db = getReadableDatabase();

        String ENTRIES_SELECT_QUERY3 =
                String.format("SELECT %s FROM %s WHERE %s=?",
                        KEY_EXERCISE_BASE, TABLE_PRIMARY_EXERCISES,KEY_EXERCISE_NAME);
        Cursor cursor = db.rawQuery(ENTRIES_SELECT_QUERY3, new String[]{String.valueOf(exercise)});
        String base = null;
        try {
            if (cursor.moveToFirst()) {
                base = cursor.getString(cursor.getColumnIndex(KEY_EXERCISE_BASE));
            }
        } catch (Exception e){
            Log.d("ContentValues", "Error while trying to get sets from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // An exercise that is absent from primaryExercises, or whose base is NULL, stops here and
        // returns null.
        if(base == null){
            return null;
        } else {
            String ENTRIES_SELECT_QUERY4 =
                    String.format("SELECT * FROM %s WHERE %s=? ORDER BY %s DESC", TABLE_CUSTOM_TMS, KEY_CUSTOM_NAME,
                            KEY_CUSTOM_WEEK);
            // base is non-null at this point, so it is bound directly without String.valueOf.
            cursor = db.rawQuery(ENTRIES_SELECT_QUERY4, new String[]{base});
            try {
                if (cursor.moveToFirst()) {
                    PostsDatabaseObjects.CustomTmObject mObj = new PostsDatabaseObjects.CustomTmObject();
                    mObj.name = cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_NAME));
                    // Unlike FetchInUseTms, this keeps the stored week, so the caller sees which
                    // week the value belongs to.
                    mObj.week = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_WEEK));
                    mObj.value = cursor.getFloat(cursor.getColumnIndex(KEY_CUSTOM_VALUE));
                    mObj.id = cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_ID));
                    cursor.close();
                    return mObj;
                }
            } catch (Exception e) {
                Log.d("ContentValues", "Error while trying to get sets from database");
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Clears only the training-max and exercise-log tables, in one transaction. Exercises, scheme,
     * accessories, extra tier, custom TMs and bodyweight all remain. If either delete throws, both
     * are rolled back.
     */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();

        db.beginTransaction();
        try {
            db.delete(TABLE_MAXES_RECORD, null, null);
            db.delete(TABLE_LOG_EXERCISES, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("ContentValues", "Error while trying to delete all posts and users");
        } finally {
            db.endTransaction();
        }
    }

}

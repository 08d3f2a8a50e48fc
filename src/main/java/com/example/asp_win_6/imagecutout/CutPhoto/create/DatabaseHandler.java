/*
 * Maps TextInfo and ComponentInfo objects to rows and back through one SQLite file. getDbHandler
 * returns a single instance per process, built on the application context, so all callers share
 * one helper and its open database. The insert methods copy each getter into ContentValues keyed
 * by the column constants. The list methods run a filtered, ordered query and copy each column
 * back through the matching setter. onUpgrade drops both tables and creates them again, so raising
 * DATABASE_VERSION discards every saved template.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;

import java.util.ArrayList;

/**
 * The editors' template store: one table of text items (TextInfo) and one of sticker/shape items
 * (ComponentInfo), each row tagged with its template id and its place in the template's stacking
 * order (texts and stickers share one ORDER sequence). A sticker's in-memory bitmap is not stored.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "templates.db";
    /**
     * Raising this makes onUpgrade run on devices that already have the file, and that deletes all
     * stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_TEXT_INFO = "TEXT_INFO";
    private static final String TABLE_COMPONENT_INFO = "COMPONENT_INFO";

    // ORDER is an SQL keyword, so the column is ORDER_INDEX.
    private static final String KEY_ID = "ID";
    /**
     * The rows of one template are linked only by this value. There is no foreign key, and this
     * class has no delete method.
     */
    private static final String KEY_TEMPLATE_ID = "TEMPLATE_ID";
    /**
     * ORDER_INDEX is shared by both tables, so a text row and a component row of one template can
     * be put back into one stacking sequence.
     */
    private static final String KEY_ORDER = "ORDER_INDEX";
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_POS_X = "POS_X";
    private static final String KEY_POS_Y = "POS_Y";
    private static final String KEY_WIDTH = "WIDTH";
    private static final String KEY_HEIGHT = "HEIGHT";
    private static final String KEY_ROTATION = "ROTATION";
    private static final String KEY_FIELD_TWO = "FIELD_TWO";

    /**
     * Text-only columns, present only in TEXT_INFO.
     */
    private static final String KEY_TEXT = "TEXT";
    private static final String KEY_FONT_NAME = "FONT_NAME";
    private static final String KEY_TEXT_COLOR = "TEXT_COLOR";
    private static final String KEY_TEXT_ALPHA = "TEXT_ALPHA";
    private static final String KEY_SHADOW_COLOR = "SHADOW_COLOR";
    private static final String KEY_SHADOW_PROG = "SHADOW_PROG";
    private static final String KEY_BG_COLOR = "BG_COLOR";
    private static final String KEY_BG_DRAWABLE = "BG_DRAWABLE";
    private static final String KEY_BG_ALPHA = "BG_ALPHA";

    /**
     * Sticker/shape-only columns, present only in COMPONENT_INFO. RES_ID is a TEXT column, so
     * whatever the object holds is stored and read back as a string.
     */
    private static final String KEY_RES_ID = "RES_ID";
    private static final String KEY_COLORTYPE = "COLORTYPE";
    private static final String KEY_STC_OPACITY = "STC_OPACITY";
    private static final String KEY_STC_COLOR = "STC_COLOR";
    private static final String KEY_STKR_PATH = "STKR_PATH";
    private static final String KEY_STC_HUE = "STC_HUE";
    private static final String KEY_BITMAP_NAME = "BITMAP_NAME";

    /**
     * Created on first request and then reused for the life of the process.
     */
    private static DatabaseHandler dbHandler;

    /**
     * Synchronized so that two threads asking at the same moment can't each build a helper. The
     * application context keeps the static field from holding an Activity alive.
     */
    public static synchronized DatabaseHandler getDbHandler(Context context) {
        if (dbHandler == null) {
            dbHandler = new DatabaseHandler(context.getApplicationContext());
        }
        return dbHandler;
    }

    /**
     * Private, so every caller has to go through getDbHandler.
     */
    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // POS_X, POS_Y and ROTATION are REAL, and WIDTH and HEIGHT are INTEGER, matching the
        // getFloat and getInt reads below. ID is generated by SQLite and is never copied into the
        // info objects.
        db.execSQL("CREATE TABLE " + TABLE_TEXT_INFO + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TEMPLATE_ID + " INTEGER, "
                + KEY_TEXT + " TEXT, "
                + KEY_FONT_NAME + " TEXT, "
                + KEY_TEXT_COLOR + " INTEGER, "
                + KEY_TEXT_ALPHA + " INTEGER, "
                + KEY_SHADOW_COLOR + " INTEGER, "
                + KEY_SHADOW_PROG + " INTEGER, "
                + KEY_BG_COLOR + " INTEGER, "
                + KEY_BG_DRAWABLE + " TEXT, "
                + KEY_BG_ALPHA + " INTEGER, "
                + KEY_POS_X + " REAL, "
                + KEY_POS_Y + " REAL, "
                + KEY_WIDTH + " INTEGER, "
                + KEY_HEIGHT + " INTEGER, "
                + KEY_ROTATION + " REAL, "
                + KEY_TYPE + " TEXT, "
                + KEY_ORDER + " INTEGER, "
                + KEY_FIELD_TWO + " TEXT)");
        // The column order differs from TEXT_INFO, which doesn't matter because every read looks
        // its column up by name.
        db.execSQL("CREATE TABLE " + TABLE_COMPONENT_INFO + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TEMPLATE_ID + " INTEGER, "
                + KEY_POS_X + " REAL, "
                + KEY_POS_Y + " REAL, "
                + KEY_WIDTH + " INTEGER, "
                + KEY_HEIGHT + " INTEGER, "
                + KEY_ROTATION + " REAL, "
                + KEY_RES_ID + " TEXT, "
                + KEY_COLORTYPE + " TEXT, "
                + KEY_TYPE + " TEXT, "
                + KEY_STC_OPACITY + " INTEGER, "
                + KEY_STC_COLOR + " INTEGER, "
                + KEY_STKR_PATH + " TEXT, "
                + KEY_STC_HUE + " INTEGER, "
                + KEY_BITMAP_NAME + " TEXT, "
                + KEY_ORDER + " INTEGER, "
                + KEY_FIELD_TWO + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed even when a table is absent, so the recreate that
        // follows always runs.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEXT_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPONENT_INFO);
        // Both tables come back empty with the current schema.
        onCreate(db);
    }

    /** Stores one text item; returns the new row id (-1 on failure). */
    public long insertTextRow(TextInfo textInfo) {
        // ORDER is taken from the object as it is. Nothing here assigns it, and the list methods
        // sort by it, so the caller must set it before inserting.
        ContentValues values = new ContentValues();
        values.put(KEY_TEMPLATE_ID, textInfo.getTEMPLATE_ID());
        values.put(KEY_TEXT, textInfo.getTEXT());
        values.put(KEY_FONT_NAME, textInfo.getFONT_NAME());
        values.put(KEY_TEXT_COLOR, textInfo.getTEXT_COLOR());
        values.put(KEY_TEXT_ALPHA, textInfo.getTEXT_ALPHA());
        values.put(KEY_SHADOW_COLOR, textInfo.getSHADOW_COLOR());
        values.put(KEY_SHADOW_PROG, textInfo.getSHADOW_PROG());
        values.put(KEY_BG_COLOR, textInfo.getBG_COLOR());
        values.put(KEY_BG_DRAWABLE, textInfo.getBG_DRAWABLE());
        values.put(KEY_BG_ALPHA, textInfo.getBG_ALPHA());
        values.put(KEY_POS_X, textInfo.getPOS_X());
        values.put(KEY_POS_Y, textInfo.getPOS_Y());
        values.put(KEY_WIDTH, textInfo.getWIDTH());
        values.put(KEY_HEIGHT, textInfo.getHEIGHT());
        values.put(KEY_ROTATION, textInfo.getROTATION());
        values.put(KEY_TYPE, textInfo.getTYPE());
        values.put(KEY_ORDER, textInfo.getORDER());
        values.put(KEY_FIELD_TWO, textInfo.getFIELD_TWO());
        // getWritableDatabase opens or creates the file on first use. SQLiteDatabase.insert
        // returns -1 instead of throwing when the insert fails.
        return getWritableDatabase().insert(TABLE_TEXT_INFO, null, values);
    }

    /** Stores one sticker or shape item; returns the new row id (-1 on failure). */
    public long insertComponentInfoRow(ComponentInfo componentInfo) {
        ContentValues values = new ContentValues();
        values.put(KEY_TEMPLATE_ID, componentInfo.getTEMPLATE_ID());
        values.put(KEY_POS_X, componentInfo.getPOS_X());
        values.put(KEY_POS_Y, componentInfo.getPOS_Y());
        values.put(KEY_WIDTH, componentInfo.getWIDTH());
        values.put(KEY_HEIGHT, componentInfo.getHEIGHT());
        values.put(KEY_ROTATION, componentInfo.getROTATION());
        values.put(KEY_RES_ID, componentInfo.getRES_ID());
        values.put(KEY_COLORTYPE, componentInfo.getCOLORTYPE());
        values.put(KEY_TYPE, componentInfo.getTYPE());
        values.put(KEY_STC_OPACITY, componentInfo.getSTC_OPACITY());
        values.put(KEY_STC_COLOR, componentInfo.getSTC_COLOR());
        values.put(KEY_STKR_PATH, componentInfo.getSTKR_PATH());
        values.put(KEY_STC_HUE, componentInfo.getSTC_HUE());
        values.put(KEY_BITMAP_NAME, componentInfo.getBitmap_name());
        values.put(KEY_ORDER, componentInfo.getORDER());
        values.put(KEY_FIELD_TWO, componentInfo.getFIELD_TWO());
        // Same write path as insertTextRow. The bitmap name goes in as a plain string.
        return getWritableDatabase().insert(TABLE_COMPONENT_INFO, null, values);
    }

    /** The text items of a template, lowest ORDER first. */
    public ArrayList<TextInfo> getTextInfoList(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        // templateId is passed as a bound argument. Rows are sorted by ORDER_INDEX, so orders 3, 0
        // and 5 come back as 0, 3, 5. Rows with equal ORDER have no set order between them.
        Cursor cursor = getReadableDatabase().query(TABLE_TEXT_INFO, null, KEY_TEMPLATE_ID + " = ?",
                new String[]{String.valueOf(templateId)}, null, null, KEY_ORDER + " ASC");
        // The cursor starts before the first row, so an empty result skips the loop and the method
        // returns an empty list, never null.
        while (cursor.moveToNext()) {
            TextInfo textInfo = new TextInfo();
            // The null projection selects all columns, so each index is found by name instead of
            // relying on column position.
            textInfo.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndex(KEY_TEMPLATE_ID)));
            textInfo.setTEXT(cursor.getString(cursor.getColumnIndex(KEY_TEXT)));
            textInfo.setFONT_NAME(cursor.getString(cursor.getColumnIndex(KEY_FONT_NAME)));
            textInfo.setTEXT_COLOR(cursor.getInt(cursor.getColumnIndex(KEY_TEXT_COLOR)));
            textInfo.setTEXT_ALPHA(cursor.getInt(cursor.getColumnIndex(KEY_TEXT_ALPHA)));
            textInfo.setSHADOW_COLOR(cursor.getInt(cursor.getColumnIndex(KEY_SHADOW_COLOR)));
            textInfo.setSHADOW_PROG(cursor.getInt(cursor.getColumnIndex(KEY_SHADOW_PROG)));
            textInfo.setBG_COLOR(cursor.getInt(cursor.getColumnIndex(KEY_BG_COLOR)));
            textInfo.setBG_DRAWABLE(cursor.getString(cursor.getColumnIndex(KEY_BG_DRAWABLE)));
            textInfo.setBG_ALPHA(cursor.getInt(cursor.getColumnIndex(KEY_BG_ALPHA)));
            // getFloat narrows the stored REAL value to a float, to match the setters.
            textInfo.setPOS_X(cursor.getFloat(cursor.getColumnIndex(KEY_POS_X)));
            textInfo.setPOS_Y(cursor.getFloat(cursor.getColumnIndex(KEY_POS_Y)));
            textInfo.setWIDTH(cursor.getInt(cursor.getColumnIndex(KEY_WIDTH)));
            textInfo.setHEIGHT(cursor.getInt(cursor.getColumnIndex(KEY_HEIGHT)));
            textInfo.setROTATION(cursor.getFloat(cursor.getColumnIndex(KEY_ROTATION)));
            textInfo.setTYPE(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
            textInfo.setORDER(cursor.getInt(cursor.getColumnIndex(KEY_ORDER)));
            textInfo.setFIELD_TWO(cursor.getString(cursor.getColumnIndex(KEY_FIELD_TWO)));
            list.add(textInfo);
        }
        // Only the cursor is closed. The database stays open for reuse by the shared instance.
        cursor.close();
        return list;
    }

    /** The items of one type ("STICKER" or "SHAPE") of a template, lowest ORDER first. */
    public ArrayList<ComponentInfo> getComponentInfoList(int templateId, String type) {
        ArrayList<ComponentInfo> list = new ArrayList<>();
        // Template and type must both match exactly. SQLite's default comparison on TEXT is
        // case-sensitive, so "sticker" does not match rows stored as "STICKER".
        Cursor cursor = getReadableDatabase().query(TABLE_COMPONENT_INFO, null,
                KEY_TEMPLATE_ID + " = ? AND " + KEY_TYPE + " = ?",
                new String[]{String.valueOf(templateId), type}, null, null, KEY_ORDER + " ASC");
        while (cursor.moveToNext()) {
            // ID is not read back, so the returned objects can't be matched to their rows
            // afterwards.
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndex(KEY_TEMPLATE_ID)));
            componentInfo.setPOS_X(cursor.getFloat(cursor.getColumnIndex(KEY_POS_X)));
            componentInfo.setPOS_Y(cursor.getFloat(cursor.getColumnIndex(KEY_POS_Y)));
            componentInfo.setWIDTH(cursor.getInt(cursor.getColumnIndex(KEY_WIDTH)));
            componentInfo.setHEIGHT(cursor.getInt(cursor.getColumnIndex(KEY_HEIGHT)));
            componentInfo.setROTATION(cursor.getFloat(cursor.getColumnIndex(KEY_ROTATION)));
            componentInfo.setRES_ID(cursor.getString(cursor.getColumnIndex(KEY_RES_ID)));
            componentInfo.setCOLORTYPE(cursor.getString(cursor.getColumnIndex(KEY_COLORTYPE)));
            componentInfo.setTYPE(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
            componentInfo.setSTC_OPACITY(cursor.getInt(cursor.getColumnIndex(KEY_STC_OPACITY)));
            componentInfo.setSTC_COLOR(cursor.getInt(cursor.getColumnIndex(KEY_STC_COLOR)));
            componentInfo.setSTKR_PATH(cursor.getString(cursor.getColumnIndex(KEY_STKR_PATH)));
            componentInfo.setSTC_HUE(cursor.getInt(cursor.getColumnIndex(KEY_STC_HUE)));
            componentInfo.setBitmap_name(cursor.getString(cursor.getColumnIndex(KEY_BITMAP_NAME)));
            componentInfo.setORDER(cursor.getInt(cursor.getColumnIndex(KEY_ORDER)));
            componentInfo.setFIELD_TWO(cursor.getString(cursor.getColumnIndex(KEY_FIELD_TWO)));
            list.add(componentInfo);
        }
        // Closed after the loop, as in getTextInfoList. An empty result returns an empty list.
        cursor.close();
        return list;
    }
}

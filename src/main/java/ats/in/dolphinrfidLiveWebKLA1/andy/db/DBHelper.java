/*
 * Creates the local SQLite master tables on first open and answers the lookup queries behind the
 * search screens. Every public read goes through the private query method, which runs raw SQL with
 * bound arguments and returns a flat list of strings. Callers either take the first column of each
 * row, or ask for named columns, in which case the values of consecutive rows follow one another
 * in the list.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The handheld's local master data: the value lists that the search screens offer.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "DolphinLite.db";
    /**
     * Version 1 pairs with an empty onUpgrade, so raising the version runs a method that does
     * nothing and existing tables keep their old shape.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table is keyed by an integer id. Most carry COMPANYID so lookups can be filtered
        // per company, while the two rack tables link cells to racks through RACK_ID.
        db.execSQL("CREATE TABLE CATEGORY (CATEGORYID INTEGER PRIMARY KEY, CATEGORYNM TEXT, CATEGORY INTEGER, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE BATCHLOTNO (BATCHID INTEGER PRIMARY KEY, BATCHNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE DIVISION (DIVISIONID INTEGER PRIMARY KEY, DIVISIONNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE SECTOR (SECTORID INTEGER PRIMARY KEY, SECTORNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE LOCATION (LOCATIONID INTEGER PRIMARY KEY, LOCATIONNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE DEPARTMENT (DEPARTMENTID INTEGER PRIMARY KEY, DEPARTMENTNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE MANUFACTURE (MANUFACTUREID INTEGER PRIMARY KEY, MANUFACTURENM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE VENDOR (VENDORID INTEGER PRIMARY KEY, VENDORNM TEXT, COMPANYID INTEGER)");
        db.execSQL("CREATE TABLE DOCREFNO (DOCREFNO INTEGER PRIMARY KEY, DOCREFNAME TEXT, COMPANYID INTEGER, STATUS INTEGER)");
        db.execSQL("CREATE TABLE RACK_MASTER (RACK_ID INTEGER PRIMARY KEY, RACK_NAME TEXT)");
        db.execSQL("CREATE TABLE RACK_SLAVE (SLAVE_ID INTEGER PRIMARY KEY, CELL_NAME TEXT, RACK_ID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first column of every row.
     */
    public List<String> populateLables(String sql, String... args) {
        return query(sql, null, args);
    }

    /**
     * The first column of the first row as a number, or 0 when there is no row.
     */
    public int populateID(String sql, String... args) {
        List<String> ids = populateLables(sql, args);
        // Parses the string form of the first value, so a non-numeric first column throws
        // NumberFormatException. For example, rows "12" and "15" give 12, while no rows or a NULL
        // first cell give 0.
        return ids.isEmpty() || ids.get(0) == null ? 0 : Integer.parseInt(ids.get(0));
    }

    /**
     * The named columns of every row, one entry a value.
     */
    public List<String> getTableData(String sql, String[] columns, String... args) {
        return query(sql, columns, args);
    }

    /**
     * Delegates to populateCategory, so the table argument chooses the list; "batchlotno" gives
     * batch names.
     */
    public List<String> populateBatchLotNo(int companyId, String table) {
        return populateCategory(companyId, table);
    }

    /**
     * The names in one master table ("batchlotno", "Division", "manufacture" or "Vendor") of a
     * company.
     */
    public List<String> populateCategory(int companyId, String table) {
        // The match ignores case. Any name other than the first three falls through to the VENDOR
        // table.
        String sql;
        if (table.equalsIgnoreCase("batchlotno")) {
            sql = "SELECT BATCHNM FROM BATCHLOTNO WHERE COMPANYID = ?";
        } else if (table.equalsIgnoreCase("Division")) {
            sql = "SELECT DIVISIONNM FROM DIVISION WHERE COMPANYID = ?";
        } else if (table.equalsIgnoreCase("manufacture")) {
            sql = "SELECT MANUFACTURENM FROM MANUFACTURE WHERE COMPANYID = ?";
        } else {
            sql = "SELECT VENDORNM FROM VENDOR WHERE COMPANYID = ?";
        }
        return query(sql, null, new String[]{String.valueOf(companyId)});
    }

    /**
     * Document reference names of a company with the given status (0 inbound, 1 outbound).
     */
    public List<String> populateDocRefNo(int companyId, String table, int status) {
        // Both ids are bound as strings; SQLite converts them for comparison with the INTEGER
        // columns through type affinity.
        return query("SELECT DOCREFNAME FROM DOCREFNO WHERE COMPANYID = ? AND STATUS = ?", null,
                new String[]{String.valueOf(companyId), String.valueOf(status)});
    }

    /**
     * The cell (shelf) names of one rack.
     */
    public List<String> populateRackIDList(int rackId) {
        return query("SELECT CELL_NAME FROM RACK_SLAVE WHERE RACK_ID = ?", null, new String[]{String.valueOf(rackId)});
    }

    /**
     * Opens the readable database on each call and closes the cursor in finally, even when a
     * column lookup throws. The database itself stays open so SQLiteOpenHelper can reuse it.
     */
    private List<String> query(String sql, String[] columns, String[] args) {
        List<String> values = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                if (columns == null) {
                    values.add(cursor.getString(0));
                } else {
                    for (String column : columns) {
                        values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}

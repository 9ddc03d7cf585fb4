/*
 * Manages a SQLite database that ships as an asset. createDataBase copies valsatix.db into the
 * app's databases folder the first time, and later calls work on that file. getData opens its own
 * connection by path on every call, while the delete and insert methods use SQLiteOpenHelper's
 * shared connection; both point at the same file. The schema comes entirely from the bundled file,
 * since onCreate and onUpgrade do nothing. The cart table is the main user: addInquery adds a
 * product once per pid and getCartCount counts its rows.
 */
package com.valsatix.netUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private final Context context;
    /**
     * Used both as the asset name and as the on-disk file name, so the bundled asset must carry
     * exactly this name.
     */
    private static String DB_NAME = "valsatix.db";
    private String DB_PATH;


    public static String Cart = "cart";


    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // Takes the folder that holds the helper's own database file and adds a slash. DB_PATH +
        // DB_NAME then names the same file SQLiteOpenHelper opens.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Copies the bundled database from assets when no local copy exists yet
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist == false) {
            // Opening the database first makes the helper create the databases folder and an empty
            // file. The FileOutputStream in copyDataBase then has a folder to write into, and the
            // copy overwrites that empty file.
            this.getReadableDatabase();
            copyDataBase();
        } else {
            System.out.print("");
        }
    }

    /**
     * Existence alone decides: any file at the path, even one cut short, counts as present and
     * skips the copy.
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream. Copying in 1024-byte chunks keeps memory use
        // the same whatever the database size.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens a fresh read-write connection on every call and keeps it in the db field, replacing
     * the earlier reference. The caller owns the returned Cursor and must close it. Returns null
     * if opening or querying throws.
     */
    public Cursor getData(String Query) {
        String myPath = DB_PATH + DB_NAME;
        try {
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            db.disableWriteAheadLogging();
            return db.rawQuery(Query, null);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Passing "1" as the where clause deletes every row and makes delete report how many were
     * removed. The result is true only if at least one row went, so an already empty table gives
     * false.
     */
    public boolean DeleteTable(String tableName) {
        int flag = 0;
        try {
            SQLiteDatabase db = getWritableDatabase();
            flag = db.delete(tableName, "1", null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (flag > 0)
            return true;
        else
            return false;
    }


    /**
     * Builds the condition as column=value with the value inserted as given, so a text value must
     * arrive already quoted. Returns true only when at least one row was deleted.
     */
    public boolean DeleteRow(String table, String whereClause, String strWhereClauseColumn_Value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db.delete(table, whereClause + "=" + strWhereClauseColumn_Value, null) > 0)
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the named column of the first matching row as text, or "0" when nothing matches or
     * anything fails. A null column comes back as the text "null" because of the string
     * concatenation.
     */
    public String rp_getvalue(String strTablename, String strReturnColumnName, String strWhereClause) {
        String strReturnvalue = "0";
        try {
            String strquery = "select * from " + strTablename + " where " + strWhereClause;

            Cursor crMasterData = getData(strquery);
            // A null cursor from getData throws here and lands in the catch, so the result stays
            // "0".
            if (crMasterData.getCount() > 0) {
                if (crMasterData.moveToFirst()) {
                    strReturnvalue = "" + crMasterData.getString(crMasterData.getColumnIndex("" + strReturnColumnName));
                }
            }
            crMasterData.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strReturnvalue;
    }


    /**
     * Returns true when the product was inserted or was already in the cart. Returns false when
     * the insert fails or an exception is thrown before result is assigned.
     */
    public boolean addInquery(String pid, String pname, String image_path,String qty,String description,String sku,String price) {
        long result = -1;
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("pid", pid);
            cv.put("name", pname);
            cv.put("image_path", image_path);
            cv.put("qty", qty);
            cv.put("description", description);
            cv.put("sku", sku);
            cv.put("price", price);

            // Insert only when the product is not in the cart yet
            String pid_check = rp_getvalue(Cart, "pid", "pid=" + DatabaseUtils.sqlEscapeString("" + pid));
            // Example: if pid 15 is already in the cart, the lookup returns "15" and the equality
            // holds. Result is then forced to 1, so the call still reports success without adding
            // a duplicate row.
            if (!pid_check.equals("" + pid)) {
                result = db.insert(Cart, null, cv);
            } else {
                result = 1;
            }

            // Closing the helper's shared connection means the next getWritableDatabase call
            // reopens it.
            db.close();

        } catch (Exception e) {
            Log.e("country", "" + e);
        }
        return result != -1;
    }

    /**
     * Counts rows by loading the whole cart through getData. Returns 0 when the query fails or the
     * table is empty, and closes the cursor on both paths.
     */
    public int getCartCount(){
        Cursor cr=null;
        try {
           cr= getData("select * from "+ Cart);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (cr != null && cr.getCount()>0){
            int count = cr.getCount();
            cr.close();
            return count;
        }else {
            if (cr != null) cr.close();
            return 0;
        }
    }

}

/*
 * Exercises DBHelper's guest cart table on the application context: adding with addInquery,
 * counting, reading one field, deleting a row or the whole table, and reopening the file. setUp
 * calls createDataBase before every test so the table exists before any query.
 */
package com.valsatix.netUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
    }

    @Test
    public void theGuestCartKeepsEachProductOnce() {
        assertEquals(0, db.getCartCount());
        assertTrue(db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "SA-4", "8999"));
        // Adding pid 7 again still returns true but keeps one row, so the count after pid 8 is 2,
        // not 3.
        assertTrue(db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "SA-4", "8999"));
        assertTrue(db.addInquery("8", "Pressure Cooker", "", "1", "Five litres", "PC-5", "1799"));
        assertEquals(2, db.getCartCount());
        assertEquals("PC-5", db.rp_getvalue(DBHelper.Cart, "sku", "pid='8'"));
        // No row has pid 9, and rp_getvalue is expected to answer "0", not null.
        assertEquals("0", db.rp_getvalue(DBHelper.Cart, "sku", "pid='9'"));

        assertTrue(db.DeleteRow(DBHelper.Cart, "pid", "7"));
        // A delete that removes nothing returns false, so the second DeleteRow and the second
        // DeleteTable both give false.
        assertFalse(db.DeleteRow(DBHelper.Cart, "pid", "7"));
        assertEquals(1, db.getCartCount());
        assertTrue(db.DeleteTable(DBHelper.Cart));
        assertFalse(db.DeleteTable(DBHelper.Cart));
        assertEquals(0, db.getCartCount());
    }

    @Test
    public void aRestartKeepsTheGuestCartAndAMissingFileCountsAsEmpty() throws Exception {
        assertTrue(db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "SA-4", "8999"));
        // Calling createDataBase on a file that already exists must keep its rows: the count stays
        // 1.
        db.createDataBase();
        assertEquals(1, db.getCartCount());

        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("valsatix.db").delete());
        // With the file gone, a new DBHelper is expected to report 0 rather than throw.
        assertEquals(0, new DBHelper(RuntimeEnvironment.getApplication()).getCartCount());
    }
}

/*
 * Checks that launching SplashActivity starts CartActivty, finishes itself, and leaves an empty
 * Cart table that already has a price column.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.valsatix.netUtils.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReadiesTheCartDatabaseAndOpensTheCart() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Robolectric records started intents instead of launching them; this takes the one the
        // splash started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartActivty.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Cursor cart = new DBHelper(activity).getData("select * from " + DBHelper.Cart);
        assertEquals(0, cart.getCount());
        // getColumnIndex returns -1 for a missing column, so >= 0 proves the table has price.
        assertTrue(cart.getColumnIndex("price") >= 0);
    }
}

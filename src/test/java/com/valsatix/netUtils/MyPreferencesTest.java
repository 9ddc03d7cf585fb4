/*
 * Tests MyPreferences' two stores: the main one, whose values must not appear as plain text in the
 * SharedPreferences file named PreferenceName, and a separate tutorial store. It checks that
 * missing keys read as "", that clearing one store leaves the other, and that a plain value
 * written straight into the file reads back as "".
 */
package com.valsatix.netUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesTest {

    /**
     * The first assertion of the first test relies on the preferences starting empty for each
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyPreferences preferences = new MyPreferences(context);

    @Test
    public void valuesAreKeptEncryptedAndCleared() {
        assertEquals("", preferences.getPreferences(MyPreferences.UID));
        preferences.setPreferences(MyPreferences.UID, "42");
        preferences.setPreferences(MyPreferences.UNAME, "Asha Patel");
        assertEquals("42", preferences.getPreferences(MyPreferences.UID));
        assertEquals("Asha Patel", preferences.getPreferences(MyPreferences.UNAME));
        // Reads the raw string under UNAME from the file itself, past MyPreferences, to show the
        // name is not stored as written.
        String stored = context.getSharedPreferences(MyPreferences.PreferenceName, Context.MODE_PRIVATE)
                .getString(MyPreferences.UNAME, "");
        assertFalse(stored.contains("Asha"));

        assertTrue(preferences.clearPreferences());
        assertEquals("", preferences.getPreferences(MyPreferences.UID));
    }

    @Test
    public void tutorialValuesLiveApartFromTheOthers() {
        preferences.setTutoralPreferences(MyPreferences.dashboard_tutorial, "1");
        preferences.setPreferences(MyPreferences.price_flag, "1");
        assertEquals("1", preferences.getTutoralPreferences(MyPreferences.dashboard_tutorial));
        // price_flag went into the main store, so the tutorial store must not see it.
        assertEquals("", preferences.getTutoralPreferences(MyPreferences.price_flag));

        assertTrue(preferences.clearTutoralPreferences());
        assertEquals("", preferences.getTutoralPreferences(MyPreferences.dashboard_tutorial));
        // Clearing the tutorial store leaves the main store's price_flag in place.
        assertEquals("1", preferences.getPreferences(MyPreferences.price_flag));
    }

    @Test
    public void textThatWasNotEncryptedReadsEmpty() {
        SharedPreferences shared = context.getSharedPreferences(MyPreferences.PreferenceName, Context.MODE_PRIVATE);
        // commit() writes at once, so the plain value is in the file before getPreferences reads
        // it.
        shared.edit().putString(MyPreferences.UEMAIL, "plain@example.com").commit();
        assertEquals("", preferences.getPreferences(MyPreferences.UEMAIL));
    }
}

/*
 * Checks that onTokenRefresh stores the current FirebaseInstanceId token under
 * MyPreferences.refreshedtoken.
 */
package com.valsatix.firabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valsatix.netUtils.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void aRefreshedTokenIsStoredInThePreferences() {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        String token = new MyPreferences(service).getPreferences(MyPreferences.refreshedtoken);
        // An empty result is what getPreferences gives for a missing key, so this rules out
        // nothing being saved.
        assertFalse(token.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }
}

/*
 * Tests RuntimePermissionsActivity through AskingActivity, which asks for camera and contacts in
 * onCreate with request code 7 and records the code handed to onPermissionsGranted. The tests
 * check that a request is made while permissions are missing, that an all-granted result calls
 * back with 7, that any denial finishes the activity without the callback, and that permissions
 * already held call back without a request.
 */
package com.valsatix.netUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionsActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};

    public static class AskingActivity extends RuntimePermissionsActivity {
        /**
         * -1 means onPermissionsGranted has not run.
         */
        int granted = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            // ask() reads 7 back as the request code of the recorded request, so 7 is the request
            // code.
            requestAppPermissions(PERMISSIONS, 0, 7);
        }

        @Override
        public void onPermissionsGranted(int requestCode) {
            granted = requestCode;
        }
    }

    private AskingActivity ask() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        // Robolectric records the permission request instead of showing a dialog; the test then
        // sends the answer itself.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // While the request is unanswered the callback must not have run.
        assertEquals(-1, activity.granted);
        return activity;
    }

    @Test
    public void allGrantedCallsOnPermissionsGranted() {
        AskingActivity activity = ask();
        // Both results GRANTED, so the callback is expected to run with the same code 7.
        activity.onRequestPermissionsResult(7, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(7, activity.granted);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oneDeniedFinishes() {
        AskingActivity activity = ask();
        // One DENIED among the results is enough to finish the activity and skip the callback.
        activity.onRequestPermissionsResult(7, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(-1, activity.granted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsAlreadyHeldNeedNoRequest() {
        // Granted before the activity is built, so requestAppPermissions finds them held and calls
        // onPermissionsGranted during onCreate with no result step.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        assertEquals(7, activity.granted);
    }
}

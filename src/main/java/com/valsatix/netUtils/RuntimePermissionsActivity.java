/*
 * Base activity that asks for a set of runtime permissions. It calls the subclass's
 * onPermissionsGranted once all of them are held, either at once or after the system dialog
 * returns; if any is refused, the activity finishes. mErrorString is created in onCreate, so
 * requestAppPermissions must not run before super.onCreate.
 */
package com.valsatix.netUtils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    private SparseIntArray mErrorString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mErrorString = new SparseIntArray();
    }

    public abstract void onPermissionsGranted(int requestCode);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry is granted; for example, [0, -1] sums to -1 and the activity finishes. An empty
        // array, which the system returns when the request is interrupted, also finishes.
        for (int results : grantResults) {
            result += results;
        }
        if (grantResults.length > 0 && result ==0) {
            onPermissionsGranted(requestCode);
        } else {
            finish();
        }
    }

    public void requestAppPermissions(final String[] requestedPermissions,
                                      final int stringId, final int requestCode) {
        mErrorString.put(requestCode, stringId);

        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestRationale = false;
        for (String permission : requestedPermissions) {

            // The same summing trick applies here: if every permission is granted the total stays
            // at PERMISSION_GRANTED (0), and any denial pulls it below.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);

            shouldShowRequestRationale = shouldShowRequestRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestRationale) {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            }
        } else {
            // When everything is already granted, no dialog appears and the callback runs before
            // this method returns.
            onPermissionsGranted(requestCode);
        }
    }
}

/*
 * Runs the storage permission check for the screens that extend it. checkPermission calls
 * permissionGranted at once when both permissions are already held or the release predates runtime
 * permissions; otherwise it asks the user. onRequestPermissionsResult then calls
 * permissionGranted, or hideViews with a toast.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.example.asp_win_6.imagecutout.Ads.ConstantVar;

/**
 * Asks for the storage permissions at run time. Subclasses get permissionGranted() once both are
 * held, or hideViews() when the user refuses.
 */
public class PermissionActivity extends PhotoCutBaseActivity {

    private final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected void checkPermission() {
        // && binds tighter than ||, so below Android M the two checks are never made; from M on,
        // both permissions must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted();
        } else {
            requestPermissions(permissions, ConstantVar.PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != ConstantVar.PERMISSION_REQUEST_CODE) {
            return;
        }
        // A single refusal is enough to hide the views and stop; an empty grantResults array skips
        // the loop and reaches permissionGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hideViews();
                Toast.makeText(this, "Storage permission is needed to show your photos", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        permissionGranted();
    }

    /**
     * These are empty hooks for subclasses to override, so by default neither outcome does
     * anything.
     */
    protected void permissionGranted() {
    }

    protected void hideViews() {
    }
}

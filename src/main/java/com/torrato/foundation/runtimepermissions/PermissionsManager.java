package com.torrato.foundation.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions that are not yet granted. The activity forwards its
 * onRequestPermissionsResult to notifyPermissionsChange, which settles the pending request.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private PermissionsResultAction mPendingAction;

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests only the missing permissions. When none is missing, action (may be null) hears
     * onGranted at once; otherwise it waits for notifyPermissionsChange.
     */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, @Nullable PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        mPendingAction = action;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Ends the pending request: its action hears onDenied for the first refused permission, or
     * onGranted when all were granted.
     */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        PermissionsResultAction action = mPendingAction;
        mPendingAction = null;
        if (action == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }
}

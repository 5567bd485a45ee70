package com.torrato.foundation.runtimepermissions;

/**
 * Told how a permission request made through PermissionsManager ended.
 */
public abstract class PermissionsResultAction {

    /**
     * Every requested permission is granted.
     */
    public abstract void onGranted();

    /**
     * permission, the first one found denied, was refused.
     */
    public abstract void onDenied(String permission);
}

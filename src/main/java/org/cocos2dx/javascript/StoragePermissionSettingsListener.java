/*
 * Keeps the activity it is built with and uses it both for the package name and to start the
 * settings screen. It does this on any button press, because onClick ignores which.
 */
package org.cocos2dx.javascript;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 存储权限对话框的“设置”按钮：打开本应用的系统设置详情页
 */
class StoragePermissionSettingsListener implements DialogInterface.OnClickListener {
    final AppActivity activity;

    StoragePermissionSettingsListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI names the app whose details page opens; DeviceTest expects "package:"
        // plus the package name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

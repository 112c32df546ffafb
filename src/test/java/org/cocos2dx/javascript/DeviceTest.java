/*
 * Robolectric tests of AppActivity's static device helpers: key-value storage, the
 * storage-permission request and its refusal dialog, UUID and MD5 strings, the clipboard, phone
 * details, shop meta-data and the complaint alert. Before each test, external storage is mounted
 * and AppActivity's static permission flag is cleared, and then a fresh activity is started.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    Application application;
    AppActivity activity;

    @Before
    public void start() {
        application = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A static field outlives each test's activity, so it is reset before setup instead of
        // being left from the previous test.
        AppActivity.inCheckPermissions = false;
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    @Test
    public void savedValuesReadBackAndUnknownKeyIsEmpty() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The value comes first and the key second.
        AppActivity.nativeSetByKey("v1", "playerId");

        assertEquals("v1", AppActivity.nativeGetByKey("playerId"));
        // A key that was never written reads back as the empty string, not null.
        assertEquals("", AppActivity.nativeGetByKey("never-set"));
    }

    @Test
    public void storagePermissionIsAskedOnceAndRefusalOpensSettings() {
        ShadowActivity shadow = shadowOf(activity);
        // Without the grant the answer is "NO", and a request for WRITE_EXTERNAL_STORAGE is made.
        assertEquals("NO", AppActivity.CheckExternalStoragePermissionsAvaiable());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A second check while that request is open gives "NO" again but asks nothing new: the
        // last request stays the same object.
        assertEquals("NO", AppActivity.CheckExternalStoragePermissionsAvaiable());
        assertSame(request, shadow.getLastRequestedPermission());

        // Drops the activities started so far, so the next one read is the settings screen.
        shadow.clearNextStartedActivities();
        // Request code 1 with a denial makes the activity show an alert whose positive button
        // leads to settings.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the click's effect is in place before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + application.getPackageName(), settings.getDataString());

        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("YES", AppActivity.CheckExternalStoragePermissionsAvaiable());
    }

    @Test
    public void uuidIsFreshHexAndMd5FollowsTheCaseAsked() {
        String first = AppActivity.getUUID();
        // 32 lowercase hex digits, with a new value on each call.
        assertTrue(first.matches("[0-9a-f]{32}"));
        assertNotEquals(first, AppActivity.getUUID());

        // The well-known MD5 of "abc"; the boolean picks upper-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.getMD5("abc", false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", AppActivity.getMD5("abc", true));
    }

    @Test
    public void copiedTextIsThePrimaryClip() {
        AppActivity.copyToClipboard("invite-123");

        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneDetailIsMakerModelAndSdk() {
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("Model X");

        // Manufacturer, model and SDK level, joined by commas with no spaces.
        assertEquals("Maker,Model X,35", AppActivity.getPhoneDetail());
    }

    @Test
    public void shopComesFromMetaDataElseThePlaceholder() {
        // With no shopEn meta-data, the placeholder string comes back.
        assertEquals("__SHOP_EN__", AppActivity.getLocalShopEn());

        Bundle metaData = new Bundle();
        metaData.putString("shopEn", "googleplay");
        // Writes meta-data into the installed package's record, which getLocalShopEn reads on its
        // next call.
        shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = metaData;

        assertEquals("googleplay", AppActivity.getLocalShopEn());
        // The package name does not depend on the meta-data.
        assertEquals("com.dustglobal.googleplay.jianghu", AppActivity.getAppPackageName());
    }

    @Test
    public void complainShowsAnAlertWithTheMessage() {
        activity.complain("out of coins");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The alert shows the text passed to complain, unchanged.
        assertEquals("out of coins", shadowOf(dialog).getMessage().toString());
    }
}

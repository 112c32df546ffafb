/*
 * Robolectric tests of AppActivity's Google sign-in, notification, push-token and service hooks.
 * Each test starts the activity, keeps the notification manager and clears the log, so
 * PurchaseTest.scripts() returns only the scripts sent during that test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dustglobal.googleplay.jianghu.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    Application application;
    AppActivity activity;
    NotificationManager notifications;

    @Before
    public void start() {
        application = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(AppActivity.class);
        notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowLog.clear();
    }

    @Test
    public void googleAccountReachesTheScriptAndCancelSendsNothing() {
        // Sign-in starts the Google sign-in screen for a result under RC_SIGN_IN.
        AppActivity.googleSignIn("");
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppActivity.RC_SIGN_IN, screen.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());

        // A cancelled result sends no script to JavaScript.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), PurchaseTest.scripts());

        // The result carries the account's e-mail and id as extras.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "hero@example.com")
                .putExtra(GoogleSignIn.EXTRA_ID, "1077");
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, account);
        // The e-mail and the id arrive in that order, each quoted, as the arguments of
        // googleSignInCallback.
        assertEquals(List.of("cc.lj.sdkMgr.googleSignInCallback(\"hero@example.com\",\"1077\")"), PurchaseTest.scripts());
    }

    @Test
    public void notificationSettingIsReadAndOpened() {
        shadowOf(notifications).setNotificationsEnabled(false);
        // Disabled gives the empty string, and enabled gives "1".
        assertEquals("", AppActivity.isNotificationEnabled());
        shadowOf(notifications).setNotificationsEnabled(true);
        assertEquals("1", AppActivity.isNotificationEnabled());

        // Opens this app's notification settings through a started activity that carries the
        // package name.
        AppActivity.openNotificationSetting();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(application.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void pushTokenIsKeptForTheInstall() {
        // The token is non-empty and reads the same on a second call.
        String token = AppActivity.firebaseToken();

        assertFalse(token.isEmpty());
        assertEquals(token, AppActivity.firebaseToken());
    }

    @Test
    public void localNotificationIsPostedOnTheChannel() {
        // Posts under id 1 on dust_channel, with a fixed title and text and the app icon.
        AppActivity.sendNotification();

        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("dust_channel", posted.getChannelId());
        assertEquals("通知标题", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("通知文本", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, posted.getSmallIcon().getResId());
    }

    @Test
    public void tokenServiceIsDeclaredAndStarts() throws PackageManager.NameNotFoundException {
        ComponentName service = new ComponentName(application, MyFirebaseInstanceIDService.class);
        // getServiceInfo throws NameNotFoundException when the manifest does not declare the
        // service, which fails the test.
        assertNotNull(application.getPackageManager().getServiceInfo(service, 0));

        // Creating the service runs its onCreate without throwing.
        assertNotNull(Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get());
    }
}

/*
 * Robolectric tests of what starting AppActivity does. It shows the engine view, hands the
 * activity and the view to SDKWrapper and makes the dust_channel notification channel. It also
 * checks a cached remote-asset update and keeps it only if it is newer than the bundled one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheEngineViewAndMakesTheChannel() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine view is the first child of the content frame.
        Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
        assertSame(view, SDKWrapper.getInstance().glSurfaceView);
        assertSame(activity, SDKWrapper.getInstance().context);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("dust_channel"));
    }

    @Test
    public void cachedUpdateIsDroppedUnlessNewerThanTheBundledOne() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The cached update folder and its temp folder, both under the app's files directory.
        File cache = new File(context.getFilesDir(), "xx-remote-asset");
        File temp = new File(context.getFilesDir(), "xx-remote-asset_temp");

        cacheManifest(cache, temp, "{\"version\":\"1.0.0\"}");
        Robolectric.setupActivity(AppActivity.class);
        // Version 1.0.0 is not newer than the bundled one, so both folders are deleted.
        assertFalse(cache.exists());
        assertFalse(temp.exists());

        cacheManifest(cache, temp, "{\"version\":\"1.0.1\"}");
        Robolectric.setupActivity(AppActivity.class);
        // 1.0.1 is newer, so the cache and the temp folder both stay.
        assertTrue(new File(cache, "project.manifest").exists());
        assertTrue(temp.exists());

        // A truncated manifest with no version cannot be read, so the update is dropped just as an
        // old one is.
        cacheManifest(cache, temp, "{\"packageUrl\":\"http://");
        Robolectric.setupActivity(AppActivity.class);
        assertFalse(cache.exists());
        assertFalse(temp.exists());
    }

    private static void cacheManifest(File cache, File temp, String manifest) throws IOException {
        // The sub folder keeps the cache non-empty, so the deletion checked above has to remove
        // the whole tree.
        new File(cache, "sub").mkdirs();
        temp.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "project.manifest"))) {
            out.write(manifest.getBytes());
        }
    }
}

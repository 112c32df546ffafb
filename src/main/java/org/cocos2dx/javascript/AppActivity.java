/*
 * Bridges a game engine running in this activity to Android services: the engine calls the static
 * helpers for device info, key-value file storage, permissions, sign-in, notifications and in-app
 * purchases, and the answers are passed back through tasks queued on the GL thread. The static
 * field app is set in onCreate, and every static helper that touches Android reads it, so they
 * need the activity to be created first. A purchase moves from nativeCallBuyItem through
 * onPurchasesUpdated to handlePurchase. There paySuccessForGame saves the order in the stored
 * "google_order_list" array and reports it to the game before the purchase is consumed. Later
 * deleteOrderById removes an order from that list, and verifyIAPIfNeeded resends the newest one.
 * Lifecycle callbacks are also forwarded to SDKWrapper, and onCreate first deletes cached
 * hot-update assets that are not newer than the bundled ones.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dustglobal.googleplay.jianghu.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sdkbox.plugin.SDKBoxActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in createBillingClient as the BillingClient's purchase listener, so
 * onPurchasesUpdated receives the results of purchase flows started through this client.
 */
public class AppActivity extends SDKBoxActivity implements PurchasesUpdatedListener {
    static final String Encoded_Public_key = "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER";
    static final String TAG = "JiangHuActivity";
    static final int RC_REQUEST = 778899;
    static String m_sIapPriceStr = "";
    /**
     * Assigned in onCreate before super.onCreate; the static helpers below dereference it, so
     * calling them before the activity exists throws a NullPointerException.
     */
    public static AppActivity app;
    /**
     * 谷歌支付开关
     */
    public static final boolean googlePaySdkOpen = true;
    /**
     * The SKU ids sent in loadSkuDetails; nativeCallBuyItem can only start a purchase for an item
     * whose details came back from that query.
     */
    static final List productIDs = Arrays.asList(//Google Products Detail
            "com.dustglobal.googleplay.jianghu.handofcoins",
            "com.dustglobal.googleplay.jianghu.pileofcoins",
            "com.dustglobal.googleplay.jianghu.bagofcoins",
            "com.dustglobal.googleplay.jianghu.sackofcoins",
            "com.dustglobal.googleplay.jianghu.boxofcoins",
            "com.dustglobal.googleplay.jianghu.chestofcoins");

    /**
     * Built lazily by the first googleSignIn and then reused; nativeCallLoginWithGoogle signs out
     * through it after each successful login.
     */
    public static GoogleSignInClient mGoogleSignInClient = null;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * the sign-in result.
     */
    public static final int RC_SIGN_IN = 0x462;// 随意值

    /**
     * Refreshed from the stored "playerId" key on every getCurPlayerId call; it stays empty while
     * nothing has been saved under that key.
     */
    public static String m_playerId = "";

    static BillingClient billingClient = null;
    /**
     * Read by nativeCallBuyItem and facebookLogPurchase; while null or empty, a buy attempt
     * returns -101 and triggers loadSkuDetails instead of launching a purchase.
     */
    static List skuDetailsList = null;
    /**
     * Checked first by nativeCallBuyItem; while false, every buy attempt shows a toast and returns
     * -100.
     */
    static boolean billingConnected = false;

    /**
     * 申请sdcard权限
     */
    private void AskForPermission() {
        // Shown from onRequestPermissionsResult when the storage request was denied and the system
        // will no longer ask, so the only remaining path is the button handled by
        // StoragePermissionSettingsListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("需要设置存储权限");
        builder.setPositiveButton("设置", new StoragePermissionSettingsListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void AskForPermissionPro(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("需要设置存储权限");
        builder.setPositiveButton("设置", new StoragePermissionProSettingsListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    private static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Keeps CheckExternalStoragePermissionsAvaiable from issuing a second system request while one
     * is outstanding; only a denial that still allows a rationale resets it to false.
     */
    public static boolean inCheckPermissions = false;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Returns "YES" or "NO" as strings for the script side. On "NO" it starts the asynchronous
     * system request, at most once until the flag is cleared, and the answer arrives in
     * onRequestPermissionsResult, so the caller must check again to see a grant.
     */
    public static String CheckExternalStoragePermissionsAvaiable() {
        String ret = "NO";
        boolean permission = (ActivityCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (permission) {
            ret = "YES";
            Log.d(TAG, " CheckExternalStoragePermissionsAvaiable : 有权限 ");
            return ret;
        }
        if (!inCheckPermissions) {
            inCheckPermissions = true;
            ActivityCompat.requestPermissions(app, PERMISSIONS_STORAGE, MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE);
        }
        return ret;
    }

    /**
     * Hashes the bytes of val in the platform default charset and returns "" if anything throws,
     * including a null val. Example: "abc" with uppercase false gives
     * 900150983cd24fb0d6963f7d28e17f72.
     */
    public static String getMD5(String val, boolean uppercase) {
        String ret = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(val.getBytes());
            byte[] m = messageDigest.digest();
            ret = bytesToHex(m, uppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Emits exactly two hex digits per byte, so a 16-byte MD5 digest always becomes 32 characters.
     */
    public static String bytesToHex(byte[] data, boolean uppercase) {
        StringBuffer sb = new StringBuffer();
        int tmp;
        for (int i = 0; i < data.length; i++) {
            tmp = data[i];
            // Java bytes are signed, so this maps -128..-1 onto 128..255; example: byte -1 becomes
            // 255 and is written ff.
            if (tmp < 0) {
                tmp = tmp + 256;
            }
            // Values 0 to 15 would give a single digit from toHexString; the leading zero keeps
            // the width, e.g. byte 10 becomes 0a rather than a.
            if (tmp < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(tmp));
        }

        if (uppercase)
            return sb.toString().toUpperCase();
        else
            return sb.toString().toLowerCase();
    }

    /**
     * Joins the device id, the MAC address without colons and a fresh random UUID, then returns
     * the lowercase MD5 of the result. Because of the random part, repeated calls on the same
     * device normally return different values. A failure in either of the first two parts only
     * skips that part.
     */
    public static String getUUID() {
        StringBuffer buffer = new StringBuffer();
        try {
            // A null device id is appended by StringBuffer as the four characters "null"; a
            // SecurityException or NullPointerException from the lookup lands in the catch below.
            String imieStatus = getIMIEStatus();
            buffer.append(imieStatus);

            System.out.println(" getUUID getIMIEStatus  " + imieStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String local = getLocalMac();
            local = local.replace(":", "");
            buffer.append(local);
            System.out.println(" getUUID getLocalMac  " + local);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String randomUUID = UUID.randomUUID().toString();
        randomUUID = randomUUID.replace("-", "");
        buffer.append(randomUUID);
        System.out.println(" getUUID randomUUID  " + randomUUID);

        return getMD5(buffer.toString(), false);
    }

    /**
     * 获取唯一标示
     */
    private static String getIMIEStatus() {
        // getDeviceId needs the phone-state permission and throws SecurityException without it;
        // getUUID is the only caller and catches that.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();

        return deviceId;
    }

    /**
     * 获取本地MAC地址
     */
    private static String getLocalMac() {
        // Tries eth1 first and then wlan0, and returns "" when neither interface exists or a
        // SocketException occurs.
        String macAddress = "";
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return macAddress;
            }
            byte[] addr = networkInterface.getHardwareAddress();

            StringBuffer buf = new StringBuffer();
            for (byte b : addr) {
                // The %02X format turns a negative byte into its unsigned value, so -1 prints as
                // FF; example bytes 10 and -1 build "0A:FF:", and the trailing colon is cut next.
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();

            return "";
        }

        return macAddress;
    }

    public static void copyToClipboard(String txt) {
        Log.d(TAG, " copyToClipboard : " + txt);

        // Returns at once; the copy itself runs later on the UI thread inside CopyToClipboardTask.
        app.runOnUiThread(new CopyToClipboardTask(txt));
    }

    public static String getPhoneDetail() {
        // Produces a value of the form maker,model,28, with the SDK level as its last
        // comma-separated field.
        return android.os.Build.MANUFACTURER + "," + android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK;
    }

    //==========
    //GOOGLE SIGN IN

    public static void googleSignIn(String exArgs) {
        // The client is configured once, with the id and email requests; the result of the sign-in
        // screen returns through onActivityResult under RC_SIGN_IN.
        if (mGoogleSignInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(app, gso);
        }


        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        app.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Success and failure both end in nativeCallLoginWithGoogle, with null meaning failure;
        // the super and SDKWrapper calls after this block still run for every request code.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Signed in successfully.
                nativeCallLoginWithGoogle(account);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                nativeCallLoginWithGoogle(null);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null account is only logged, and the game receives nothing. Otherwise the email and id are
     * captured in GoogleSignInCallbackTask and queued on the GL thread before signOut runs, so
     * signing out cannot change what the game receives.
     */
    public void nativeCallLoginWithGoogle(GoogleSignInAccount account) {
        if (account == null) {
            Log.e(TAG, "google账号======> 无");
        } else {
            String email = account.getEmail();
            String accountId = account.getId();

            Log.e(TAG, "google账号======> " + email + " id：" + accountId);

            Cocos2dxHelper.runOnGLThread(new GoogleSignInCallbackTask(this, email, accountId));
            /**
             * 登陆后注销，否则会一直保持登陆
             */
            mGoogleSignInClient.signOut();
        }
    }

    /**
     * email from facebook or google
     *
     * @param accountId
     */
    public static void facebookSignIn(String accountId) {
    }

    /**
     * Flags for the script side are strings, with "1" meaning yes.
     */
    public static String notificationAvaiable() {
        String ret = "1";
        return ret;
    }

    /**
     * Returns "1" when notifications are enabled and an empty string otherwise, never "0", so
     * callers must test for "1".
     */
    public static String isNotificationEnabled() {
        boolean ret = NotificationsCheckUtil.areNotificationsEnabled(app);

        String aret = "";
        if (ret) aret = "1";

        return aret;
    }

    public static void openNotificationSetting() {

        NotificationsCheckUtil.openNotificationSetting(app);
    }

    public static String firebaseToken() {
        // getToken can return null while no token exists yet; mapping that to "" means callers
        // always get a string.
        String ret = FirebaseInstanceId.getInstance().getToken();
        if(ret == null) ret = "";

        Log.d(TAG, "Firebase Token: " + ret);
        return ret;
    }

    public static String googleFacebookSignInAvaiable() {
        String ret = "1";

        return ret;
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView);

        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both reads return "" when the file is missing or unreadable: the first reads the version
        // manifest bundled in the APK assets, and the second reads the cached hot-update manifest
        // in internal storage.
        String androidResVersion = getJsonByAssets("res/raw-assets/resources/version.manifest", this);
        String assetResVersion = getJsonByFilesDir(this.getFilesDir().getAbsolutePath() + "/xx-remote-asset/project.manifest");

        if (assetResVersion.length() > 0) {//程序自带资源的版本不低于缓存的热更新资源版本，或缓存读不出版本时，删除缓存
            String cachedVersion = readJsonVersion(assetResVersion);
            // Example: bundled 1.0.10 against cached 1.0.9 makes compareVersion return 1, so both
            // cache folders are deleted; bundled 1.0.9 against cached 1.0.10 returns -1 and the
            // cache is kept.
            if (cachedVersion == null || compareVersion(readJsonVersion(androidResVersion), cachedVersion) >= 0) {
                String mainifest_path = getFilesDir().getAbsolutePath() + "/xx-remote-asset";
                String mainifest_temp_path = getFilesDir().getAbsolutePath() + "/xx-remote-asset_temp";
                delByFilesDir(mainifest_path);
                delByFilesDir(mainifest_temp_path);
            }
        }

        // Set before super.onCreate, so static helpers reached during base-class setup already
        // find this instance.
        app = this;
        super.onCreate(savedInstanceState);

        // The channel must exist before sendNotification posts to "dust_channel" on Android 8.0
        // and later; creating an existing channel again does not duplicate it.
        createNotifyChannel(app, "dust_channel");

        // Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // A second instance started inside an existing task skips init, although its lifecycle
        // calls are still forwarded to SDKWrapper.
        if (isTaskRoot()) {
            SDKWrapper.getInstance().init(this);
        }
    }

    /**
     * Returns null when str is not JSON or has no "version" string, and onCreate treats null as an
     * unreadable cache.
     */
    public static String readJsonVersion(String str) {
        String version = null;
        try {
            JSONObject obj = new JSONObject(str);
            version = obj.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Lines are joined without newline characters, which leaves JSON content intact; a missing
     * asset yields "".
     */
    public static String getJsonByAssets(String fileName, Context context) {
        String result = "";
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        result = sb.toString();
        return result;
    }


    /**
     * Builds a path under the external storage root that ends in the package name and
     * "/userData/", always with a trailing slash. It returns "" when the card is not mounted, the
     * write permission is missing or the folders cannot be created.
     */
    public static String getDBDirectoryPath() {
        String directory;
        if (isSDCardWritable()) {
            directory = Environment.getExternalStorageDirectory()
                    + "/data/Dust/Game/"
                    + app.getPackageName() + "/userData/";
            Log.d(TAG, " directory : " + directory);

            if (!prepareDirectory(directory)) {
                directory = "";
            }
        } else {
            directory = "";
        }

        return directory;
    }

    /**
     * Returns true when the directory already exists; otherwise it returns the result of mkdirs,
     * which is false when a plain file already sits at that path.
     */
    public static boolean prepareDirectory(String absolutPath) {
        File file = new File(absolutPath);

        if (file.exists() && file.isDirectory()) {
            return true;
        }

        return file.mkdirs();
    }

    public static boolean isSDcardAvaiable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isExternalStoragePermissionsAvaiable() {
        boolean permission = (ActivityCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        return permission;
    }


    /**
     * 判断外部存储 SD 卡 是否可以写入
     *
     * @return 可以写入返回true, 否则返回false
     */
    public static boolean isSDCardWritable() {
        // Both must hold: the storage is mounted and WRITE_EXTERNAL_STORAGE has been granted.
        return isSDcardAvaiable() && isExternalStoragePermissionsAvaiable();
    }

    /**
     * Only the storage request code is handled. A grant leaves inCheckPermissions true. After a
     * denial, a false rationale means the system will not show the request again, so the settings
     * dialog is shown. A true rationale clears the flag so the next
     * CheckExternalStoragePermissionsAvaiable call can ask again.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        Log.d(TAG, " onRequestPermissionsResult :requestCode  " + requestCode);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    inCheckPermissions = true;
                } else {
                    boolean userAskForRper = ActivityCompat.shouldShowRequestPermissionRationale(
                            app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!userAskForRper) {
                        AskForPermission();
                    } else {
                        inCheckPermissions = false;
                    }
                }
                return;
            }
        }
    }

    public static void delByFilesDir(String pathName) {
        File file = new File(pathName);
        deleteDirWihtFile(file);
    }

    /**
     * 递归删除
     *
     * @param dir 将要删除的文件目录
     */
    public static void deleteDirWihtFile(File dir) {
        // Works depth first: files go first, subfolders are emptied recursively, and only then is
        // the folder itself removed, because File.delete cannot remove a non-empty directory. A
        // null path, a missing path or a plain file is left untouched.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Reads the whole file into a buffer sized to its length and decodes it as UTF-8; a missing
     * file or any exception gives "".
     */
    public static String getJsonByFilesDir(String fileName) {
        String result = "";
        try {
            File f = new File(fileName);
            if (f.exists()) {
                //读取文件
                byte[] buffer = new byte[(int) f.length()];
                FileInputStream inputStream = new FileInputStream(f);
                inputStream.read(buffer);
                inputStream.close();
                result = new String(buffer, "UTF-8");
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 按key保存数据
     *
     * @param ms
     * @param k
     */
    public static void nativeSetByKey(String ms, String k) {
        Log.d(TAG, " nativeSetByKey : " + ms + " key = " + k);

        setSysDataDetail(k, ms);
    }

    /**
     * 按key读取数据
     *
     * @param key
     * @return
     */
    public static String nativeGetByKey(String key) {
        Log.d(TAG, " nativeGetByKey : key = " + key);
        String ret = getSysDataDetail(key);
        return ret;
    }

    /**
     * Each key is stored as its own file, named after the key, inside getDBDirectoryPath. Every
     * call replaces the whole content, and a failed open or write deletes the file so no partial
     * value remains.
     */
    public static void setSysDataDetail(String key, String mystring) {
        System.out.println(" setSysDataDetail  " + key + "/" + mystring);
        String dbDirectoryPath = getDBDirectoryPath();
        File myFile = new File(dbDirectoryPath, key);

        myFile.getAbsolutePath();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myFile);
            out.write(mystring.getBytes());
        } catch (FileNotFoundException e) {
            myFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            myFile.delete();
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * The trailing slash returned by getDBDirectoryPath lets plain concatenation form the file
     * path. The content is decoded with the default charset, and a missing file gives "".
     */
    public static String getSysDataDetail(String key) {
        System.out.println(" getSysDataDetail key =  " + key);
        String ret = "";
        String dbDirectoryPath = getDBDirectoryPath();
        InputStream in = null;
        try {
            in = new FileInputStream(dbDirectoryPath + key);
            // The buffer is sized from available() before a single read, which on a local file
            // stream is the remaining file length.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            ret = new String(buffer);

        } catch (FileNotFoundException e) {
            ret = "";
            e.printStackTrace();
        } catch (IOException e) {
            ret = "";
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignore) {
                }
            }
        }
        System.out.println(" 读出 key =  " + key + " 参数 ：" + ret);
        System.out.println(" getSysDataDetail res =  " + ret);
        return ret;
    }


    /**
     * Returns 1, 0 or -1 for dotted numeric versions. Examples: "1.0.1" against "1.0.0" differs at
     * the third part, so 1; "1.0" against "1.0.0" has only zero extra parts, so 0; "1.0" against
     * "1.0.1" has an extra 1, so -1. A non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String oldStr, String newStr) {  //oldStr newStr例如“1.0.1“ "1.0.0"
        if (oldStr.equals(newStr)) {
            return 0;
        }
        String[] v1Array = oldStr.split("\\.");
        String[] v2Array = newStr.split("\\.");

        int minLen = Math.min(v1Array.length, v2Array.length); // 获取最小长度值
        int diff = 0; // 初始化比较位

        int i;
        for (i = 0; i < minLen; i++) { // 循环判断每位的大小
            diff = Integer.parseInt(v1Array[i]) - Integer.parseInt(v2Array[i]);
            if (diff != 0) {
                break;
            }
        }

        if (diff == 0) {
            // 公共部分相同时，较长的版本多出的位中有大于0的即为更大
            for (int j = i; j < v1Array.length; j++) {
                if (Integer.parseInt(v1Array[j]) > 0) return 1;
            }
            for (int j = i; j < v2Array.length; j++) {
                if (Integer.parseInt(v2Array[j]) > 0) return -1;
            }
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    /**
     * The lifecycle methods below keep one order: stop-like events reach SDKWrapper after super,
     * and onStart, onRestoreInstanceState, onSaveInstanceState, onBackPressed and
     * onConfigurationChanged reach it before super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * SDKWrapper sees the back press before super handles it, which by default finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Reads the "shopEn" string from the application meta-data, falling back to the literal
     * "__SHOP_EN__" when it is absent or the package lookup fails.
     */
    public static String getLocalShopEn() {
        String ret = "__SHOP_EN__";
        ApplicationInfo info;
        try {
            info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = null;
            if (info != null) {
                data = info.metaData;
            }
            if (null != data && data.getString("shopEn") != null) {
                ret = data.getString("shopEn");
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return ret;
    }

    public static String getAppPackageName() {
        return app.getPackageName();
    }

    /**
     * Return codes: "-100" means billing is not connected and a toast is shown; "-101" means no
     * SKU details are loaded yet, so loading starts and the caller should retry; "-102" means
     * ItemID matched no entry's a() value; "0" means the flow was queued on the UI thread. The
     * purchase result itself arrives later in onPurchasesUpdated.
     */
    public static String nativeCallBuyItem(String ItemID, String sDescription) {
        if (billingConnected == false) {
            showToast("请登陆谷歌账号后,再进行购买");
            return "-100";
        }
        if (skuDetailsList == null || skuDetailsList.size() == 0) {
            //商品信息还未加载，先去加载
            app.loadSkuDetails();
            return "-101";
        }

        final String ItemIDP = ItemID;

        SkuDetails skuDetails = null;
        for (int i = 0; i < skuDetailsList.size(); i++) {
            SkuDetails sku = (SkuDetails)skuDetailsList.get(i);
            if(ItemIDP.equals(sku.a())){
                skuDetails = sku;
                break;
            }
        }

        if(skuDetails == null){
            return "-102";
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        LaunchPurchaseFlowTask task = new LaunchPurchaseFlowTask(flowParams);
        AppActivity.app.runOnUiThread(task);

        return "0";
    }

    public static void nativeCreateIab(String ItemID) {
        // Called only for its log line; the returned token is dropped.
        firebaseToken();
        app.runOnUiThread(new CreateBillingClientTask());
    }

    public static void showToast(String info) {
        app.runOnUiThread(new ShowToastTask(info));
    }

    /**
     * Needs a non-null billingClient; the asynchronous answer goes to SkuPriceQueryListener.
     */
    public void loadSkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productIDs).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), new SkuPriceQueryListener(this));
    }

    /**
     * Reuses an existing client but starts a new connection on every call; BillingSetupListener
     * receives the setup result, and this activity receives the purchase updates.
     */
    public void createBillingClient(){
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(app).enablePendingPurchases().build();
        }
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /**
     * Only purchase state 1, the billing library's PURCHASED, is processed. The order is first
     * logged to Facebook, then saved and reported to the game, and only then consumed, so the
     * stored order survives even if consumption fails. The consume result goes to
     * ConsumePurchaseListener.
     */
    public void handlePurchase(Purchase purchase) {
        if(billingClient == null){
            createBillingClient();
        }

        if (purchase.getPurchaseState() == 1) {//用户完成购买
            facebookLogPurchase(purchase);

            paySuccessForGame(purchase);

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .a(purchase.b())
                            .build();

            ConsumePurchaseListener listener = new ConsumePurchaseListener(this);
            //消耗订单
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Response 0 is OK in the billing library, 7 is ITEM_ALREADY_OWNED and -1 is
     * SERVICE_DISCONNECTED.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if(billingClient == null){
            createBillingClient();
        }

        // An owned item leads queryPurchases to process the unconsumed purchases; the code then
        // still enters the failure branch, so the game also receives code 7.
        if (billingResult.getResponseCode() == 7) {
            //表示已经购买了
            //出现这种情况就需要使用queryPurchase去查询是否有购买列表
            queryPurchases();
        }

        // Every non-zero code is reported to the game, and a toast appears only when the debug
        // message is not empty; after a disconnect a new connection is started.
        if (billingResult.getResponseCode() != 0) {
            String message = billingResult.getDebugMessage();
            if(message.isEmpty() == false){
                showToast(message);
            }
            nativeCallPayFailed(billingResult.getResponseCode(), message);
            if(billingResult.getResponseCode() == -1){
                createBillingClient();
            }
        } else if (purchases != null) {
            //表示检索到了Purchase
            for (int i = 0; i < purchases.size(); i++) {
                handlePurchase((Purchase) purchases.get(i));
            }
        }
    }

    /**
     * Passes the response code and message to the game on the GL thread through
     * BuyFailedCallbackTask.
     */
    public void nativeCallPayFailed(int code,String msg) {

        final int tempReponseCodeStr1 = code;
        final String tempReponseCodeStr2 = msg;

        BuyFailedCallbackTask task = new BuyFailedCallbackTask(this,tempReponseCodeStr1,tempReponseCodeStr2);
        Cocos2dxHelper.runOnGLThread(task);
    }

    /**
     * Reads the "playerId" value stored through the key-value files, or "" when none is saved.
     */
    public String getCurPlayerId() {
        m_playerId = nativeGetByKey("playerId");
        return m_playerId;
    }

    /**
     * Builds a JSON object from purchase.d(), adds "signature" from purchase.e() and
     * "developerPayload" set to the current player id, then appends it to the stored order list.
     * Example: an empty stored list is treated as "[]" and saved as a one-element array. If
     * purchase.d() is not JSON, resInfo stays "", a toast is shown and nothing is saved or sent.
     */
    public void paySuccessForGame(Purchase purchase) {
        String resInfo = "";
        //将以前的订单移入数组中 方便遍历校验执行
        try {
            String signature = purchase.e();

            JSONObject object = new JSONObject(purchase.d());
            object.put("signature", signature);
            object.put("developerPayload" , getCurPlayerId());

            resInfo = object.toString();

            Log.e(TAG, "===> paySuccessForGame " + resInfo);

            String tempOldOrderList = nativeGetByKey("google_order_list");
            if (tempOldOrderList.equals("")) {
                tempOldOrderList = "[]";
            }
            JSONArray arr = new JSONArray(tempOldOrderList);
            //存放新订单
            arr.put(object);
            //存储时转化为字符串
            tempOldOrderList = arr.toString();
            Log.e(TAG, "===> 保存的订单列表" + tempOldOrderList);
            nativeSetByKey(tempOldOrderList, "google_order_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the stored list fails to parse after resInfo was built, the order is still sent to
        // the game even though it was not saved.
        if (resInfo.isEmpty()) {
            String err = "Error: getOriginalJson() is not a json.";
            showToast(err);
        } else {

            final String resInfo2 = resInfo;
            app.nativeCallPaySuccess(resInfo2);


        }
    }

    /**
     * Escapes each double quote with a backslash before handing the text to
     * BuySuccessCallbackTask; example: {"a":1} becomes {\"a\":1}.
     */
    public void nativeCallPaySuccess(String str) {
        String ackData = str.replace("\"", "\\\"");

        final String ackData2 = ackData;

        BuySuccessCallbackTask task = new BuySuccessCallbackTask(this, ackData2);
        Cocos2dxHelper.runOnGLThread(task);
    }

    /**
     * Removes only the first entry whose "orderId" equals orderId and saves the list back,
     * unchanged when nothing matches. An entry without "orderId" throws JSONException, and then
     * nothing is saved.
     */
    public static void deleteOrderById(String orderId) {
        Log.d(TAG, "==========> 删除订单 ===> orderId:" + orderId);
        try {
            String tempOldOrderList = nativeGetByKey("google_order_list");
            if (tempOldOrderList.equals("")) {
                tempOldOrderList = "[]";
            }
            JSONArray arr = new JSONArray(tempOldOrderList);
            for (int i = 0; i < arr.length(); i++) {
                if (((JSONObject) arr.get(i)).getString("orderId").equals(orderId)) {
                    arr.remove(i);
                    break;
                }
            }
            tempOldOrderList = arr.toString();
            Log.e(TAG, "删除订单后==>保存的订单列表" + tempOldOrderList);
            nativeSetByKey(tempOldOrderList, "google_order_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the client for purchases of type "inapp" that have not been consumed and runs each one
     * through handlePurchase, which saves, reports and consumes it again.
     */
    public static void queryPurchases() {
        if(billingClient == null){
            app.createBillingClient();
        }

        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
        if (purchasesResult.getResponseCode() == 0) {

            //这里就是查询未消费的序列
            List purchases = purchasesResult.getPurchasesList();
            if (purchases == null || purchases.size() == 0) {
                Log.e(TAG, "===> 无未消耗订单");
            } else {
                Log.e(TAG, "===> 存在未消耗订单：" + purchases.toString());
                /**
                 * 遍历存在的未消费订单list。
                 * 循环处理每一个订单
                 */
                for(Purchase purchase : (List<Purchase>)purchases){
                    app.handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Passes the price string to the game on the GL thread through UpdateIapPriceStrTask.
     */
    public void nativeUpdateIAPPrice(String strIP) {
        Log.e(TAG, "==========>  本地价格字符串：" + strIP);

        UpdateIapPriceStrTask task = new UpdateIapPriceStrTask(this, strIP);
        Cocos2dxHelper.runOnGLThread(task);
    }

    /**
     * Always posts with notification id 1, so each call replaces the previous notification instead
     * of adding one.
     */
    static public void sendNotification() {
        Notification mNotification = new NotificationCompat.Builder(app, "dust_channel")
                // 设置通知标题
                .setContentTitle("通知标题")
                // 设置通知内容
                .setContentText("通知文本")
                .setWhen(System.currentTimeMillis())
                // 设置通知小ICON
                .setSmallIcon(R.drawable.icon)
                // 设置通知大ICON
                .setLargeIcon(BitmapFactory.decodeResource(app.getResources(), R.drawable.icon))
                .setChannelId("dust_channel")

                .build();
        NotificationManager mNotificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1, mNotification);
    }

    /**
     * Creates a silent channel with a red light and a launcher badge; before Android 8.0 it does
     * nothing.
     */
    static public void createNotifyChannel(Context context, String channelId) {

        // only on Android 8.0 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "firebase ==> createNotifyChannel======> " + channelId + " ");
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "dust_channel", importance);
            // 关闭声音
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(true);//开启指示灯
            notificationChannel.setLightColor(Color.RED);//指示灯颜色
            notificationChannel.setShowBadge(true); //显示桌面角标

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Walks the stored orders from newest to oldest and resends only the first one whose
     * developerPayload is empty or contains the current role id. With an empty role id,
     * indexOf("") is 0, so the newest order is always chosen. An order without developerPayload
     * throws JSONException, and then nothing is sent.
     */
    public static void verifyIAPIfNeeded(){
        Log.d(TAG, "==========>  去认证未认证的订单");
        try {
            String role_id = app.getCurPlayerId();
            //去认证未认证的订单
            String tempOldOrderList = nativeGetByKey("google_order_list");
            if (tempOldOrderList.equals("[]") || tempOldOrderList.equals("")) {
                Log.e(TAG, "==========>  无订单需要认证！");
                return;
            }
            JSONArray al = new JSONArray(tempOldOrderList);
            if (al.length() == 0) {
                Log.e(TAG, "==========>  无订单需要认证！");
                return;
            }
            //去找角色id对应生成的最后一单，未记录角色id的订单也算

            JSONObject curOrder = null;

            //客户端存储的订单组中查找是否有角色id相关的订单
            for (int i = al.length() - 1; i >= 0; --i) {
                JSONObject order = (JSONObject) al.get(i);
                String flag = order.getString("developerPayload");
                if (flag.isEmpty() ||
                        flag.indexOf(role_id) != -1) {
                    curOrder = order;
                    break;
                }
            }

            if (curOrder == null) {
                Log.e(TAG, "==========>该角色 无订单需要认证！");
                return;
            }
            String strOrder = curOrder.toString();
            Log.e(TAG, "==========> 去认证未认证的订单 ===>" + strOrder);
            app.nativeCallPaySuccess(strOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void alert(String message) {
        app.runOnUiThread(new ShowAlertDialogTask(this, message));
    }

    /**
     * Logs the message and then shows it through alert, whose dialog is built on the UI thread.
     */
    void complain(String message) {
        Log.e(TAG, "弹出对话框 Error: " + message);
        alert(message);
    }

    /**
     * Looks up the loaded SKU details whose a() value equals purchase.a(); when no details are
     * loaded or none match, nothing is logged to Facebook.
     */
    public void facebookLogPurchase(Purchase purchase){
        if(skuDetailsList == null){
            return;
        }
        String sku = purchase.a();
        SkuDetails skuDetails = null;
        for (int i = 0; i < skuDetailsList.size(); i++) {
            SkuDetails sku2 = (SkuDetails)skuDetailsList.get(i);
            if (sku.equals(sku2.a()))
            {
                skuDetails = sku2;
                break;
            }
        }
        if(skuDetails == null){
            return ;
        }

        // The amount is in micro-units of the currency, so 4990000 divided by 1000000 gives 4.99,
        // and the currency is looked up from its code before logging.
        long price_micros = skuDetails.e();
        String currency_code = skuDetails.f();

        // 价格以百万分之一为单位
        double price = Double.parseDouble(String.valueOf(price_micros)) / 1000000;
        BigDecimal priceBigDecimal = new BigDecimal(price);
        Currency currency = Currency.getInstance(currency_code);
        AppEventsLogger logger = AppEventsLogger.newLogger(app);
        logger.logPurchase(priceBigDecimal, currency);
    }
}

// Stand-in for the ad SDK's entry point: the ad service is not rebuilt, so its start is only logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize");
    }
}

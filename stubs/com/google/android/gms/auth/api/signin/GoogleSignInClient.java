// Stand-in for Google sign-in's client: the sign-in screen is the service's and is not rebuilt.
// getSignInIntent() names it; the screen's result carries the chosen account in EXTRA_EMAIL and EXTRA_ID.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName());
    }

    /** Nothing stays signed in here: each sign-in's account lives only in that screen's result. */
    public void signOut() {
    }
}

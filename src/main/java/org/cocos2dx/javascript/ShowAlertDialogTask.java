/*
 * Runnable that builds an alert dialog on AppActivity.app with the message and a single OK button.
 * It logs the message and then shows the dialog.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.util.Log;

class ShowAlertDialogTask implements Runnable {
    final AppActivity activity;
    final String message;

    ShowAlertDialogTask(AppActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(AppActivity.app);
        dlgAlert.setMessage(message);
        // Passing a null listener means pressing OK only dismisses the dialog.
        dlgAlert.setNeutralButton("OK", null);
        Log.d(AppActivity.TAG, "Showing alert dialog: " + message);
        dlgAlert.create().show();
    }
}

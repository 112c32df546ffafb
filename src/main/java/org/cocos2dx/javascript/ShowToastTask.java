/*
 * Runnable that shows the given message as a short toast, with AppActivity.app as the context.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

final class ShowToastTask implements Runnable {
    final String message;

    ShowToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(AppActivity.app, message, Toast.LENGTH_SHORT).show();
    }

}

/*
 * Runnable that puts the given string on the system clipboard as plain text, with AppActivity.app
 * as the context for the clipboard service.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

final class CopyToClipboardTask implements Runnable {
    final String text;

    CopyToClipboardTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ClipboardManager clipboard = (ClipboardManager) AppActivity.app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }
}

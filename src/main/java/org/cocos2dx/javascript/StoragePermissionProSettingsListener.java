/*
 * Subclass with no overrides: a click does exactly what its parent does.
 */
package org.cocos2dx.javascript;

class StoragePermissionProSettingsListener extends StoragePermissionSettingsListener {
    StoragePermissionProSettingsListener(AppActivity activity) {
        super(activity);
    }
}

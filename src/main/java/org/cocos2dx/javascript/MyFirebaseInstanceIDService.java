/*
 * Empty subclass of the Firebase instance ID service, so it inherits every behavior unchanged.
 */
package org.cocos2dx.javascript;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}

// Stand-in for the engine's plug-in kit activity: the engine's activity and nothing more.
package com.sdkbox.plugin;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKBoxActivity extends Cocos2dxActivity {
}

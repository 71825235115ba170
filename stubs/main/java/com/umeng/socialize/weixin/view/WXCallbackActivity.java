// Stand-in for the Umeng share SDK's WeChat callback activity. Shares go out as plain ACTION_SEND
// intents, so nothing calls back here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

// Stand-in for the Umeng share SDK's Weibo callback activity. Shares go out as plain ACTION_SEND
// intents, so nothing calls back here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}

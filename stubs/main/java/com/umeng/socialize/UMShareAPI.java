// Stand-in for the Umeng share SDK's UMShareAPI: reports a share as done when the platform's app
// hands control back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
	static final UMShareAPI api = new UMShareAPI();
	ShareAction pending;

	public static UMShareAPI get(Context context) {
		return api;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ShareAction.REQUEST_CODE && pending != null) {
			ShareAction action = pending;
			pending = null;
			action.listener.onResult(action.platform);
		}
	}
}

// Stand-in for the Umeng share SDK's ShareAction: hands the text and image to the platform's app
// as an ACTION_SEND intent; UMShareAPI reports the result when the app returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	static final int REQUEST_CODE = 0x5a1e;

	final Activity activity;
	SHARE_MEDIA platform;
	UMShareListener listener;
	String text;
	UMImage image;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		this.image = image;
		return this;
	}

	public void share() {
		// Needs an image: with no withMedia this throws, where Umeng's ShareAction can share text
		// alone.
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.packageName)
				.setType("image/*").putExtra(Intent.EXTRA_STREAM, image.uri);
		if (text != null)
			intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
			UMShareAPI.get(activity).pending = this;
		} catch (RuntimeException e) {
			// The platform's app is missing, or the system refuses the file's Uri.
			listener.onError(platform, e);
		}
	}
}

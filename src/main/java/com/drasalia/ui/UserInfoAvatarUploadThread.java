package com.drasalia.ui;

import android.graphics.Bitmap;
import android.os.Environment;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Re-encodes the avatar bytes as a JPEG file, then uploads them as base64.
 */
class UserInfoAvatarUploadThread extends Thread {
	final UserInfoActivity userInfoActivity;

	UserInfoAvatarUploadThread(final UserInfoActivity userinfoactivity) {
		super();
		userInfoActivity = userinfoactivity;
	}

	@Override
	public void run() {
		final Bitmap temp = AppUtils.decodeByteArray(
				userInfoActivity.avatarBytes, null);
		// Writes to a fixed temp file on external storage, overwriting it on each run.
		final String t = Environment.getExternalStorageDirectory()
				+ "/temp.jpg";
		try {
			AppUtils.saveBitmapAsJpg(temp, t);
			final File f = new File(t);
			AppUtils.compressBitmapToFile(temp, f);
			final Bitmap temp2 = AppUtils.decodeSampledBitmap(f);

			// The data prefix is sent exactly as written.
			final HashMap<String, String> result = ApiClient
					.updateAvatar(
							UserSettings.uid,
							"data:image/jpeg:base64,"
									+ userInfoActivity.imgToBase64(temp2));
			// On success, sends 3 and stores the returned "avater" URL. Any other outcome sends 4.
			if (result != null && result.get("status").equals("1")) {
				userInfoActivity.handler.sendEmptyMessage(3);
				UserSettings.imgUrl = result.get("avater");
			} else if (result != null && result.get("status").equals("0")) {
				userInfoActivity.handler.sendEmptyMessage(4);
			} else {
				userInfoActivity.handler.sendEmptyMessage(4);
			}
			temp2.recycle();
		} catch (final Exception e) {
			userInfoActivity.handler.sendEmptyMessage(4);
		}
	}
}

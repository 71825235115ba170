/*
 * Uploads the user's new avatar off the UI thread. It decodes the activity's avatar bytes, writes
 * them as a temporary JPEG on external storage, compresses the file and decodes a sampled bitmap
 * from it. That bitmap is sent base64-encoded with the uid. Status "1" sends message 3 to the
 * activity's handler and stores the returned avatar URL; any other outcome sends message 4.
 */
package com.drasalia.ui;

import android.graphics.Bitmap;
import android.os.Environment;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.io.File;
import java.util.HashMap;

class UserInfoAvatarUploadThread extends Thread {
	final UserInfoActivity userInfoActivity;

	UserInfoAvatarUploadThread(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void run() {
		final Bitmap bitmap = AppUtils.decodeByteArray(
				userInfoActivity.avatarBytes, null);
		final String path = Environment.getExternalStorageDirectory()
				+ "/temp.jpg";
		try {
			AppUtils.saveBitmapAsJpg(bitmap, path);
			final File file = new File(path);
			AppUtils.compressBitmapToFile(bitmap, file);
			final Bitmap sampled = AppUtils.decodeSampledBitmap(file);

			final HashMap<String, String> result = ApiClient
					.updateAvatar(
							UserSettings.uid,
							"data:image/jpeg:base64,"
									+ userInfoActivity.imgToBase64(sampled));
			if (result != null && result.get("status").equals("1")) {
				userInfoActivity.handler.sendEmptyMessage(3);
				UserSettings.imgUrl = result.get("avater");
			} else if (result != null && result.get("status").equals("0")) {
				userInfoActivity.handler.sendEmptyMessage(4);
			} else {
				userInfoActivity.handler.sendEmptyMessage(4);
			}
			sampled.recycle();
		} catch (final Exception e) {
			userInfoActivity.handler.sendEmptyMessage(4);
		}
	}
}

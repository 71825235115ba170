/*
 * Uploads the chosen avatar off the UI thread: it decodes photoData, writes it as JPEG to temp.jpg
 * in external storage, compresses it, reads it back sampled, then sends it base64 encoded. Handler
 * message 3 shows the new avatar and 4 reports failure.
 */
package com.drasalia.ui;

import android.graphics.Bitmap;
import android.os.Environment;

import com.veltedor.config.UserSettings;
import com.veltedor.util.ApiClient;
import com.veltedor.util.AppUtils;

import java.io.File;
import java.util.HashMap;

class RegisterInfoAvatarUploadThread extends Thread {

	private final RegisterInfoActivity owner;

	RegisterInfoAvatarUploadThread(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Bitmap bitmap = AppUtils.decodeByteArray(owner.photoData, null);
		String path = Environment.getExternalStorageDirectory() + "/temp.jpg";
		try {
			AppUtils.saveBitmapAsJpg(bitmap, path);
			AppUtils.compressBitmapToFile(bitmap, new File(path));
			Bitmap bm = AppUtils.decodeSampledBitmap(new File(path));
			HashMap<String, String> result = ApiClient.updateAvatar(UserSettings.uid,
					"data:image/jpeg:base64," + owner.bitmapToBase64(bm));
			if (result != null && result.get("status").equals("1")) {
				owner.handler.sendEmptyMessage(3);
				UserSettings.imgUrl = result.get("avater");
			} else if (result != null && result.get("status").equals("0")) {
				owner.handler.sendEmptyMessage(4);
			} else {
				owner.handler.sendEmptyMessage(4);
			}
			// On any failure, including the temp file, code 4 tells the user the upload failed.
			bm.recycle();
		} catch (Exception ex) {
			owner.handler.sendEmptyMessage(4);
		}
	}

}

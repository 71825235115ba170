// Stand-in for the Umeng share SDK's UMImage: an image file to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {
	public final Uri uri;

	/**
	 * Only the File form; the SDK's UMImage also takes a URL or a Bitmap.
	 */
	public UMImage(Context context, File file) {
		uri = Uri.fromFile(file);
	}
}

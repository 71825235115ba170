// Stand-in for the Umeng share SDK's ResUtil, with the one member h calls.
package com.umeng.socialize.utils;

import java.io.File;

class ResUtil {
	// Deletes a file the share no longer needs.
	static void access$2000(File file) {
		file.delete();
	}
}

package com.veltedor.sync;

import android.content.Context;

import com.drasalia.ui.MainApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the band's firmware image into the app's private file FIRMWARE, where the firmware
 * screen reads it.
 */
public class SyncManager
{
	public static final String FIRMWARE = "firmware.bin";

	/** Blocks until the image is stored; false on any error or a status other than 200. */
	public boolean downloadFirmware(String url)
	{
		try
		{
			// This blocks on the network, so it must run off the UI thread.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				// A status other than 200 returns before the file is opened, so any image already
				// stored stays as it was.
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = MainApplication.context.openFileOutput(FIRMWARE, Context.MODE_PRIVATE);
			byte[] buffer = new byte[4096];
			// read returns -1 at the end. Short reads write only the n bytes that were read.
			for (int n; (n = in.read(buffer)) != -1;)
			{
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			return true;
		}
		catch (Exception e)
		{
			// Any exception, including a malformed URL, ends in false.
			return false;
		}
	}
}

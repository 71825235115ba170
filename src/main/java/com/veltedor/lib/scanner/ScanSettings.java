package com.veltedor.lib.scanner;

import android.os.Parcel;

/**
 * Scan settings as ScanSettingsCreator rebuilds them from a parcel; nothing reads their fields.
 */
public class ScanSettings
{
	/**
	 * Neither the parcel nor the byte is read, because the body is empty.
	 */
	ScanSettings(Parcel in, byte unused)
	{
	}
}

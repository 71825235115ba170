package com.veltedor.lib.scanner;

import android.os.Parcel;

/**
 * A scan result as ScanResultCreator rebuilds it from a parcel; nothing reads its fields.
 */
public class ScanResult
{
	/**
	 * Neither the parcel nor the byte is read, because the body is empty.
	 */
	ScanResult(Parcel in, byte unused)
	{
	}
}

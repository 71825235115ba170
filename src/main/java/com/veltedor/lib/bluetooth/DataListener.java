package com.veltedor.lib.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * Receives what the band link reports. Calls may arrive off the UI thread.
 */
public interface DataListener
{
	/** A parsed reply; its "head" entry names the command. */
	void onDataReceived(Map<String, String> data);

	/** 1 once requests can be written to the band, 0 when the link is down. */
	void onStateChanged(int state);

	/** A device seen by the LE scan. */
	void onDeviceFound(BluetoothDevice device, int rssi);

	/**
	 * Firmware progress: the total number of chunks, then how many the band has acknowledged so
	 * far. The count reaches the total on the last chunk.
	 */
	void onProgressUpdate(int total, int current);
}

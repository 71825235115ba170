package com.veltedor.sync;

import android.bluetooth.BluetoothDevice;

import com.veltedor.lib.bluetooth.DataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands what the band link reports to the main-screen listener and to every added listener.
 * BluetoothDataParser calls the static listener, which BtLinkerUtils sets before the first packet.
 */
public class ResultReporter
{
	/**
	 * This is static so BluetoothDataParser can report without holding a reference. It is null
	 * until a BtLinkerUtils has been built.
	 */
	static ResultReporter listener;

	DataListener mainListener;
	/**
	 * Copy-on-write lets listeners be added or removed from any thread, even during a callback.
	 */
	final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();

	void onResult(Map<String, String> values)
	{
		for (DataListener l : all())
		{
			l.onDataReceived(values);
		}
	}

	void onStateChanged(int state)
	{
		for (DataListener l : all())
		{
			l.onStateChanged(state);
		}
	}

	void onDeviceFound(BluetoothDevice device, int rssi)
	{
		for (DataListener l : all())
		{
			l.onDeviceFound(device, rssi);
		}
	}

	void onProgressUpdate(int total, int current)
	{
		for (DataListener l : all())
		{
			l.onProgressUpdate(total, current);
		}
	}

	private List<DataListener> all()
	{
		// Each event gets a fresh list. The main listener is called first, then the added
		// listeners in the order they were added.
		List<DataListener> all = new ArrayList<DataListener>(listeners);
		if (mainListener != null)
		{
			all.add(0, mainListener);
		}
		return all;
	}
}

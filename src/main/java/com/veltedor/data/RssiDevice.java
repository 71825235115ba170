/*
 * Pairs a Bluetooth device with a signal strength. Equality follows the device address, and the
 * ordering puts stronger signals first.
 */
package com.veltedor.data;

import android.bluetooth.BluetoothDevice;

public class RssiDevice implements Comparable {
	public BluetoothDevice  device;
	int rssi;
	
	@Override
	public int compareTo(Object another) {
		 
		return compareRssi((RssiDevice)another);
	}
	public RssiDevice(BluetoothDevice device, int rssi) {
		super();
		this.device = device;
		this.rssi = rssi;
	}
	@Override
	public boolean equals(Object o) {
		boolean ret=true;
		if(o instanceof RssiDevice){
			ret=device.getAddress().equals(((RssiDevice)o).device.getAddress());
		}else{
			ret=super.equals(o);
		}
		return ret;
	}
	public BluetoothDevice getDevice() {
		return device;
	}
	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}
	/**
	 * Returns 1 when the other's rssi is higher, so sorts run strongest first. For example, this
	 * at -70 against another at -50 gives 1, so this lands after the other.
	 */
	public int compareRssi(RssiDevice another){
		int oRssi=another.rssi;
		if(oRssi>rssi) return 1;
		if(oRssi<rssi) return -1;
		return 0;
	}
}

/*
 * Holds the fixed Bluetooth LE UUIDs of the device's service and of its notify and write
 * characteristics.
 */
package com.veltedor.sync;

import java.util.UUID;

public class BluetoothUuids
{
	/* THE SERVICE */
	public static final UUID serviceUuid = UUID
			.fromString("00008FFF-1212-EFDE-1523-785FEABCD123");

	/* THE NOTIFY */
	public static final UUID notifyUuid = UUID
			.fromString("00008FFA-1212-EFDE-1523-785FEABCD123");

	/* THE WRITE */
	public static final UUID writeUuid = UUID
			.fromString("00008FFB-1212-EFDE-1523-785FEABCD123");
}

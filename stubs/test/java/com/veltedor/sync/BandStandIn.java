package com.veltedor.sync;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the fitness band (a plain test device, not the real one). It runs beside the app
 * through Robolectric's Bluetooth shadows: it advertises as "PaPa" every second while unlinked,
 * takes the GATT connection with the service of BluetoothUuids, and answers each request with a
 * packet computed from its own state, sent in 20-byte notifications on the main looper.
 */
public class BandStandIn extends BluetoothGattCallback
		implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor
{
	public int steps = 4000;
	public int battery = 80;
	public int target;
	/** The wearer's height, weight, sex and age. */
	public final int[] person = new int[4];
	/** Switch, hour, minute and week of each alarm. */
	public final int[][] alarms = new int[3][4];
	/** Call, SMS, notification and disconnect switches. */
	public final int[] switches = { 1, 1, 1, 0 };
	public int[] clock = { 24, 1, 1, 0, 0, 0 };
	public int messages;
	public int ringing;
	public boolean acceptsBinding = true;
	public int balance = 8550;
	/** Cents paid, newest first. */
	public final int[] payments = { 1200, 250 };
	/** Four 2-bit slots a byte, 15 minutes each from midnight: 0 deep, 1 light, 3 awake (as saveSleepData counts them). */
	public final byte[] sleep = new byte[24];
	public int[] version = { 1, 2, 3 };
	/** The firmware image last taken in firmware-update mode; its first three bytes are its version. */
	public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
	public String address;
	public BluetoothDevice device;

	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BluetoothGattService service = new BluetoothGattService(
			BluetoothUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
			BluetoothUuids.notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private boolean linked;

	/** Turns the phone's Bluetooth on and starts a band at the address. */
	public static BandStandIn start(String address)
	{
		return new BandStandIn(address);
	}

	private BandStandIn(String address)
	{
		shadowOf(adapter).setEnabled(true);
		notify.addDescriptor(new BluetoothGattDescriptor(
				UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0));
		service.addCharacteristic(notify);
		service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothUuids.writeUuid,
				BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
		for (int i = 0; i < 96; i++)
		{
			// asleep until 7:00 (a light quarter each hour), again from 22:00
			int slot = i < 28 ? (i % 4 == 0 ? 1 : 0) : i >= 88 ? 1 : 3;
			sleep[i / 4] |= slot << (6 - 2 * (i % 4));
		}
		moveTo(address, "PaPa");
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!linked)
				{
					for (BluetoothAdapter.LeScanCallback c : new ArrayList<BluetoothAdapter.LeScanCallback>(
							shadowOf(adapter).getLeScanCallbacks()))
					{
						// The signal is always -60 dBm here, where a real band's varies with
						// distance.
						c.onLeScan(device, -60, new byte[0]);
					}
				}
				handler.postDelayed(this, 1000);
			}
		});
	}

	private void moveTo(String address, String name)
	{
		if (device != null)
		{
			shadowOf(device).setGattConnectionInterceptor(null);
		}
		this.address = address;
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setGattConnectionInterceptor(this);
	}

	@Override
	public void onNewGattConnection(BluetoothGatt g)
	{
		final ShadowBluetoothGatt s = shadowOf(g);
		gatt = g;
		app = s.getGattCallback();
		s.addDiscoverableService(service);
		s.allowCharacteristicNotification(notify);
		s.setGattCallback(this);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				s.notifyConnection(address);
			}
		});
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int state)
	{
		linked = state == 2;
		app.onConnectionStateChange(g, status, state);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status)
	{
		app.onServicesDiscovered(g, status);
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status)
	{
		app.onDescriptorWrite(g, d, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status)
	{
		final byte[] request = c.getValue().clone();
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				answer(request);
			}
		});
		app.onCharacteristicWrite(g, c, status);
	}

	/** Drops the link as a band going out of range does; the phone tells the apps. */
	public void drop()
	{
		drop(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
	}

	/** Drops the link; the phone tells the apps with the given broadcast. */
	public void drop(Intent broadcast)
	{
		shadowOf(gatt).notifyDisconnection(address);
		RuntimeEnvironment.getApplication().sendBroadcast(broadcast.putExtra(BluetoothDevice.EXTRA_DEVICE, device));
	}

	/** Sends a packet in notifications of at most 20 bytes. */
	public void notifyApp(byte[] packet)
	{
		for (int i = 0; i < packet.length; i += 20)
		{
			byte[] part = Arrays.copyOfRange(packet, i, Math.min(i + 20, packet.length));
			notify.setValue(part);
			app.onCharacteristicChanged(gatt, notify, part);
		}
	}

	/** 8A FF, length, family, command, three spare bytes, payload, status 00 and a spare byte. */
	public static byte[] packet(int family, int command, int... payload)
	{
		byte[] p = new byte[payload.length + 11];
		p[0] = (byte) 0x8A;
		p[1] = (byte) 0xFF;
		p[2] = (byte) (p.length >> 8);
		p[3] = (byte) p.length;
		p[4] = (byte) family;
		p[5] = (byte) command;
		for (int i = 0; i < payload.length; i++)
		{
			p[9 + i] = (byte) payload[i];
		}
		return p;
	}

	private void answer(byte[] q)
	{
		int family = q[4] & 0xFF;
		int command = q[5] & 0xFF;
		int[] a = new int[0];
		switch (family << 8 | command)
		{
		case 0xC703:
			for (int i = 0; i < 6; i++)
			{
				clock[i] = q[10 + i];
			}
			break;
		case 0xC704:
			a = new int[] { battery, version[0], version[1], version[2], clock[3], clock[4], 0x01, 0x02, 0x03 };
			break;
		case 0xC706:
			for (int i = 0; i < 4; i++)
			{
				person[i] = q[9 + i] & 0xFF;
			}
			break;
		case 0xC708:
			target = (q[9] & 0xFF) << 8 | q[10] & 0xFF;
			break;
		case 0xC70A:
			// each sync finds the wearer has walked on
			steps += 120;
			int walk = steps * 6 / 10, jog = steps * 3 / 10, run = steps - walk - jog;
			int asleep = 0;
			for (int i = 0; i < 96; i++)
			{
				asleep += (sleep[i / 4] >> (6 - 2 * (i % 4)) & 3) == 3 ? 0 : 15;
			}
			a = words(steps, steps * 7 / 10, steps / 25, asleep, walk / 100, jog / 150, run / 180,
					1440 - asleep - walk / 100 - jog / 150 - run / 180, walk, jog, run);
			break;
		case 0xC70B:
			a = new int[24];
			for (int i = 0; i < 24; i++)
			{
				a[i] = sleep[i];
			}
			break;
		case 0xC70E:
			alarms[q[9]] = new int[] { q[10], q[11], q[12], q[13] };
			break;
		case 0xC70F:
			a = new int[12];
			for (int i = 0; i < 12; i++)
			{
				a[i] = alarms[i / 4][i % 4];
			}
			break;
		case 0xC711:
			for (int i = 0; i < 4; i++)
			{
				switches[i] = q[9 + i];
			}
			break;
		case 0xC712:
			a = switches.clone();
			break;
		case 0xC713:
			if (q[9] == 1)
			{
				messages += q[10];
			}
			else
			{
				ringing = q[10];
			}
			break;
		case 0xC714:
			// firmware-update mode: drop the link and come back one address up
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					shadowOf(gatt).notifyDisconnection(address);
					moveTo(shift(address, 1), "PaPaDfu");
				}
			});
			break;
		case 0xC719:
			// firmware chunk n of count, taken in order and acknowledged with its number; after
			// the last one the band reboots into the new version at its own address
			int n = (q[9] & 0xFF) << 8 | q[10] & 0xFF, count = (q[11] & 0xFF) << 8 | q[12] & 0xFF;
			if (n == 0)
			{
				firmware.reset();
			}
			firmware.write(q, 13, q.length - 15);
			a = new int[] { q[9], q[10] };
			if (n == count - 1)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						byte[] image = firmware.toByteArray();
						version = new int[] { image[0], image[1], image[2] };
						shadowOf(gatt).notifyDisconnection(address);
						moveTo(shift(address, -1), "PaPa");
					}
				});
			}
			break;
		case 0x5ED7:
			a = new int[] { balance >> 24, balance >> 16, balance >> 8, balance };
			break;
		case 0x5ED8:
			a = new int[25 * payments.length];
			for (int k = 0; k < payments.length; k++)
			{
				int r = 25 * k;
				a[r + 5] = payments[k] >> 24;
				a[r + 6] = payments[k] >> 16;
				a[r + 7] = payments[k] >> 8;
				a[r + 8] = payments[k];
				a[r + 9] = 0x06;
				a[r + 16] = 0x20;
				for (int i = 0; i < 6; i++)
				{
					a[r + 17 + i] = clock[i] / 10 << 4 | clock[i] % 10;
				}
			}
			break;
		case 0xFCC3:
			a = new int[] { acceptsBinding ? 1 : 0 };
			break;
		}
		byte[] p = packet(family, command, a);
		if (command == 0xD8)
		{
			p[p.length - 1] = 0x06;
		}
		notifyApp(p);
	}

	private static String shift(String address, int by)
	{
		return String.format("%s%02X", address.substring(0, 15),
				Integer.parseInt(address.substring(15), 16) + by & 0xFF);
	}

	private static int[] words(int... values)
	{
		int[] a = new int[values.length * 2];
		for (int i = 0; i < values.length; i++)
		{
			a[2 * i] = values[i] >> 8;
			a[2 * i + 1] = values[i];
		}
		return a;
	}
}

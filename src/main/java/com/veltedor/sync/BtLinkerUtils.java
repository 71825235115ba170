package com.veltedor.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.veltedor.config.UserSettings;
import com.veltedor.lib.bluetooth.DataListener;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * The link to the band, shared by the screens (MainApplication.serviceManager) and HostMonitor so
 * both see one connection state. Requests are framed like the band's replies and written one at
 * a time; notifications are joined into whole packets by their length field and parsed.
 */
public class BtLinkerUtils extends ResultReporter implements BluetoothAdapter.LeScanCallback
{
	/* THE CLIENT CHARACTERISTIC CONFIGURATION DESCRIPTOR */
	private static final UUID cccdUuid = UUID
			.fromString("00002902-0000-1000-8000-00805F9B34FB");

	/** Bytes of firmware in each chunk. */
	private static final int CHUNK = 128;

	/**
	 * This holds the most recently constructed link. It is null until one is built.
	 */
	private static BtLinkerUtils instance;

	private final Context context;
	private final BluetoothAdapter adapter;
	private final LinkedList<byte[]> requests = new LinkedList<byte[]>();
	private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic writer;
	private String address = "";
	private boolean ready;
	private boolean writing;
	private boolean seeking;
	private byte[] firmware;
	private int chunks;

	public BtLinkerUtils(Context context)
	{
		// The application context is kept so the link can outlive the activity that created it.
		this.context = context.getApplicationContext();
		adapter = ((BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// BluetoothDataParser reports through this static field, so parsed replies arrive in
		// onResult below.
		ResultReporter.listener = this;
		instance = this;
	}

	public static BtLinkerUtils getInstance()
	{
		return instance;
	}

	public boolean isBleConnected()
	{
		return ready;
	}

	public boolean isConnected()
	{
		return isBleConnected();
	}

	public boolean isReady()
	{
		return isBleConnected();
	}

	public boolean isDeviceBound()
	{
		return isBleConnected();
	}

	public void addListener(DataListener l)
	{
		// Duplicates are skipped, so a listener added twice is still called only once per event.
		if (!listeners.contains(l))
		{
			listeners.add(l);
		}
	}

	/** A closed screen takes no more replies. */
	public void removeListener(DataListener l)
	{
		listeners.remove(l);
	}

	/** The main screen's listener; each call replaces the last one. */
	public void setDataListener(DataListener l)
	{
		mainListener = l;
	}

	public void startScan()
	{
		adapter.startLeScan(this);
	}

	public void stopScan()
	{
		seeking = false;
		adapter.stopLeScan(this);
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		// seeking is set only by connect(), and stopScan clears it, so only the first sighting of
		// the band starts a link. Every device is still reported to the listeners.
		if (seeking && device.getAddress().equals(address))
		{
			stopScan();
			connectDevice(address);
		}
		onDeviceFound(device, rssi);
	}

	/** Links to the band at the address; state 1 follows once requests can be written. */
	public synchronized void connectDevice(String address)
	{
		// Closing first drops the old link's queued requests. The callback then ignores events
		// from the old gatt because it no longer matches.
		close();
		this.address = address;
		gatt = adapter.getRemoteDevice(address).connectGatt(context, false, callback);
	}

	/** Links to the band and asks it to confirm the binding (head connectDeviceSure). */
	public void connect(String address)
	{
		connectDevice(address);
		// close() has just cleared ready, so this request waits in the queue until the new link's
		// notifications are enabled.
		send(0xFC, 0xC3);
	}

	public void bindDevice(String address)
	{
		connect(address);
	}

	/** Scans for the last linked band and links to it when it shows up. */
	public void connect()
	{
		seeking = true;
		startScan();
	}

	/** Drops the link and forgets the bound band, so HostMonitor stops reconnecting. */
	public void disconnect()
	{
		close();
		saveAddress("");
	}

	/** Stops scanning and closes the link so the firmware screen can own the band. */
	public void prepareForUpdate()
	{
		stopScan();
		close();
	}

	/** Asks for the band's device info: version, battery and zone (head getDeviceInfo). */
	public void requestDeviceInfo()
	{
		send(0xC7, 0x04);
	}

	public void requestSportData(int day)
	{
		send(0xC7, 0x0A, day);
	}

	public void requestSleepData(int day)
	{
		send(0xC7, 0x0B, day);
	}

	/** Sets the band's clock to the phone's; the caller's flag goes first. */
	public void syncTime(int flag)
	{
		Calendar c = Calendar.getInstance();
		// The year is sent as its offset from 2000. The month is sent as 1 to 12 because Calendar
		// counts months from 0.
		send(0xC7, 0x03, flag, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	/** Sends height, weight, sex (1 = man) and age. */
	public void syncUserSettings()
	{
		// Height and weight are parsed as floats and truncated, so "172.8" becomes 172. The age is
		// this year minus the first four characters of birthday, which must be digits.
		send(0xC7, 0x06, (int) Float.parseFloat(UserSettings.height),
				(int) Float.parseFloat(UserSettings.weight),
				UserSettings.sex.equals("man") ? 1 : 0,
				Calendar.getInstance().get(Calendar.YEAR)
						- Integer.parseInt(UserSettings.birthday.substring(0, 4)));
	}

	/** Sends the call, SMS, notification and disconnect switches. */
	public void syncDeviceSettings()
	{
		send(0xC7, 0x11, UserSettings.phoneSwitch ? 1 : 0, UserSettings.messageSwitch ? 1 : 0,
				UserSettings.messageSwitch ? 1 : 0, UserSettings.disconnectSwitch ? 1 : 0);
	}

	/** Reads the switches back once the band has taken them (head getSwitchState). */
	public void requestSwitchState()
	{
		send(0xC7, 0x12);
	}

	public void setAlarm(int slot, int on, int week, int hour, int minute)
	{
		send(0xC7, 0x0E, slot, on, hour, minute, week);
	}

	/** Reads the three alarms (head getAlarm). */
	public void requestAlarms()
	{
		send(0xC7, 0x0F);
	}

	public void sendSportTarget(int target)
	{
		// The target is sent high byte first, because send keeps only the low 8 bits of each int.
		// For example, 12000 (0x2EE0) goes out as 2E E0.
		send(0xC7, 0x08, target >> 8, target);
	}

	/** Reminders: kind 1 is a message, kind 2 the call state. */
	public void sendMessageAlert(int count)
	{
		send(0xC7, 0x13, 1, count);
	}

	public void sendCallState(int state)
	{
		send(0xC7, 0x13, 2, state);
	}

	public void queryBalance()
	{
		send(0x5E, 0xD7);
	}

	public void queryRecords()
	{
		send(0x5E, 0xD8);
	}

	/** Asks the band into firmware-update mode (head setDUF); it then drops the link. */
	public void requestUpdateMode()
	{
		send(0xC7, 0x14);
	}

	/**
	 * Sends a firmware image to the band waiting in firmware-update mode at the address, in
	 * numbered chunks (C7 19: number, count, data), each once the band has acknowledged the one
	 * before; listeners follow it through onProgressUpdate(count, acknowledged). The band then
	 * reboots, and the link looks for it again at the bound address.
	 */
	public void updateFirmware(String address, byte[] image)
	{
		firmware = image;
		// This rounds up: a 1000-byte image gives 8 chunks, and the last chunk holds 104 bytes.
		chunks = (image.length + CHUNK - 1) / CHUNK;
		connectDevice(address);
		// Chunk 0 is only queued here. It goes out once the new link reports ready.
		sendChunk(0);
	}

	private void sendChunk(int n)
	{
		// Every chunk holds 128 bytes except the last, which holds the remainder.
		int[] p = new int[4 + Math.min(CHUNK, firmware.length - n * CHUNK)];
		// The chunk number and the count each take two bytes, high byte first, so up to 65535
		// chunks fit.
		p[0] = n >> 8;
		p[1] = n;
		p[2] = chunks >> 8;
		p[3] = chunks;
		for (int i = 4; i < p.length; i++)
		{
			p[i] = firmware[n * CHUNK + i - 4];
		}
		send(0xC7, 0x19, p);
	}

	private void acknowledged(int n)
	{
		// Progress is reported before the next chunk is queued. The last report equals the total.
		onProgressUpdate(chunks, n + 1);
		if (n + 1 < chunks)
		{
			sendChunk(n + 1);
		}
		else
		{
			// After the final acknowledgement, the stored macAddress becomes the bound band. The
			// link then scans for it.
			address = UserSettings.macAddress;
			saveAddress(address);
			connect();
		}
	}

	/**
	 * Queues a request: 8A FF, the whole length, family, command, three spare bytes, the payload
	 * from byte 9, then status 00 and a spare last byte. It is written once the link is ready.
	 */
	public synchronized void send(int family, int command, int... payload)
	{
		// The header fills bytes 0 to 8 and the status and spare byte come last, hence payload +
		// 11. With no payload the packet is 11 bytes and the length field reads 00 0B. The unset
		// bytes stay 0.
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
		requests.add(p);
		// At most one write is outstanding. onCharacteristicWrite sends the next one.
		if (!writing)
		{
			writeNext();
		}
	}

	private synchronized void writeNext()
	{
		// While the link is not ready nothing is taken off the queue. writing stays false, so the
		// next send or onDescriptorWrite starts the queue again.
		byte[] p = ready ? requests.poll() : null;
		writing = p != null;
		if (writing)
		{
			writer.setValue(p);
			gatt.writeCharacteristic(writer);
		}
	}

	private void close()
	{
		BluetoothGatt g;
		// Only the state swap holds the lock. Disconnecting and notifying the listeners happen
		// outside it.
		synchronized (this)
		{
			g = gatt;
			gatt = null;
			ready = false;
			writing = false;
			requests.clear();
		}
		if (g != null)
		{
			g.disconnect();
			g.close();
			// State 0 is reported only when a link existed. Closing with no link is silent.
			onStateChanged(0);
		}
	}

	private void saveAddress(String address)
	{
		context.getSharedPreferences("Address", Context.MODE_PRIVATE).edit().putString("address", address).commit();
	}

	@Override
	void onResult(Map<String, String> values)
	{
		// HostMonitor reconnects to the band that confirmed the binding.
		if (values.get("head").equals("connectDeviceSure") && values.get("result").equals("Sucess"))
		{
			saveAddress(address);
		}
		super.onResult(values);
	}

	/** Starts a packet at each 8A FF and parses it once its length field is reached. */
	private void join(byte[] part)
	{
		// A part that starts with 8A FF discards any unfinished packet.
		if (part.length > 1 && part[0] == (byte) 0x8A && part[1] == (byte) 0xFF)
		{
			packet.reset();
		}
		packet.write(part, 0, part.length);
		byte[] b = packet.toByteArray();
		// The length field is bytes 2 and 3, high byte first. Extra bytes in the same notification
		// stay in b and are parsed with it.
		if (b.length >= 4 && b.length >= ((b[2] & 0xFF) << 8 | (b[3] & 0xFF)))
		{
			packet.reset();
			// C7 19 replies acknowledge firmware chunks. The chunk number is in bytes 9 and 10,
			// and these replies never reach the parser or the listeners.
			if (b.length > 10 && b[4] == (byte) 0xC7 && b[5] == 0x19)
			{
				acknowledged((b[9] & 0xFF) << 8 | b[10] & 0xFF);
			}
			else
			{
				BluetoothDataParser.parseResponse(b);
			}
		}
	}

	private final BluetoothGattCallback callback = new BluetoothGattCallback()
	{
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int state)
		{
			// Events from a link that connectDevice or close has replaced are ignored.
			if (g != gatt)
			{
				return;
			}
			if (state == BluetoothProfile.STATE_CONNECTED)
			{
				g.discoverServices();
			}
			else
			{
				// Any state other than connected closes the link and reports state 0.
				close();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status)
		{
			BluetoothGattService service = g.getService(BluetoothUuids.serviceUuid);
			BluetoothGattCharacteristic notify = service.getCharacteristic(BluetoothUuids.notifyUuid);
			writer = service.getCharacteristic(BluetoothUuids.writeUuid);
			g.setCharacteristicNotification(notify, true);
			BluetoothGattDescriptor cccd = notify.getDescriptor(cccdUuid);
			cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			// ready is set only when this write completes, so no request is written before
			// notifications are enabled.
			g.writeDescriptor(cccd);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status)
		{
			// This takes the same lock as send and writeNext, which read ready.
			synchronized (BtLinkerUtils.this)
			{
				ready = true;
			}
			onStateChanged(1);
			writeNext();
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status)
		{
			// The next queued request follows whatever the status of this write was.
			writeNext();
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c)
		{
			// A packet can span several notifications, so join collects the parts until the packet
			// is complete.
			join(c.getValue());
		}
	};
}

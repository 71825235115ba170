/*
 * Decodes one notification packet from the Bluetooth device into a map of strings and passes it to
 * ResultReporter.listener.onResult. A packet must start with bytes 8A FF and carry its own total
 * length, big-endian, in bytes 2 and 3. Byte 4 names a command group (C7, 5E or FC) and byte 5 a
 * command within it. Each map carries a "head" key naming the reply, plus fields for that reply. A
 * packet that fails a check, or has a group or command with no case, produces no callback.
 * parseSleepData expands the sleep reply's payload.
 */
package com.veltedor.sync;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BluetoothDataParser
{
	public static void parseResponse(byte[] buffer)
	{
		// A new map is built on each call and never reused across packets.
		Map<String, String> values = new HashMap<String, String>();
		String first = "";
		String second = "";
		// Six bytes cover the header, length, group and command. Null or shorter input is dropped
		// without a callback.
		if (buffer == null || buffer.length < 6)
		{
			return;
		}
		first = String.format("%02X", buffer[0]);
		second = String.format("%02X", buffer[1]);
		// %02X always yields exactly two uppercase digits, so contains works here as an equality
		// test.
		if (!first.contains("8A") || !second.contains("FF"))
		{
			return;
		}
		first = String.valueOf(String.format("%02X", buffer[2]))
				+ String.format("%02X", buffer[3]);

		// Example: bytes 00 10 give "0010", which is 16, so only a 16-byte buffer passes the next
		// check. Any mismatch drops the packet.
		int num = Integer.parseInt(first, 16);

		int size = buffer.length;
		if (size == num)
		{
			first = String.format("%02X", buffer[4]);
			if (first.contains("C7"))
			{
				String data = String.format("%02X", buffer[5]);
				switch (Integer.parseInt(data, 16))
				{
				case 3:
				{
					values.put("head", "setSyncTime");
					// The second-to-last byte holds the status: 00 reports Success and any other
					// value reports Fail.
					first = String.format("%02X", buffer[size - 2]);
					if (first.contains("00"))
					{
						values.put("result", "Success");
					}
					else
					{
						values.put("result", "Fail");
					}
					// listener is a static field read at callback time, so it must be set before
					// packets arrive, or this line throws NullPointerException.
					ResultReporter.listener.onResult(values);
					break;
				}
				case 4:
					// Each read reply checks its length before indexing, and its payload starts at
					// byte 9. A short packet leaves the case with no callback.
					if (buffer.length < 15)
					{
						break;
					}
					StringBuilder dipData = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						dipData.append(String.format("%02X", byteChar));
					}
					values.put("head", "getDeviceInfo");
					values.put("version", String.valueOf(String
							.valueOf(buffer[10])
							+ "."
							+ String.valueOf(buffer[11])
							+ "."
							+ String.valueOf(buffer[12])));
					
					values.put("level", String.valueOf(buffer[9]));
					values.put("time", String.valueOf(buffer[13]) + ":" + String.valueOf(buffer[14]));
					
					// The zone is bytes 15 to 17 as six hex digits when the packet has at least 18
					// bytes, and an empty string otherwise.
					values.put("zone", buffer.length >= 18 ? String.valueOf(String.format("%02X", buffer[15])) + String.format("%02X", buffer[16]) + String.format("%02X", buffer[17]) : "");
					ResultReporter.listener.onResult(values);
					break;
				case 5:
					Log.i("xju", "----DeviceBattery-------");
					if (buffer.length < 10)
					{
						break;
					}
					StringBuilder batteryHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						batteryHex.append(String.format("%02X", byteChar));
					}
					values.put("head", "getDeviceBattery");
					values.put("level", String.valueOf(buffer[9]));
					ResultReporter.listener.onResult(values);
					break;
				case 6:
					Log.i("xju", "----setPersionInfo-------");
					values.put("head", "setPersionInfo");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 7:
					Log.i("xju", "----getPersionInfo-------");
					if (buffer.length < 16)
					{
						break;
					}
					StringBuilder strData = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						strData.append(String.format("%02X", byteChar));
					}

					values.put("head", "getPersionInfo");

					// Masking with 0xFF reads the byte as unsigned, 0 to 255, so 0xB4 becomes 180
					// rather than -76.
					String height = String.valueOf(buffer[9]
							& 0x000000ff);
					values.put("height", height);
					
					String weight = String.valueOf(buffer[10] & 0x000000ff);
					String sex = String.valueOf(buffer[11] & 0x000000ff);
					String walkingStep = String.valueOf(buffer[12] & 0x000000ff);
					String joggingStep = String.valueOf(buffer[13] & 0x000000ff);
					String runningStep = String.valueOf(buffer[14] & 0x000000ff);
					String age = String.valueOf(buffer[15] & 0x000000ff);
					values.put("weight", weight);
					values.put("sex", sex);
					values.put("walkingStep", walkingStep);
					// The map key is jogingStep, exactly as written, and listeners must read that
					// key.
					values.put("jogingStep", joggingStep);
					values.put("runningStep", runningStep);
					values.put("age", age);

					ResultReporter.listener.onResult(values);
					break;
				case 8:
					Log.i("xju", "----setSportTarget-------");
					values.put("head", "setSportTarget");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 9:
					Log.i("xju", "----getSportTarget-------");
					if (buffer.length < 11)
					{
						break;
					}
					StringBuilder dispData = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						dispData.append(String.format("%02X", byteChar));
					}

					values.put("head", "getSportTarget");

					// Byte 9 is the high byte and byte 10 the low byte: 03 E8 give 0x03E8, which
					// is 1000.
					String val = String.valueOf(
							buffer[10] & 0x000000ff | //
							(buffer[9] & 0x000000ff) << 8).trim();

					values.put("target", val);
					
					ResultReporter.listener.onResult(values);
					break;
				case 10:
					Log.i("xju", "----getSportData-------");
					// Eleven big-endian 16-bit values fill bytes 9 to 30 in pairs, which is why 31
					// bytes are required.
					if (buffer.length < 31)
					{
						break;
					}
					StringBuilder sportHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						sportHex.append(String.format("%02X", byteChar));
					}

					values.put("head", "getSportData");

					String exercise = String.valueOf(buffer[10] & 0x000000ff | //
							(buffer[9] & 0x000000ff) << 8);
					values.put("steps", exercise);

					String distance = String.valueOf(buffer[12] & 0x000000ff | //
							(buffer[11] & 0x000000ff) << 8);
					values.put("distance", distance);
					
					String calories = String.valueOf(buffer[14] & 0x000000ff | //
							(buffer[13] & 0x000000ff) << 8);
					values.put("calories", calories);
					
					String sleepTime = String.valueOf(buffer[16] & 0x000000ff | //
							(buffer[15] & 0x000000ff) << 8);
					values.put("sleepTime", sleepTime);
					
					String walkTime = String.valueOf(buffer[18] & 0x000000ff | //
							(buffer[17] & 0x000000ff) << 8);
					values.put("walkTime", walkTime);
					
					String jogTime = String.valueOf(buffer[20] & 0x000000ff | //
							(buffer[19] & 0x000000ff) << 8);
					values.put("jogTime", jogTime);
					
					String runTime = String.valueOf(buffer[22] & 0x000000ff | //
							(buffer[21] & 0x000000ff) << 8);
					values.put("runTime", runTime);
					
					String resetTime = String.valueOf(buffer[24] & 0x000000ff | //
							(buffer[23] & 0x000000ff) << 8);
					values.put("resetTime", resetTime);
					
					String walk = String.valueOf(buffer[26] & 0x000000ff | //
							(buffer[25] & 0x000000ff) << 8);
					values.put("walk", walk);
					
					String jog = String.valueOf(buffer[28] & 0x000000ff | //
							(buffer[27] & 0x000000ff) << 8);
					values.put("jog", jog);
					
					String run = String.valueOf(buffer[30] & 0x000000ff | //
							(buffer[29] & 0x000000ff) << 8);
					values.put("run", run);
					
					ResultReporter.listener.onResult(values);
					break;
				case 11: // 睡眠
					// This case has no length check. parseSleepData reads from byte 9 up to the
					// status byte, so a packet under 12 bytes yields an empty sleepData string.
					StringBuilder sleepHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						sleepHex.append(String.format("%02X", byteChar));
					}

					Log.i("xju", "----getSleepData-------");
					values.put("head", "getSleepData");
					String sleep = parseSleepData(buffer);
					values.put("sleepData", sleep);
					ResultReporter.listener.onResult(values);
					break;
				case 14:
					Log.i("xju", "----setAlarm-------");
					values.put("head", "setAlarm");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 15:
				{
					StringBuilder alarmHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						alarmHex.append(String.format("%02X", byteChar));
					}
					Log.e("getAlarm", alarmHex.toString());
					Log.i("xju", "----getAlarm-------");
					if (buffer.length < 21)
					{
						break;
					}
					values.put("head", "getAlarm");

					values.put("oneAlarmSwitch", String.valueOf(buffer[9]));
					values.put("oneAlarmHour", String.valueOf(buffer[10]));
					values.put("oneAlarmMinutes", String.valueOf(buffer[11]));
					values.put("oneAlarmWeek", String.valueOf(buffer[12]));

					values.put("twoAlarmSwitch", String.valueOf(buffer[13]));
					values.put("twoAlarmHour", String.valueOf(buffer[14]));
					values.put("twoAlarmMinutes", String.valueOf(buffer[15]));
					values.put("twoAlarmWeek", String.valueOf(buffer[16]));

					values.put("threeAlarmSwitch", String.valueOf(buffer[17]));
					values.put("threeAlarmHour", String.valueOf(buffer[18]));
					values.put("threeAlarmMinutes", String.valueOf(buffer[19]));
					values.put("threeAlarmWeek", String.valueOf(buffer[20]));

					ResultReporter.listener.onResult(values);
					break;
				}
				case 17:
					Log.i("xju", "----setSwitchState-------");
					values.put("head", "setSwitchState");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 18:
				{
					StringBuilder switchHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						switchHex.append(String.format("%02X", byteChar));
					}
					Log.i("xju", "----getSwitchState-------");
					if (buffer.length < 13)
					{
						break;
					}
					values.put("head", "getSwitchState");

					values.put("callSwitch", String.valueOf(buffer[9]));
					values.put("smsSwitch", String.valueOf(buffer[10]));
					values.put("notifySwitch", String.valueOf(buffer[11]));
					values.put("disconnectSwitch", String.valueOf(buffer[12]));

					ResultReporter.listener.onResult(values);
					break;
				}
				case 19:
					Log.i("xju", "----setRemind-------");
					values.put("head", "setRemind");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 20:
					Log.i("xju", "----setDUF-------");
					values.put("head", "setDUF");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 21:
					Log.i("xju", "----setFindDevice-------");
					values.put("head", "setFindDevice");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				case 22: // other key function
				{
					Log.i("xju", "----keyfunction-------");
					values.put("head", "keyFunction");
					ResultReporter.listener.onResult(values);
					break;
				}
				case 23:
					Log.i("xju", "----getOneHourSportData-------");
					if (buffer.length < 57)
					{
						break;
					}
					StringBuilder hourlyHex = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						hourlyHex.append(String.format("%02X", byteChar));
					}
					values.put("head", "getOneHourSportData");

					String strValue = "";
					// Twenty-four big-endian pairs fill bytes 9 to 56, one pair per loop step, and
					// each value is followed by a space. For example, pairs 00 78 and 00 23 start
					// the string "120 35 ".
					for (int i = 0; i < 24 * 2; i = i + 2)
					{
						strValue = strValue
								+ (buffer[i + 10] 
										& 0x000000ff | //
										(buffer[i + 9] & 0x000000ff) << 8
								) + " ";
					}
					values.put("oneHourSepts", strValue);

					ResultReporter.listener.onResult(values);
					break;
				case 24: // 开关-连接手机无线提醒
				{
					Log.i("xju", "----setConnectRemind-------");
					values.put("head", "setConnectRemind");
					values.put("result", "Success");
					ResultReporter.listener.onResult(values);
					break;
				}
				default:
					break;
				}
			}
			else if (first.contains("5E")) // 支付
			{
				// The command byte is parsed as unsigned, so 208 is D0, 215 is D7 and 216 is D8.
				switch (Integer.parseInt(String.format("%02X", buffer[5]), 16))
				{
				case 208:
					values.put("head", "ResultSE");
					Log.i("xju", "----支付数据返回-------");
					StringBuilder strData = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						strData.append(String.format("%02X", byteChar));
					}
					// The result is the whole packet as continuous hex digits, with no field
					// decoded.
					values.put("result", strData.toString());
					ResultReporter.listener.onResult(values);
					break;
				case 209:
					Log.i("xju", "----上电成功-------");
					break;
				case 215: // 查余额
					Log.i("xju", "----查余额-------");
					values.put("head", "SEQueryBalances");
					first = String.format("%02X", buffer[buffer.length - 2]);
					// The status byte is tested first. The length test then guarantees that bytes
					// 9 to 12 exist.
					if (first.contains("00") && buffer.length >= 13)
					{
						StringBuilder spacedHex = new StringBuilder(
								buffer.length);
						for (byte byteChar : buffer)
						{
							spacedHex.append(String.format("%02X ", byteChar));
						}
						String[] hexBytes = spacedHex.toString().split(" ");

						first = String.valueOf(hexBytes[9]) +

						hexBytes[10] + hexBytes[11] + hexBytes[12];

						// Bytes 9 to 12 form eight hex digits, which are divided by 100. Example:
						// 00 00 04 D2 is 1234 and gives "12.34", while 1200 gives "12.0". Digits
						// above 7FFFFFFF do not fit an int, and parseInt throws
						// NumberFormatException.
						String money = String.valueOf(Integer.parseInt(first,
								16) / 100f);
						values.put("result", "Success");
						values.put("balances", money);
					}
					else
					{
						values.put("result", "Fail");
						values.put("balances", "0.00");
					}

					ResultReporter.listener.onResult(values);
					break;
				case 216:
					Log.i("xju", "----消费记录成功-------");
					values.put("head", "SEQueryRecond");

					StringBuilder strBuilder = new StringBuilder(buffer.length);
					for (byte byteChar : buffer)
					{
						strBuilder.append(String.format("%02X ", byteChar));
					}

					String hex = String.format("%02X", buffer[buffer.length - 2]);
					if (hex.contains("00"))
					{
						String recond = strBuilder.toString();
						// Each byte takes three characters in the spaced dump. Adding 15 to the
						// "5E D8" match skips that pair and the next three bytes, so the cut
						// starts at byte 9. The cut ends before the last "00 06" in the text.
						int recondStart = recond.indexOf("5E D8") + 15;
						int recondEnd = recond.lastIndexOf("00 06");
						// If the end falls before the start, the case stops without calling the
						// listener.
						if (recondEnd < recondStart)
						{
							break;
						}

						recond = recond
								.substring(recondStart, recondEnd)
								.trim();
						String[] recondFields = recond.split(" ");
						// Records are 25 tokens each, and leftover tokens that don't fill a record
						// are ignored. An empty cut gives zero records but still reports Success.
						for (int l = 0; l < recondFields.length / 25; l++)
						{
							// Each entry is token 9, a space, tokens 5 to 8 run together, a space,
							// tokens 16 to 19 as AABB-CC-DD, a space, then tokens 20 to 22 joined
							// by colons.
							String stValue = recondFields[25 * l + 9] 
									+ " " + recondFields[25 * l + 5] 
									+ recondFields[25 * l + 6] 
									+ recondFields[25 * l + 7] 
									+ recondFields[25 * l + 8] 
									+ " " + recondFields[25 * l + 16] 
									+ recondFields[25 * l + 17] 
									+ "-" + recondFields[25 * l + 18] 
									+ "-" + recondFields[25 * l + 19] 
									+ " " + recondFields[25 * l + 20] 
									+ ":" + recondFields[25 * l + 21] 
									+ ":" + recondFields[25 * l + 22];

							// Entries are stored under recond0, recond1 and so on, in packet
							// order.
							values.put("recond" + l, stValue);
						}
						values.put("result", "Success");
					}
					else
					{
						values.put("recond", "");
						values.put("result", "Fail");
					}

					ResultReporter.listener.onResult(values);
					break;
				default:
					break;
				}
			}
			else if (first.contains("FC")) // 确认操作回馈
			{
				String data = String.format("%02X", buffer[5]);
				switch (Integer.parseInt(data, 16))
				{
				case 195:
					if (buffer.length < 10)
					{
						break;
					}
					values.put("head", "connectDeviceSure");
					String status = String.format("%02X", buffer[9]);
					// A byte 9 of 01 reports the result string on the next line; any other value
					// reports Fail.
					if (status.contains("01"))
					{
						values.put("result", "Sucess");
					}
					else
					{
						values.put("result", "Fail");
					}
					ResultReporter.listener.onResult(values);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Sends the listener a map that holds only the fixed head "8AFFD0".
	 */
	public static void reportRawPacket(byte[] buffer)
	{
		Map<String, String> values = new HashMap<String, String>();
		values.put("head", "8AFFD0");
		ResultReporter.listener.onResult(values);
	}
	

	/**
	 * Splits each byte from index 9 to length minus 3 into four 2-bit values, high bits first,
	 * each followed by a space; the last two bytes are skipped. Example: 0xB4 is 10 11 01 00 in
	 * binary and gives "2 3 1 0 ".
	 */
	private static String parseSleepData(byte[] buffer)
	{
		String sleep = "";
		for (int i = 9; i < buffer.length - 2; i++)
		{
			// each byte holds four 2-bit sleep values, highest bits first
			String part1 = String.valueOf((buffer[i] & 0xC0) >> 6) + " ";
			String part2 = String.valueOf((buffer[i] & 0x30) >> 4) + " ";
			String part3 = String.valueOf((buffer[i] & 0x0C) >> 2) + " ";
			String part4 = String.valueOf(buffer[i] & 0x03) + " ";
			sleep = sleep + part1 + part2 + part3 + part4;
		}
		return sleep;
	}
}

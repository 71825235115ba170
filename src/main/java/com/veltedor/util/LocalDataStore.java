/*
 * Keeps alarm clocks, daily sleep records and daily sport records in a local SQLite database,
 * alongside a few date and number helpers. One lazily created instance opens the database through
 * DatabaseHelper using MainApplication.context, so that context must be set before the first
 * getInstance call. Every method then shares the one writable connection until close. Reads map
 * result columns by position into AlarmClock, SleepInfo and SportInfo objects, and saves look up
 * the row for a date to update it or insert a new one.
 */
package com.veltedor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drasalia.ui.MainApplication;
import com.veltedor.data.AlarmClock;
import com.veltedor.data.SleepInfo;
import com.veltedor.data.SportInfo;
import com.veltedor.db.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * API for local store data
 * 
 */
public class LocalDataStore {

	/**
	 * Created by the first getInstance call and handed to every later caller.
	 */
	private static LocalDataStore instance = null;

	final String clockTable = "clocks";
	final String sleepTable = "sleeplibrary";
	final String sportTable = "sportlibrary";
	final String dbName = "db_watch";
	/**
	 * Writable connection opened once in the constructor and shared by every method until close.
	 */
	SQLiteDatabase database;
	DatabaseHelper dbHelper;
	Context context;

	private LocalDataStore() {
		// 打开数据库
		context = MainApplication.context;
		dbHelper = new DatabaseHelper(context, dbName);
		database = dbHelper.getWritableDatabase();
	}

	public static LocalDataStore getInstance() {
		if (instance == null)
			instance = new LocalDataStore();
		return instance;
	}

	/**
	 * Closes the shared connection and then the helper; instance still refers to this object
	 * afterwards.
	 */
	public void close() {
		database.close();
		dbHelper.close();
	}

	public ArrayList<AlarmClock> getAllClocks() {
		ArrayList<AlarmClock> clocks = new ArrayList<AlarmClock>();
		Cursor cursor = database.rawQuery("select * from " + clockTable, null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// The first seven columns go to the AlarmClock constructor in table order, so any
			// change to the table's column order changes this mapping.
			AlarmClock clock = new AlarmClock(cursor.getString(0),
					cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4),
					cursor.getString(5), cursor.getString(6));
			clocks.add(clock);
			cursor.moveToNext();
		}
		cursor.close();
		return clocks;
	}

	public boolean addClock(AlarmClock clock) {
		Cursor cursor = database.rawQuery("select * from " + clockTable
				+ " where " + "clocktime=?",
				new String[] { String.valueOf(clock.getClocktime()) });
		// All seven fields go into one new row, and the method returns true regardless of what
		// insert reports.
		ContentValues val = new ContentValues();
		val.put("id", clock.getId());
		val.put("clocktime", clock.getClocktime());
		val.put("week", clock.getWeek());
		val.put("tag", clock.getTag());
		val.put("bell", clock.getBell());
		val.put("vib", clock.getVib());
		val.put("switchs", clock.getSwitchs());
		database.insert(clockTable, null, val);
		cursor.close();
		return true;
	}

	/**
	 * Matches by id; week, tag, bell and vib keep their stored values when they are empty strings,
	 * while clocktime and switchs are always written.
	 */
	public void updateClock(AlarmClock clock) {
		ContentValues cv = new ContentValues();
		cv.put("clocktime", clock.getClocktime());
		if (!clock.getWeek().equals("")) {
			cv.put("week", clock.getWeek());
		}
		if (!clock.getTag().equals("")) {
			cv.put("tag", clock.getTag());
		}
		if (!clock.getBell().equals("")) {
			cv.put("bell", clock.getBell());
		}
		if (!clock.getVib().equals("")) {
			cv.put("vib", clock.getVib());
		}
		cv.put("switchs", clock.getSwitchs());
		// The band's three slots get their rows on the first read.
		if (database.update(clockTable, cv, "id=?", new String[] { clock.getId() }) == 0)
			addClock(clock);
	}

	public void deleteClock(Context context, String clocktime) {
		// Removes every row with this clocktime, so two clocks set to the same time are deleted
		// together.
		database.delete(clockTable, "clocktime=?", new String[] { clocktime });
	}

	// sleep info
	public void saveSleep(SleepInfo sleepInfo) {
		// Keyed by date: an existing row for the date is overwritten with all six fields,
		// otherwise one is inserted, so writes through here keep one row per date.
		Cursor cursor = database.rawQuery("select * from " + sleepTable
				+ " where " + "date=?",
				new String[] { String.valueOf(sleepInfo.getDate()) });
		// 如果已存在值，更新；不存在则插入
		if (cursor.getCount() > 0) {
			ContentValues cv = new ContentValues();
			cv.put("date", sleepInfo.getDate());
			cv.put("data", sleepInfo.getSleepData());
			cv.put("deepsleep", sleepInfo.getDeepSleep());
			cv.put("lightsleep", sleepInfo.getLightSleep());
			cv.put("dataflag", sleepInfo.getDataflag());
			cv.put("awakecount", sleepInfo.getAwakeCount());
			database.update(sleepTable, cv, "date=?",
					new String[] { sleepInfo.getDate() });
		} else {
			ContentValues val = new ContentValues();
			val.put("date", sleepInfo.getDate());
			val.put("data", sleepInfo.getSleepData());
			val.put("deepsleep", sleepInfo.getDeepSleep());
			val.put("lightsleep", sleepInfo.getLightSleep());
			val.put("dataflag", sleepInfo.getDataflag());
			val.put("awakecount", sleepInfo.getAwakeCount());
			database.insert(sleepTable, null, val);
		}
		cursor.close();
	}

	public SleepInfo getSleep(String date) {
		SleepInfo sleep = null;
		Cursor cursor = database.rawQuery("select * from " + sleepTable
				+ " where " + "date=?", new String[] { String.valueOf(date) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Column 0 holds the date, which is taken from the argument instead; columns 2, 3, 1,
			// 4 and 5 follow in that order. Several matches leave the last row, and none leaves
			// null.
			sleep = new SleepInfo(date, cursor.getString(2),
					cursor.getString(3), cursor.getString(1),
					cursor.getString(4), cursor.getString(5));
			cursor.moveToNext();
		}
		cursor.close();
		return sleep;
	}

	/**
	 * Expects "yyyy-MM"; the bounds compare as strings, e.g. "2015-02" gives "2015-02-01" to
	 * "2015-02-28".
	 */
	public ArrayList<SleepInfo> getSleepsInMonth(String month) {
		ArrayList<SleepInfo> sleeps = new ArrayList<SleepInfo>();
		String[] monthStr = month.split("-");
		String firstDay = month + "-01";
		// Text without a dash makes monthStr[1] throw ArrayIndexOutOfBoundsException; a month part
		// of "04" ends the range at day "30".
		String lastDay = month + "-" + daysInMonth(monthStr[0], monthStr[1]);
		Cursor cursor = database.rawQuery("select * from " + sleepTable
				+ " where " + "date >=? and date<=?",
				new String[] { firstDay, lastDay });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Here the date comes from column 0; the other columns map as in getSleep.
			SleepInfo sleep = new SleepInfo(cursor.getString(0),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(1), cursor.getString(4),
					cursor.getString(5));
			sleeps.add(sleep);
			cursor.moveToNext();
		}
		cursor.close();
		return sleeps;
	}

	// sport

	public SportInfo getSport(String date) {
		SportInfo sportInfo = null;
		Cursor cursor = database.rawQuery("select * from " + sportTable
				+ " where " + "date=?", new String[] { String.valueOf(date) });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Columns 1 to 11 fill the first eleven arguments, the argument date comes next, then
			// columns 12 to 14; column 0 is not read. No match gives null, and several give the
			// last.
			sportInfo = new SportInfo(cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getString(6), cursor.getString(7),
					cursor.getString(8), cursor.getString(9),
					cursor.getString(10), cursor.getString(11), date,
					cursor.getString(12), cursor.getString(13),
					cursor.getString(14));
			cursor.moveToNext();
		}
		cursor.close();
		return sportInfo;
	}

	public ArrayList<SportInfo> getAllSports() {
		ArrayList<SportInfo> list = new ArrayList<SportInfo>();
		Cursor cursor = database.rawQuery("select * from " + sportTable, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Same column mapping as getSport, except that column 0 supplies the date.
			SportInfo sportInfo = new SportInfo(cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getString(6), cursor.getString(7),
					cursor.getString(8), cursor.getString(9),
					cursor.getString(10), cursor.getString(11),
					cursor.getString(0), cursor.getString(12),
					cursor.getString(13), cursor.getString(14));
			list.add(sportInfo);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * On update only non-null fields are written, so the null fields of a partial SportInfo keep
	 * their stored values; on insert they are left out and take the table's defaults.
	 */
	public void saveSport(SportInfo sportInfo) {
		Cursor cursor = database.rawQuery("select * from " + sportTable
				+ " where " + "date=?",
				new String[] { String.valueOf(sportInfo.getDate()) });
		// 如果已存在值，更新；不存在则插入
		if (cursor.getCount() > 0) {
			ContentValues cv = new ContentValues();
			if (sportInfo.getDistance() != null)
				cv.put("distance", sportInfo.getDistance());
			if (sportInfo.getCalories() != null)
				cv.put("calories", sportInfo.getCalories());
			if (sportInfo.getSteps() != null)
				cv.put("steps", sportInfo.getSteps());
			if (sportInfo.getJogMinutes() != null)
				cv.put("jogMinutes", sportInfo.getJogMinutes());
			if (sportInfo.getRestMinutes() != null)
				cv.put("restMinutes", sportInfo.getRestMinutes());
			if (sportInfo.getSleepMinutes() != null)
				cv.put("sleepMinutes", sportInfo.getSleepMinutes());
			if (sportInfo.getRunMinutes() != null)
				cv.put("runMinutes", sportInfo.getRunMinutes());
			if (sportInfo.getWalkMinutes() != null)
				cv.put("walkMinutes", sportInfo.getWalkMinutes());
			if (sportInfo.getJogSteps() != null)
				cv.put("jogSteps", sportInfo.getJogSteps());
			if (sportInfo.getRunSteps() != null)
				cv.put("runSteps", sportInfo.getRunSteps());
			if (sportInfo.getWalkSteps() != null)
				cv.put("walkSteps", sportInfo.getWalkSteps());
			if (sportInfo.getStepsEveryHour() != null)
				cv.put("stepsEveryHour", sportInfo.getStepsEveryHour());
			if (sportInfo.getCalsEveryHour() != null)
				cv.put("calsEveryHour", sportInfo.getCalsEveryHour());
			if (sportInfo.getDataflag() != null)
				cv.put("dataflag", sportInfo.getDataflag());
			// The date is the match key and is not itself written on update.
			database.update(sportTable, cv, "date=?",
					new String[] { sportInfo.getDate() });
		} else {
			ContentValues val = new ContentValues();
			val.put("date", sportInfo.getDate());
			if (sportInfo.getDistance() != null)
				val.put("distance", sportInfo.getDistance());
			if (sportInfo.getCalories() != null)
				val.put("calories", sportInfo.getCalories());
			if (sportInfo.getSteps() != null)
				val.put("steps", sportInfo.getSteps());
			if (sportInfo.getJogMinutes() != null)
				val.put("jogMinutes", sportInfo.getJogMinutes());
			if (sportInfo.getRestMinutes() != null)
				val.put("restMinutes", sportInfo.getRestMinutes());
			if (sportInfo.getSleepMinutes() != null)
				val.put("sleepMinutes", sportInfo.getSleepMinutes());
			if (sportInfo.getRunMinutes() != null)
				val.put("runMinutes", sportInfo.getRunMinutes());
			if (sportInfo.getWalkMinutes() != null)
				val.put("walkMinutes", sportInfo.getWalkMinutes());
			if (sportInfo.getJogSteps() != null)
				val.put("jogSteps", sportInfo.getJogSteps());
			if (sportInfo.getRunSteps() != null)
				val.put("runSteps", sportInfo.getRunSteps());
			if (sportInfo.getWalkSteps() != null)
				val.put("walkSteps", sportInfo.getWalkSteps());
			if (sportInfo.getStepsEveryHour() != null)
				val.put("stepsEveryHour", sportInfo.getStepsEveryHour());
			if (sportInfo.getCalsEveryHour() != null)
				val.put("calsEveryHour", sportInfo.getCalsEveryHour());
			if (sportInfo.getDataflag() != null)
				val.put("dataflag", sportInfo.getDataflag());
			database.insert(sportTable, null, val);
		}
		cursor.close();
	}

	public ArrayList<SportInfo> getSportsInMonth(String month) {
		ArrayList<SportInfo> list = new ArrayList<SportInfo>();
		String[] monthStr = month.split("-");
		String firstDay = month + "-01";
		// Same yyyy-MM bounds as getSleepsInMonth, applied to the sport table.
		String lastDay = month + "-" + daysInMonth(monthStr[0], monthStr[1]);
		Cursor cursor = database.rawQuery("select * from " + sportTable
				+ " where " + "date >=? and date<=?",
				new String[] { firstDay, lastDay });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SportInfo sportInfo = new SportInfo(cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getString(6), cursor.getString(7),
					cursor.getString(8), cursor.getString(9),
					cursor.getString(10), cursor.getString(11),
					cursor.getString(0), cursor.getString(12),
					cursor.getString(13), cursor.getString(14));
			list.add(sportInfo);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * February is 29 in a leap year and 28 otherwise; a month outside 1 to 12 also gives 28, and
	 * text that is not a number throws NumberFormatException.
	 */
	public int daysInMonth(String yearStr, String monthStr) {
		// Leading zeros parse away, so "09" is 9 and gives 30; the year is parsed only for month
		// 2.
		int month = Integer.parseInt(monthStr);
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12)
			return 31;
		else if (month == 4 || month == 6 || month == 9 || month == 11)
			return 30;
		else if (month == 2 && new GregorianCalendar().isLeapYear(Integer.parseInt(yearStr)))
			return 29;
		else
			return 28;
	}

	// 日期偏移天数
	public String shiftDate(String date, int daysOffset) {
		// An unparsable date leaves parsed null after the stack trace, and setTime then throws
		// NullPointerException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar ca = Calendar.getInstance();
		Date parsed = null;
		try {
			parsed = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		ca.setTime(parsed);
		// Calendar carries over month and year ends, so the last day of December plus 1 gives the
		// first of January of the next year; a negative offset moves back.
		ca.add(Calendar.DAY_OF_MONTH, daysOffset);
		return sdf.format(ca.getTime());
	}

	/**
	 * Computes dateFrom minus dateTo, so a dateFrom two days after dateTo gives 2 and two days
	 * before gives -2; the millisecond gap is divided by 86,400,000 and truncated toward zero. Any
	 * failure to parse returns 0, the same as equal dates.
	 */
	public long daysBetween(String dateFrom, String dateTo, SimpleDateFormat sdf) {
		long between_days = 0;
		try {
			long from = sdf.parse(dateFrom).getTime();
			long to = sdf.parse(dateTo).getTime();
			between_days = (from - to) / (1000 * 60 * 60 * 24);
		} catch (Exception e) {
		}
		return between_days;
	}

	// 每项数据除20
	public String scaleValues(String dataQualities) {
		String[] qlt = dataQualities.split(",");
		String retStr = "";
		for (int i = 0; i < qlt.length; i++) {
			int scaled = Integer.parseInt(qlt[i]) / 20;
			if (i == qlt.length - 1) {
				retStr += scaled;
			} else {
				retStr += scaled + ",";
			}
		}
		return retStr;
	}

	// 数据除2
	public String formatHalfValue(String sleepTime) {
		float total = Float.parseFloat(sleepTime);
		float half = total / 2;
		return AppUtils.truncateToOneDecimal(half + "");
	}

}

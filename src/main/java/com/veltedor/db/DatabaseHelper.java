/*
 * Keeps the app's local SQLite schema. onCreate builds the clocks, user profile, weight, sleep,
 * sport and heart-rate tables, and onUpgrade brings older databases up to date. Every constructor
 * ends in the four-argument one, which passes VERSION to SQLiteOpenHelper, so the framework
 * compares the stored version with 5 on open and calls onCreate or onUpgrade.
 */
package com.veltedor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Schema version reported to the framework; raising it makes existing installs run onUpgrade
	 * with their stored version as oldVersion.
	 */
	private static final int VERSION = 5;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
		// SQLiteOpenHelper receives VERSION here whichever constructor was called.
		super(context, name, factory, VERSION);
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/*clocks*/
		String createClockCommand = "CREATE TABLE IF NOT EXISTS clocks(id varchar(1) primary key,"
				+ "clocktime varchar(10),"
				+ "week varchar(20),"
				+ "tag varchar(100),"
                + "bell varchar(2),"
                + "vib varchar(2),"
				+ "switchs varchar(2)" + ")";
		// Every column is stored as text, including times, flags and numbers, so readers parse
		// values themselves; IF NOT EXISTS lets this run over a database that already has the
		// table.
		db.execSQL(createClockCommand);

		/* 个人信息 */
		String createEUserCommand = "CREATE TABLE IF NOT EXISTS e_user(username varchar(10),"
				+ "sex varchar(2)," + "height varchar(10)," + "weight varchar(10),"
				+ "birthday varchar(10)," + "u_id varchar(2) primary key,"
				+ "waistline varchar(10)," + "hips varchar(10)" + ")";
		db.execSQL(createEUserCommand);

		/* 体重 */
		String createEUserWeightCommand = "CREATE TABLE IF NOT EXISTS e_user_weight(username varchar(10),"
				+ "date varchar(10) primary key," + "weight varchar(10),"
				+ "fat varchar(10)," + "muscle varchar(10),"
				+ "water varchar(10)," + "bone varchar(10),"
				+ "metabolism varchar(10)," + "bmi varchar(10),"
				+ "age varchar(10)," + "whr varchar(5),"
				+ "protein varchar(5)," + "bodyage varchar(5),"
				+ "visceralfat varchar(5)" + ")";
		// With date as primary key, a plain insert of a second weight row for the same date fails
		// instead of adding one.
		db.execSQL(createEUserWeightCommand);

		/* 睡眠 */
		String createSleepLibraryCommand = "CREATE TABLE IF NOT EXISTS sleeplibrary(date varchar(20) primary key,"
				+ "data varchar(96)," + "deepsleep varchar(4),"
				+ "lightsleep varchar(4)," + "dataflag VARCHAR(2),"
				+ "awakecount VARCHAR(2)" + ")";
		db.execSQL(createSleepLibraryCommand);

		/* 运动 */
		String createSportLibraryCommand = "CREATE TABLE IF NOT EXISTS sportlibrary(date varchar(20) primary key,"
				+ "distance varchar(10)," + "calories varchar(10),"
				+ "steps varchar(10)," + "jogMinutes varchar(10),"
				+ "restMinutes varchar(10)," + "sleepMinutes varchar(10),"
				+ "runMinutes varchar(10)," + "walkMinutes varchar(10),"
				+ "jogSteps varchar(10)," + "runSteps varchar(10),"
				+ "walkSteps varchar(10)," + "stepsEveryHour text,"
				+ "calsEveryHour text," + "dataflag VARCHAR(2)" + ")";
		db.execSQL(createSportLibraryCommand);
		
		/* 心率 */
		String createHeartRateCommand = "CREATE TABLE IF NOT EXISTS heartrat(date varchar(20),"
				+ "value varchar(4)," 
				+ "data varchar(100),"
				+ "cfg text)";
		// Unlike the other dated tables, heartrat has no primary key, so several rows may share a
		// date.
		db.execSQL(createHeartRateCommand);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A failing statement ends the remaining steps and its exception is discarded, so
		// onUpgrade returns normally and the framework still records the new version.
		try {
			// Only a database at exactly version 3 gets these columns; one at 1 or 2 skips them
			// and receives only the heart-rate table below.
			if (oldVersion == 3) {
				String alterSleepLibraryCommand = "ALTER TABLE sleeplibrary ADD dataflag VARCHAR(2) NULL";
				String alterSleepLibraryAwakeCountCommand = "ALTER TABLE sleeplibrary ADD awakecount VARCHAR(2) NULL";
				String alterSportLibraryCommand = "ALTER TABLE sportlibrary ADD dataflag VARCHAR(2) NULL";

				db.execSQL(alterSleepLibraryCommand);
				db.execSQL(alterSleepLibraryAwakeCountCommand);
				db.execSQL(alterSportLibraryCommand);
			}
			// Also runs after the block above, so upgrading from 3 adds the three columns and then
			// heartrat, while upgrading from 4 only creates heartrat.
			if(oldVersion <= 4){
				String createHeartRateCommand = "CREATE TABLE IF NOT EXISTS heartrat(date varchar(20),"
						+ "value varchar(4)," 
						+ "data varchar(100),"
						+ "cfg text)";
				
				db.execSQL(createHeartRateCommand);
			}
		} catch (Exception ignored) {
			// 升级失败时忽略
		}
	}
}

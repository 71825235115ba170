package com.veltedor.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veltedor.data.SleepInfo;
import com.veltedor.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {

	@Test
	public void aVersion3DatabaseKeepsItsRecordsAndGainsTheHeartRateTable() {
		Context context = RuntimeEnvironment.getApplication();
		// Same file name the helper opens, so the helper upgrades this database.
		SQLiteDatabase old = context.openOrCreateDatabase("db_watch", 0, null);
		old.execSQL("CREATE TABLE sleeplibrary(date varchar(20) primary key, data varchar(96), deepsleep varchar(4), lightsleep varchar(4))");
		old.execSQL("CREATE TABLE sportlibrary(date varchar(20) primary key, steps varchar(10))");
		old.execSQL("INSERT INTO sportlibrary VALUES ('2024-03-01', '5234')");
		// Version 3 makes the helper run its upgrade on open.
		old.setVersion(3);
		old.close();
		SQLiteDatabase db = new DatabaseHelper(context, "db_watch").getWritableDatabase();
		db.execSQL("INSERT INTO heartrat(date, value) VALUES ('2024-03-01 08:00', '72')");
		assertEquals(1, db.query("heartrat", null, null, null, null, null, null).getCount());
		// Old rows keep their data and get a dataflag column that is null for them.
		assertEquals(1, db.query("sportlibrary", null, "dataflag IS NULL", null, null, null, null).getCount());
	}

	@Test
	public void aLeapFebruarysSleepsIncludeThe29th() {
		LocalDataStore store = LocalDataStore.getInstance();
		store.saveSleep(new SleepInfo("2024-02-28", "120", "240", "", "1", "0"));
		store.saveSleep(new SleepInfo("2024-02-29", "90", "300", "", "1", "0"));
		store.saveSleep(new SleepInfo("2024-03-01", "60", "200", "", "1", "0"));
		// The month includes the 29th but not March 1, so two of the three nights.
		assertEquals(2, store.getSleepsInMonth("2024-02").size());
	}
}

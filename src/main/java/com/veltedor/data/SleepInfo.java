/*
 * Carries one record of sleep figures as strings, with accessors and a debug toString. It is built
 * through one of two constructors that fill different fields.
 */
package com.veltedor.data;

public class SleepInfo {

	/**
	 * Every field is a string, and no unit or format is enforced here.
	 */
	String date;
	String deepSleep;
	String lightSleep;
	String awarenessSleep;
	String activeSleep;
	String awakeCount;
	String sleepData;// 睡眠具体数据
	String dataflag;// 数据标签
	String extraInfo;
	
	/**
	 * Summary form: sets date, deep, light, awareness and active sleep, awake count and dataflag.
	 * sleepData and extraInfo stay null.
	 */
	public SleepInfo(String date, String deepSleep, String lightSleep,
			String awarenessSleep, String activeSleep, String awakeCount,
			String dataflag) {
		super();
		this.date = date;
		this.deepSleep = deepSleep;
		this.lightSleep = lightSleep;
		this.awarenessSleep = awarenessSleep;
		this.activeSleep = activeSleep;
		this.awakeCount = awakeCount;
		this.dataflag = dataflag;
	}
	
	

	/**
	 * Detail form: sets date, deep and light sleep, sleepData, dataflag and extraInfo.
	 * awarenessSleep, activeSleep and awakeCount stay null, so readers must handle either set of
	 * fields being absent.
	 */
	public SleepInfo(String date, String deepSleep, String lightSleep,
			String sleepData, String dataflag, String extraInfo) {
		super();
		this.date = date;
		this.deepSleep = deepSleep;
		this.lightSleep = lightSleep;
		this.sleepData = sleepData;
		this.dataflag = dataflag;
		this.extraInfo = extraInfo;
	}

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public SleepInfo() {
		super();
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDeepSleep() {
		return deepSleep;
	}

	public void setDeepSleep(String deepSleep) {
		this.deepSleep = deepSleep;
	}

	public String getLightSleep() {
		return lightSleep;
	}

	public void setLightSleep(String lightSleep) {
		this.lightSleep = lightSleep;
	}

	public String getAwarenessSleep() {
		return awarenessSleep;
	}

	public void setAwarenessSleep(String awarenessSleep) {
		this.awarenessSleep = awarenessSleep;
	}

	public String getActiveSleep() {
		return activeSleep;
	}

	public void setActiveSleep(String activeSleep) {
		this.activeSleep = activeSleep;
	}

	public String getAwakeCount() {
		return awakeCount;
	}

	public void setAwakeCount(String awakeCount) {
		this.awakeCount = awakeCount;
	}
	
	public String getSleepData() {
		return sleepData;
	}

	public void setSleepData(String sleepData) {
		this.sleepData = sleepData;
	}

	@Override
	public String toString() {
		// extraInfo is not included, so two records that differ only there print the same.
		return "SleepInfo [date=" + date + ", deepSleep=" + deepSleep
				+ ", lightSleep=" + lightSleep + ", awarenessSleep="
				+ awarenessSleep + ", activeSleep=" + activeSleep
				+ ", awakeCount=" + awakeCount + ", sleepData=" + sleepData
				+ ", dataflag=" + dataflag + "]";
	}


	public String getDataflag() {
		return dataflag;
	}

	public void setDataflag(String dataflag) {
		this.dataflag = dataflag;
	}
	public String getExtraInfo() {
		return extraInfo;
	}
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

}

/*
 * Holds one alarm's settings as plain strings: time, weekly days, label, bell, vibration and
 * on/off switch. It has getters, setters and a debug toString, and no value is parsed or checked.
 */
package com.veltedor.data;

import java.io.Serializable;

public class AlarmClock implements Serializable {
	/**
	 * Java serialization rejects a stream whose stored ID differs from this one, so changing the
	 * value stops previously serialized alarms from being read.
	 */
	private static final long serialVersionUID = 1L;

	String id;
	String clocktime; // 闹钟时间
	String week; // 每周具体时间
	String tag;// 标签
	String bell; // 铃声
	String vib; // 震动
	String switchs;// 开关
	
	public AlarmClock(String id, String clocktime, String week, String tag,
			String bell, String vib, String switchs) {
		super();
		this.id = id;
		this.clocktime = clocktime;
		this.week = week;
		this.tag = tag;
		this.bell = bell;
		this.vib = vib;
		this.switchs = switchs;
	}
	public String getClocktime() {
		return clocktime;
	}
	public void setClocktime(String clocktime) {
		this.clocktime = clocktime;
	}
	
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getBell() {
		return bell;
	}
	public void setBell(String bell) {
		this.bell = bell;
	}
	public String getVib() {
		return vib;
	}
	public void setVib(String vib) {
		this.vib = vib;
	}

	public String getSwitchs() {
		return switchs;
	}
	public void setSwitchs(String switchs) {
		this.switchs = switchs;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		// The output is labelled "Clocks" and lists every field, and null fields print as "null".
		return "Clocks [id=" + id + ", clocktime=" + clocktime +  ", week="
				+ week + ", tag=" + tag + ", bell="
				+ bell + ", vib=" + vib + ", switchs=" + switchs + "]";
	}
	
}

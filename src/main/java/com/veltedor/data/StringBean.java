/*
 * Bundles five strings (name, value, type, remark and extra), with a constructor that sets all
 * five and a getter and setter for each. Nothing is checked or converted.
 */
package com.veltedor.data;

public class StringBean {

	String name;
	
	String value;
	
	String type;
	
	String remark;
	
	String extra;

	/**
	 * There is no empty constructor, so every instance starts with all five values supplied,
	 * though any of them may be null.
	 */
	public StringBean(String name, String value, String type, String remark,
			String extra) {
		super();
		this.name = name;
		this.value = value;
		this.type = type;
		this.remark = remark;
		this.extra = extra;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	
}

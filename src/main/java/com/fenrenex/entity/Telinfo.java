/*
 * Holds a name and a phone number as two Strings, with getters, setters and a toString. Neither
 * value is checked, so a missing JSON key leaves that field null.
 */
package com.fenrenex.entity;

/**
 * 服务公司电话: the items of Tellistinfo. Gson fills it; the field names are the JSON keys.
 */
public class Telinfo {

	private String gname;//公司名称
	private String gtel;//公司电话

	public String getGname() {
		return gname;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public String getGtel() {
		return gtel;
	}
	public void setGtel(String gtel) {
		this.gtel = gtel;
	}
	@Override
	public String toString() {
		return "Telinfo [gname=" + gname + ", gtel=" + gtel + "]";
	}

}

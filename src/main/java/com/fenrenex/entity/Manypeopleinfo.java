/*
 * Plain holder for one entry of Manypeoplelist: six string fields and an int time, all accessed
 * through getters and setters, with toString printing every field.
 */
package com.fenrenex.entity;

public class Manypeopleinfo {
	
	private String dbianhao;
	private String sname;
	private String stel;
	private String d_state;
	private String s_stat;
	/**
	 * ischoice is a String, not a boolean; its values are whatever the caller sets.
	 */
	private String ischoice;
	/**
	 * time starts at 30 for each new instance, so an object never given setTime reports 30, not 0.
	 */
	private int time=30;
	
	

	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public String getIschoice() {
		return ischoice;
	}
	public void setIschoice(String ischoice) {
		this.ischoice = ischoice;
	}
	public String getDbianhao() {
		return dbianhao;
	}
	public void setDbianhao(String dbianhao) {
		this.dbianhao = dbianhao;
	}
	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public String getStel() {
		return stel;
	}
	public void setStel(String stel) {
		this.stel = stel;
	}
	public String getD_state() {
		return d_state;
	}
	public void setD_state(String d_state) {
		this.d_state = d_state;
	}
	public String getS_stat() {
		return s_stat;
	}
	public void setS_stat(String s_stat) {
		this.s_stat = s_stat;
	}
	@Override
	public String toString() {
		return "Manypeopleinfo [dbianhao=" + dbianhao + ", sname=" + sname
				+ ", stel=" + stel + ", d_state=" + d_state + ", s_stat="
				+ s_stat + ", ischoice=" + ischoice + ", time=" + time + "]";
	}

}

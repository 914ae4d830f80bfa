/*
 * Message subtype holding five string fields about one order, exposed through getters and setters;
 * toString prints all five.
 */
package com.fenrenex.entity;

public class Mydingdaninfo extends Message {
	
	
	private String sname;
	private String stel;
	private String d_state;
	/**
	 * The number field here is named bianhao, while other entity classes use d_bianhao or
	 * dbianhao, so code copying between them must map the name.
	 */
	private String bianhao;
	private String s_stat;
	
	
	
	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public String getStel() {
		return stel;
	}
	@Override
	public String toString() {
		return "Mydingdaninfo [sname=" + sname + ", stel=" + stel
				+ ", d_state=" + d_state + ", bianhao=" + bianhao
				+ ", s_stat=" + s_stat + "]";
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
	public String getBianhao() {
		return bianhao;
	}
	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}
	public String getS_stat() {
		return s_stat;
	}
	public void setS_stat(String s_stat) {
		this.s_stat = s_stat;
	}

}

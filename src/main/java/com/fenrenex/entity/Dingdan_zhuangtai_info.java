/*
 * Plain holder for a state with riqi and shijian kept as separate strings. There is no parsing or
 * validation, so whatever format the source supplies is stored as is. Unset fields stay null, and
 * toString prints all three.
 */
package com.fenrenex.entity;

/**
 * 订单状态
 */
public class Dingdan_zhuangtai_info {

	private String state;
	private String riqi;
	private String shijian;

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getRiqi() {
		return riqi;
	}
	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}
	public String getShijian() {
		return shijian;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	@Override
	public String toString() {
		return "Dingdan_zhuangtai_info [state=" + state + ", riqi=" + riqi + ", shijian=" + shijian + "]";
	}

}

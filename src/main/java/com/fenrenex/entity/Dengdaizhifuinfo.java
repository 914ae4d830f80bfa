/*
 * Gson-mapped holder of six numeric values, each bound to the JSON key named in its SerializedName
 * annotation and exposed through plain getters and setters.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

public class Dengdaizhifuinfo {
	@SerializedName(value="lichengfei")
	private double lichengfei;
	@SerializedName(value="gonglishu")
	private double gonglishu;
	/**
	 * The JSON key dengshifei differs from the field name denghoufei, so incoming JSON must use
	 * dengshifei while the accessors and toString use denghoufei.
	 */
	@SerializedName(value="dengshifei")
	private double denghoufei;
	
	@SerializedName(value="fenzhongshu")
	private int  fenzhongshu;
	
	@SerializedName(value="shoufei")
	private double shoufei;
	@SerializedName(value="yue")
	private double yue;
	
		
	public double getLichengfei() {
		return lichengfei;
	}
	public void setLichengfei(double lichengfei) {
		this.lichengfei = lichengfei;
	}
	public double getGonglishu() {
		return gonglishu;
	}
	public void setGonglishu(double gonglishu) {
		this.gonglishu = gonglishu;
	}
	public double getDenghoufei() {
		return denghoufei;
	}
	public void setDenghoufei(double denghoufei) {
		this.denghoufei = denghoufei;
	}
	/**
	 * fenzhongshu is stored as an int but returned as a double, so 12 comes back as 12.0; the int
	 * setter means a fractional value cannot be stored.
	 */
	public double getFenzhongshu() {
		return fenzhongshu;
	}
	public void setFenzhongshu(int fenzhongshu) {
		this.fenzhongshu = fenzhongshu;
	}
	public double getShoufei() {
		return shoufei;
	}
	public void setShoufei(double shoufei) {
		this.shoufei = shoufei;
	}
	public double getYue() {
		return yue;
	}
	public void setYue(double yue) {
		this.yue = yue;
	}
	@Override
	public String toString() {
		return "Dengdaizhifuinfo [lichengfei=" + lichengfei + ", gonglishu="
				+ gonglishu + ", denghoufei=" + denghoufei + ", fenzhongshu="
				+ fenzhongshu + ", shoufei=" + shoufei + ", yue=" + yue + "]";
	}

}

/*
 * Gson-mapped record of three strings, each bound by SerializedName to a JSON key equal to its
 * field name; values stay as text, so shishou needs parsing before arithmetic.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

public class zhifuresultinfo {
	
	@SerializedName(value="shishou")
	private String shishou;
	@SerializedName(value="shijian")
	private String shijian;
	/**
	 * zhifufangshi holds whatever string the JSON supplies; no set of allowed values is enforced
	 * here.
	 */
	@SerializedName(value="zhifufangshi")
	private String zhifufangshi;
	
	
	
	public String getShishou() {
		return shishou;
	}
	public void setShishou(String shishou) {
		this.shishou = shishou;
	}
	public String getShijian() {
		return shijian;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	public String getZhifufangshi() {
		return zhifufangshi;
	}
	public void setZhifufangshi(String zhifufangshi) {
		this.zhifufangshi = zhifufangshi;
	}
	@Override
	public String toString() {
		return "zhifuresultinfo [shishou=" + shishou + ", shijian=" + shijian
				+ ", zhifufangshi=" + zhifufangshi + "]";
	}

}

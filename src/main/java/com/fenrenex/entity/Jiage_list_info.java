/*
 * One item of JiageInfo.list, mapped by Gson through the @SerializedName keys. Start time, end
 * time and price are all strings; nothing here parses or compares them. Deciding which slot covers
 * a given time is left to the caller.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 一个时段的起步价: the items of JiageInfo's list. Every value is a String.
 */
public class Jiage_list_info {
	@SerializedName(value="qishi_time")
	private String qishi_time;//时段开始, e.g. "07:00"
	@SerializedName(value="jiesu_time")
	private String jiesu_time;//时段结束, e.g. "22:00"
	@SerializedName(value="meiduan_qibujia")
	private String meiduan_qibujia;//该时段起步价

	public String getQishi_time() {
		return qishi_time;
	}
	public void setQishi_time(String qishi_time) {
		this.qishi_time = qishi_time;
	}
	public String getJiesu_time() {
		return jiesu_time;
	}
	public void setJiesu_time(String jiesu_time) {
		this.jiesu_time = jiesu_time;
	}
	public String getMeiduan_qibujia() {
		return meiduan_qibujia;
	}
	public void setMeiduan_qibujia(String meiduan_qibujia) {
		this.meiduan_qibujia = meiduan_qibujia;
	}
	@Override
	public String toString() {
		return "Jiage_list_info [qishi_time=" + qishi_time + ", jiesu_time="
				+ jiesu_time + ", meiduan_qibujia=" + meiduan_qibujia + "]";
	}

}

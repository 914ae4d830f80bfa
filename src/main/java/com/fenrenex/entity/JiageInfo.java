/*
 * Each @SerializedName fixes the JSON key Gson maps to its field, so a field can be renamed
 * without breaking parsing as long as its annotation stays. Gson fills the fields by reflection,
 * so parsing does not need the setters. Prices, kilometres and minutes all arrive as text and must
 * be parsed by the caller before any arithmetic.
 */
package com.fenrenex.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 城市的服务价格. Gson fills this class from Webservice.Fuwu_jiage; every value is a String.
 */
public class JiageInfo {
	/**
	 * A key missing from the reply leaves its field null rather than "0", so callers must check
	 * before parsing.
	 */
	@SerializedName(value="qibujia")
	private String qibujia;//起步价
	@SerializedName(value="baohan_gongli")
	private String baohan_gongli;//起步价包含的公里数
	@SerializedName(value="chaochu_gongli")
	private String chaochu_gongli;//超出后每段公里数
	@SerializedName(value="chaochu_price1")
	private String chaochu_price1;//每段加收
	@SerializedName(value="qishi_eFenzhong")
	private String qishi_eFenzhong;//免费等候分钟数
	@SerializedName(value="chaochu_waitmoney")
	private String chaochu_waitmoney;//每段等候加收
	/**
	 * Null when the reply has no "list" key; an empty JSON array gives an empty list instead.
	 */
	@SerializedName(value="list")
	private List<Jiage_list_info> list;//分时段起步价

	public String getQibujia() {
		return qibujia;
	}
	public void setQibujia(String qibujia) {
		this.qibujia = qibujia;
	}
	public String getBaohan_gongli() {
		return baohan_gongli;
	}
	public void setBaohan_gongli(String baohan_gongli) {
		this.baohan_gongli = baohan_gongli;
	}
	public String getChaochu_gongli() {
		return chaochu_gongli;
	}
	public void setChaochu_gongli(String chaochu_gongli) {
		this.chaochu_gongli = chaochu_gongli;
	}
	public String getChaochu_price1() {
		return chaochu_price1;
	}
	public void setChaochu_price1(String chaochu_price1) {
		this.chaochu_price1 = chaochu_price1;
	}
	public String getQishi_eFenzhong() {
		return qishi_eFenzhong;
	}
	public void setQishi_eFenzhong(String qishi_eFenzhong) {
		this.qishi_eFenzhong = qishi_eFenzhong;
	}
	public String getChaochu_waitmoney() {
		return chaochu_waitmoney;
	}
	public void setChaochu_waitmoney(String chaochu_waitmoney) {
		this.chaochu_waitmoney = chaochu_waitmoney;
	}
	public List<Jiage_list_info> getList() {
		return list;
	}
	public void setList(List<Jiage_list_info> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "JiageInfo [qibujia=" + qibujia + ", baohan_gongli="
				+ baohan_gongli + ", chaochu_gongli=" + chaochu_gongli
				+ ", chaochu_price1=" + chaochu_price1 + ", qishi_eFenzhong="
				+ qishi_eFenzhong + ", chaochu_waitmoney=" + chaochu_waitmoney
				+ ", list=" + list + "]";
	}

}

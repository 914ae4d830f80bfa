/*
 * Gson-mapped record of nine string values, each bound by SerializedName to a JSON key equal to
 * its field name, with getters, setters and a toString covering all nine.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

public class xingqinginfo {
	/**
	 * Because each key is fixed by annotation, a field can be renamed in Java without changing the
	 * JSON it reads.
	 */
	@SerializedName(value="chufa_time")
	private String chufa_time;
	@SerializedName(value="daodashijian")
	private String daodashijian;
	@SerializedName(value="jiecheaddress")
	private String jiecheaddress;
	@SerializedName(value="mudeaddress")
	private String mudeaddress;
	@SerializedName(value="g_lishu")
	private String g_lishu;
	@SerializedName(value="fenzhonghou")
	private String fenzhonghou;
	/**
	 * dengshifei is a String here, whereas Dengdaizhifuinfo maps the same key to a double, so the
	 * same JSON must suit whichever class parses it.
	 */
	@SerializedName(value="dengshifei")
	private String dengshifei;
	@SerializedName(value="daijiafei")
	private String daijiafei;
	
	/**
	 * mapUrl uses camel case unlike the other keys; Gson matches keys case-sensitively, so the
	 * annotation must match the server key exactly.
	 */
	@SerializedName(value="mapUrl")
	private String mapUrl;
	
	
	
	
	public String getMapUrl() {
		return mapUrl;
	}
	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}
	public String getChufa_time() {
		return chufa_time;
	}
	public void setChufa_time(String chufa_time) {
		this.chufa_time = chufa_time;
	}
	public String getDaodashijian() {
		return daodashijian;
	}
	public void setDaodashijian(String daodashijian) {
		this.daodashijian = daodashijian;
	}
	public String getJiecheaddress() {
		return jiecheaddress;
	}
	public void setJiecheaddress(String jiecheaddress) {
		this.jiecheaddress = jiecheaddress;
	}
	public String getMudeaddress() {
		return mudeaddress;
	}
	public void setMudeaddress(String mudeaddress) {
		this.mudeaddress = mudeaddress;
	}
	public String getG_lishu() {
		return g_lishu;
	}
	public void setG_lishu(String g_lishu) {
		this.g_lishu = g_lishu;
	}
	public String getFenzhonghou() {
		return fenzhonghou;
	}
	public void setFenzhonghou(String fenzhonghou) {
		this.fenzhonghou = fenzhonghou;
	}
	public String getDengshifei() {
		return dengshifei;
	}
	public void setDengshifei(String dengshifei) {
		this.dengshifei = dengshifei;
	}
	public String getDaijiafei() {
		return daijiafei;
	}
	public void setDaijiafei(String daijiafei) {
		this.daijiafei = daijiafei;
	}
	@Override
	public String toString() {
		return "xingqinginfo [chufa_time=" + chufa_time + ", daodashijian="
				+ daodashijian + ", jiecheaddress=" + jiecheaddress
				+ ", mudeaddress=" + mudeaddress + ", g_lishu=" + g_lishu
				+ ", fenzhonghou=" + fenzhonghou + ", dengshifei=" + dengshifei
				+ ", daijiafei=" + daijiafei + ", mapUrl=" + mapUrl + "]";
	}

}

/*
 * Mutable holder of eight String fields, exposed through plain getters and setters, with a
 * toString that prints every field in declaration order.
 */
package com.fenrenex.entity;

/**
 * 司机详情
 */
public class Siji_xiangqing_info {

	/**
	 * All eight fields are Strings, including any that hold numeric text. Nothing here converts
	 * values, checks ranges or rejects empty input, so callers parse them when they need numbers,
	 * and each field stays null until set.
	 */
	private String sj_name;
	private String sj_xingji;
	private String sj_zaopian;
	private String sj_jialing;
	private String sj_gonghao;
	private String fuwu_cishu;
	private String sj_juli;
	private String sj_dianhua;

	public String getSj_name() {
		return sj_name;
	}
	public void setSj_name(String sj_name) {
		this.sj_name = sj_name;
	}
	public String getSj_xingji() {
		return sj_xingji;
	}
	public void setSj_xingji(String sj_xingji) {
		this.sj_xingji = sj_xingji;
	}
	public String getSj_zaopian() {
		return sj_zaopian;
	}
	public void setSj_zaopian(String sj_zaopian) {
		this.sj_zaopian = sj_zaopian;
	}
	public String getSj_jialing() {
		return sj_jialing;
	}
	public void setSj_jialing(String sj_jialing) {
		this.sj_jialing = sj_jialing;
	}
	public String getSj_gonghao() {
		return sj_gonghao;
	}
	public void setSj_gonghao(String sj_gonghao) {
		this.sj_gonghao = sj_gonghao;
	}
	public String getFuwu_cishu() {
		return fuwu_cishu;
	}
	public void setFuwu_cishu(String fuwu_cishu) {
		this.fuwu_cishu = fuwu_cishu;
	}
	public String getSj_juli() {
		return sj_juli;
	}
	public void setSj_juli(String sj_juli) {
		this.sj_juli = sj_juli;
	}
	public String getSj_dianhua() {
		return sj_dianhua;
	}
	public void setSj_dianhua(String sj_dianhua) {
		this.sj_dianhua = sj_dianhua;
	}
	@Override
	public String toString() {
		return "Siji_xiangqing_info [sj_name=" + sj_name + ", sj_xingji=" + sj_xingji + ", sj_zaopian=" + sj_zaopian + ", sj_jialing=" + sj_jialing + ", sj_gonghao=" + sj_gonghao + ", fuwu_cishu=" + fuwu_cishu + ", sj_juli=" + sj_juli + ", sj_dianhua=" + sj_dianhua + "]";
	}

}

/*
 * Mutable holder of eight String fields with plain getters and setters and a toString that prints
 * them in declaration order. None of the values is parsed or validated, so text that looks numeric
 * stays text and each field is null until set.
 */
package com.fenrenex.entity;

/**
 * 附近代驾司机
 */
public class Zhao_siji_info {

	private String siji_name;
	private String siji_xingji;
	private String siji_zaopian;
	private String siji_gonghao;
	private String siji_jialing;
	private String siji_juli;
	/**
	 * Unlike the other fields, siji_Id has a capital I, so its accessors are getSiji_Id and
	 * setSiji_Id. Any reflection- or JSON-based mapping must use that exact spelling, or the value
	 * stays null.
	 */
	private String siji_Id;
	private String cishu;

	public String getSiji_name() {
		return siji_name;
	}
	public void setSiji_name(String siji_name) {
		this.siji_name = siji_name;
	}
	public String getSiji_xingji() {
		return siji_xingji;
	}
	public void setSiji_xingji(String siji_xingji) {
		this.siji_xingji = siji_xingji;
	}
	public String getSiji_zaopian() {
		return siji_zaopian;
	}
	public void setSiji_zaopian(String siji_zaopian) {
		this.siji_zaopian = siji_zaopian;
	}
	public String getSiji_gonghao() {
		return siji_gonghao;
	}
	public void setSiji_gonghao(String siji_gonghao) {
		this.siji_gonghao = siji_gonghao;
	}
	public String getSiji_jialing() {
		return siji_jialing;
	}
	public void setSiji_jialing(String siji_jialing) {
		this.siji_jialing = siji_jialing;
	}
	public String getSiji_juli() {
		return siji_juli;
	}
	public void setSiji_juli(String siji_juli) {
		this.siji_juli = siji_juli;
	}
	public String getSiji_Id() {
		return siji_Id;
	}
	public void setSiji_Id(String siji_Id) {
		this.siji_Id = siji_Id;
	}
	public String getCishu() {
		return cishu;
	}
	public void setCishu(String cishu) {
		this.cishu = cishu;
	}
	@Override
	public String toString() {
		return "Zhao_siji_info [siji_name=" + siji_name + ", siji_xingji=" + siji_xingji + ", siji_zaopian=" + siji_zaopian + ", siji_gonghao=" + siji_gonghao + ", siji_jialing=" + siji_jialing + ", siji_juli=" + siji_juli + ", siji_Id=" + siji_Id + ", cishu=" + cishu + "]";
	}

}

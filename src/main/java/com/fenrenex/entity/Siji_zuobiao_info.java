/*
 * Mutable holder that mixes two double coordinates with six String fields, with plain getters and
 * setters and a toString covering every field.
 */
package com.fenrenex.entity;

/**
 * 司机坐标信息
 */
public class Siji_zuobiao_info {

	private String sj_name;
	/**
	 * The coordinates are primitives, so an unset value reads as 0.0 and cannot be told apart from
	 * a real zero. The String fields stay null until set. No setter checks ranges, so any double,
	 * NaN included, is stored as given.
	 */
	private double sj_jingdu;
	private double sj_weidu;
	private String sj_dizhi;
	private String sj_id;
	private String sj_xingji;
	private String touxiang;
	private String gonghao;

	public String getSj_name() {
		return sj_name;
	}
	public void setSj_name(String sj_name) {
		this.sj_name = sj_name;
	}
	public double getSj_jingdu() {
		return sj_jingdu;
	}
	public void setSj_jingdu(double sj_jingdu) {
		this.sj_jingdu = sj_jingdu;
	}
	public double getSj_weidu() {
		return sj_weidu;
	}
	public void setSj_weidu(double sj_weidu) {
		this.sj_weidu = sj_weidu;
	}
	public String getSj_dizhi() {
		return sj_dizhi;
	}
	public void setSj_dizhi(String sj_dizhi) {
		this.sj_dizhi = sj_dizhi;
	}
	public String getSj_id() {
		return sj_id;
	}
	public void setSj_id(String sj_id) {
		this.sj_id = sj_id;
	}
	public String getSj_xingji() {
		return sj_xingji;
	}
	public void setSj_xingji(String sj_xingji) {
		this.sj_xingji = sj_xingji;
	}
	public String getTouxiang() {
		return touxiang;
	}
	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}
	public String getGonghao() {
		return gonghao;
	}
	public void setGonghao(String gonghao) {
		this.gonghao = gonghao;
	}
	@Override
	public String toString() {
		return "Siji_zuobiao_info [sj_name=" + sj_name + ", sj_jingdu=" + sj_jingdu + ", sj_weidu=" + sj_weidu + ", sj_dizhi=" + sj_dizhi + ", sj_id=" + sj_id + ", sj_xingji=" + sj_xingji + ", touxiang=" + touxiang + ", gonghao=" + gonghao + "]";
	}

}

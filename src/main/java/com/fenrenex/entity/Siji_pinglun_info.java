/*
 * Mutable holder of three String values with getters, setters and a toString listing them. Every
 * value stays raw text, so any numeric or date content must be parsed by the caller, and each
 * value reads null until set.
 */
package com.fenrenex.entity;

/**
 * 司机评论
 */
public class Siji_pinglun_info {

	private String neirong;
	private String xingji;
	private String shijian;

	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}
	public String getXingji() {
		return xingji;
	}
	public void setXingji(String xingji) {
		this.xingji = xingji;
	}
	public String getShijian() {
		return shijian;
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	@Override
	public String toString() {
		return "Siji_pinglun_info [neirong=" + neirong + ", xingji=" + xingji + ", shijian=" + shijian + "]";
	}

}

/*
 * Mutable holder for two double coordinates and a name, with plain getters, setters and a toString
 * listing all three; nothing is validated, and unset coordinates read as 0.0.
 */
package com.fenrenex.entity;

/**
 * 司机和客户坐标
 */
public class Siji_kehu_zuobiao_info {

	private double jingdu;
	private double weidu;
	private String name;

	public double getJingdu() {
		return jingdu;
	}
	public void setJingdu(double jingdu) {
		this.jingdu = jingdu;
	}
	public double getWeidu() {
		return weidu;
	}
	public void setWeidu(double weidu) {
		this.weidu = weidu;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return "Siji_kehu_zuobiao_info [jingdu=" + jingdu + ", weidu=" + weidu + ", name=" + name + "]";
	}

}

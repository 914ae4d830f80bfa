/*
 * Mutable holder of three String values with getters, setters and a toString. All three stay
 * unparsed text, so any amount or date they carry must be parsed by the caller, and each reads
 * null until set.
 */
package com.fenrenex.entity;

/**
 * 新添加的优惠卡
 */
public class Xin_info {

	private String mianzhi;
	private String daoqi_time;
	private String qudao;

	public String getMianzhi() {
		return mianzhi;
	}
	public void setMianzhi(String mianzhi) {
		this.mianzhi = mianzhi;
	}
	public String getDaoqi_time() {
		return daoqi_time;
	}
	public void setDaoqi_time(String daoqi_time) {
		this.daoqi_time = daoqi_time;
	}
	public String getQudao() {
		return qudao;
	}
	public void setQudao(String qudao) {
		this.qudao = qudao;
	}
	@Override
	public String toString() {
		return "Xin_info [mianzhi=" + mianzhi + ", daoqi_time=" + daoqi_time + ", qudao=" + qudao + "]";
	}

}

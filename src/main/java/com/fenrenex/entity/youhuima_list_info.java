/*
 * Mutable holder of five String fields with getters, setters and a toString listing all of them in
 * declaration order. Nothing is parsed or validated, so any amount or date text stays as received,
 * and each field is null until set. The class name starts in lowercase, so references must match
 * that spelling exactly.
 */
package com.fenrenex.entity;

/**
 * 优惠卡信息
 */
public class youhuima_list_info {

	private String kahao;
	private String leibie;
	private String mianzhi;
	private String daoqi_shijian;
	private String qudao;

	public String getKahao() {
		return kahao;
	}
	public void setKahao(String kahao) {
		this.kahao = kahao;
	}
	public String getLeibie() {
		return leibie;
	}
	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}
	public String getMianzhi() {
		return mianzhi;
	}
	public void setMianzhi(String mianzhi) {
		this.mianzhi = mianzhi;
	}
	public String getDaoqi_shijian() {
		return daoqi_shijian;
	}
	public void setDaoqi_shijian(String daoqi_shijian) {
		this.daoqi_shijian = daoqi_shijian;
	}
	public String getQudao() {
		return qudao;
	}
	public void setQudao(String qudao) {
		this.qudao = qudao;
	}
	@Override
	public String toString() {
		return "youhuima_list_info [kahao=" + kahao + ", leibie=" + leibie + ", mianzhi=" + mianzhi + ", daoqi_shijian=" + daoqi_shijian + ", qudao=" + qudao + "]";
	}

}

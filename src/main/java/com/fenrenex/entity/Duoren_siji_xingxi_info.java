/*
 * Plain holder for one driver entry of a multi-person booking: six string fields with matching
 * getters and setters. There is no parsing, validation or default, so unset fields stay null.
 * toString lists every field, null ones included, for logging.
 */
package com.fenrenex.entity;

/**
 * 多人预约的司机信息
 */
public class Duoren_siji_xingxi_info {

	/**
	 * Every value is stored exactly as given. Any field that holds a number must be parsed by the
	 * caller, and nothing here checks that s_id or s_bianhao are unique.
	 */
	private String s_name;
	private String s_zhaopian;
	private String s_xingji;
	private String s_bianhao;
	private String s_zhaungtai;
	private String s_id;

	public String getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public String getS_zhaopian() {
		return s_zhaopian;
	}
	public void setS_zhaopian(String s_zhaopian) {
		this.s_zhaopian = s_zhaopian;
	}
	public String getS_xingji() {
		return s_xingji;
	}
	public void setS_xingji(String s_xingji) {
		this.s_xingji = s_xingji;
	}
	public String getS_bianhao() {
		return s_bianhao;
	}
	public void setS_bianhao(String s_bianhao) {
		this.s_bianhao = s_bianhao;
	}
	public String getS_zhaungtai() {
		return s_zhaungtai;
	}
	public void setS_zhaungtai(String s_zhaungtai) {
		this.s_zhaungtai = s_zhaungtai;
	}
	public String getS_id() {
		return s_id;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	@Override
	public String toString() {
		return "Duoren_siji_xingxi_info [s_name=" + s_name + ", s_zhaopian=" + s_zhaopian + ", s_xingji=" + s_xingji + ", s_bianhao=" + s_bianhao + ", s_zhaungtai=" + s_zhaungtai + ", s_id=" + s_id + "]";
	}

}

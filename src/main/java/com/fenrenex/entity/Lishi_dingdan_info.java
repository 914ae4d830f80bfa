/*
 * Gson-mapped order record with six string fields; five are bound to JSON keys by SerializedName
 * annotations equal to their field names.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

public class Lishi_dingdan_info {
	
	/**
	 * The annotation values repeat the field names, so renaming a field in Java keeps the JSON key
	 * unchanged.
	 */
	@SerializedName(value="d_bianhao")
	private String d_bianhao;

	@SerializedName(value="jiedan_time")
	private String jiedan_time;
	@SerializedName(value="g_lishu")
	private String g_lishu;
	@SerializedName(value="shishou") 
	private String shishou;
	@SerializedName(value="ispingjia") 
	private String ispingjia;
	
	/**
	 * iszhifu has no SerializedName, so Gson matches it by its field name under the naming policy
	 * in use; toString still prints it.
	 */
	private String iszhifu;
	
	
	public String getIszhifu() {
		return iszhifu;
	}
	public void setIszhifu(String iszhifu) {
		this.iszhifu = iszhifu;
	}
	@Override
	public String toString() {
		return "Lishi_dingdan_info [d_bianhao=" + d_bianhao + ", jiedan_time="
				+ jiedan_time + ", g_lishu=" + g_lishu + ", shishou=" + shishou
				+ ", ispingjia=" + ispingjia + ", iszhifu=" + iszhifu + "]";
	}
	public String getD_bianhao() {
		return d_bianhao;
	}
	public void setD_bianhao(String d_bianhao) {
		this.d_bianhao = d_bianhao;
	}
	public String getJiedan_time() {
		return jiedan_time;
	}
	public void setJiedan_time(String jiedan_time) {
		this.jiedan_time = jiedan_time;
	}
	public String getG_lishu() {
		return g_lishu;
	}
	public void setG_lishu(String g_lishu) {
		this.g_lishu = g_lishu;
	}
	public String getShishou() {
		return shishou;
	}
	public void setShishou(String shishou) {
		this.shishou = shishou;
	}
	public String getIspingjia() {
		return ispingjia;
	}
	public void setIspingjia(String ispingjia) {
		this.ispingjia = ispingjia;
	}

}

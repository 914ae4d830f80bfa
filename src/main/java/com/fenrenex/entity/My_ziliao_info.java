/*
 * Plain holder for the user's profile: seven string fields with getters and setters and no
 * parsing, validation or defaults. Unset fields stay null, so screens that show them must handle
 * null. toString lists every field, nulls included.
 */
package com.fenrenex.entity;

/**
 * 我的资料
 */
public class My_ziliao_info {

	private String shouji;
	private String name;
	private String changyong_dizhi;
	private String chepai_haoma;
	private String qin_qing_hao;
	private String k_id;
	/**
	 * youyue and k_id are plain strings like the rest; nothing here converts or checks them.
	 */
	private String youyue;

	public String getShouji() {
		return shouji;
	}
	public void setShouji(String shouji) {
		this.shouji = shouji;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChangyong_dizhi() {
		return changyong_dizhi;
	}
	public void setChangyong_dizhi(String changyong_dizhi) {
		this.changyong_dizhi = changyong_dizhi;
	}
	public String getChepai_haoma() {
		return chepai_haoma;
	}
	public void setChepai_haoma(String chepai_haoma) {
		this.chepai_haoma = chepai_haoma;
	}
	public String getQin_qing_hao() {
		return qin_qing_hao;
	}
	public void setQin_qing_hao(String qin_qing_hao) {
		this.qin_qing_hao = qin_qing_hao;
	}
	public String getK_id() {
		return k_id;
	}
	public void setK_id(String k_id) {
		this.k_id = k_id;
	}
	public String getYouyue() {
		return youyue;
	}
	public void setYouyue(String youyue) {
		this.youyue = youyue;
	}
	@Override
	public String toString() {
		return "My_ziliao_info [shouji=" + shouji + ", name=" + name + ", changyong_dizhi=" + changyong_dizhi + ", chepai_haoma=" + chepai_haoma + ", qin_qing_hao=" + qin_qing_hao + ", k_id=" + k_id + ", youyue=" + youyue + "]";
	}

}

/*
 * Plain holder for an order waiting to be evaluated: eleven string fields with getters and setters
 * and no parsing, validation or defaults. Every value is text as supplied, so any arithmetic or
 * formatting is left to the reader, and unset fields stay null. toString lists every field, nulls
 * included, for logging.
 */
package com.fenrenex.entity;

/**
 * 待评价订单信息
 */
public class Kehu_pingjia_info {

	private String chepai;
	private String chexing;
	/**
	 * chufa_time and daoda_time are independent strings; nothing here relates or orders them.
	 */
	private String chufa_time;
	private String daoda_time;
	private String chufadi;
	private String mudidi;
	private String xianjing;
	/**
	 * licheng_fei, dengshi_fei and xianjing are stored separately. None is computed from the
	 * others, so they can disagree if the source sends inconsistent values.
	 */
	private String licheng_fei;
	private String daijia_licheng;
	private String dengshi_fei;
	private String denghou_shi;

	public String getChepai() {
		return chepai;
	}
	public void setChepai(String chepai) {
		this.chepai = chepai;
	}
	public String getChexing() {
		return chexing;
	}
	public void setChexing(String chexing) {
		this.chexing = chexing;
	}
	public String getChufa_time() {
		return chufa_time;
	}
	public void setChufa_time(String chufa_time) {
		this.chufa_time = chufa_time;
	}
	public String getDaoda_time() {
		return daoda_time;
	}
	public void setDaoda_time(String daoda_time) {
		this.daoda_time = daoda_time;
	}
	public String getChufadi() {
		return chufadi;
	}
	public void setChufadi(String chufadi) {
		this.chufadi = chufadi;
	}
	public String getMudidi() {
		return mudidi;
	}
	public void setMudidi(String mudidi) {
		this.mudidi = mudidi;
	}
	public String getXianjing() {
		return xianjing;
	}
	public void setXianjing(String xianjing) {
		this.xianjing = xianjing;
	}
	public String getLicheng_fei() {
		return licheng_fei;
	}
	public void setLicheng_fei(String licheng_fei) {
		this.licheng_fei = licheng_fei;
	}
	public String getDaijia_licheng() {
		return daijia_licheng;
	}
	public void setDaijia_licheng(String daijia_licheng) {
		this.daijia_licheng = daijia_licheng;
	}
	public String getDengshi_fei() {
		return dengshi_fei;
	}
	public void setDengshi_fei(String dengshi_fei) {
		this.dengshi_fei = dengshi_fei;
	}
	public String getDenghou_shi() {
		return denghou_shi;
	}
	public void setDenghou_shi(String denghou_shi) {
		this.denghou_shi = denghou_shi;
	}
	@Override
	public String toString() {
		return "Kehu_pingjia_info [chepai=" + chepai + ", chexing=" + chexing + ", chufa_time=" + chufa_time + ", daoda_time=" + daoda_time + ", chufadi=" + chufadi + ", mudidi=" + mudidi + ", xianjing=" + xianjing + ", licheng_fei=" + licheng_fei + ", daijia_licheng=" + daijia_licheng + ", dengshi_fei=" + dengshi_fei + ", denghou_shi=" + denghou_shi + "]";
	}

}

/*
 * Message subtype carrying order-detail values, all as strings, with getters, setters and a
 * toString that lists all eight fields.
 */
package com.fenrenex.entity;

public class Dingdanmingxi extends Message{
	
	/**
	 * The fields are package-private, so classes in com.fenrenex.entity can read and write them
	 * directly, bypassing the setters.
	 */
	String gongli;
	String qibujia;
	String licheng;//里程
	String lichengjia;//里程价
	String waitemintes;//等候时间
	String waitemoney;//等待费
	/**
	 * allmoney is stored as given and is not computed from the other charges, so keeping it
	 * consistent with them is up to whoever sets it.
	 */
	String allmoney;//总价格
	String imgurl;//图片路径

	@Override
	public String toString() {
		return "Dingdanmingxi [gongli=" + gongli + ", qibujia=" + qibujia
				+ ", licheng=" + licheng + ", lichengjia=" + lichengjia
				+ ", waitemintes=" + waitemintes + ", waitemoney=" + waitemoney
				+ ", allmoney=" + allmoney + ", imgurl=" + imgurl + "]";
	}
	public String getGongli() {
		return gongli;
	}
	public void setGongli(String gongli) {
		this.gongli = gongli;
	}
	public String getQibujia() {
		return qibujia;
	}
	public void setQibujia(String qibujia) {
		this.qibujia = qibujia;
	}
	public String getLicheng() {
		return licheng;
	}
	public void setLicheng(String licheng) {
		this.licheng = licheng;
	}
	public String getLichengjia() {
		return lichengjia;
	}
	public void setLichengjia(String lichengjia) {
		this.lichengjia = lichengjia;
	}
	public String getWaitemintes() {
		return waitemintes;
	}
	public void setWaitemintes(String waitemintes) {
		this.waitemintes = waitemintes;
	}
	public String getWaitemoney() {
		return waitemoney;
	}
	public void setWaitemoney(String waitemoney) {
		this.waitemoney = waitemoney;
	}
	public String getAllmoney() {
		return allmoney;
	}
	public void setAllmoney(String allmoney) {
		this.allmoney = allmoney;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}

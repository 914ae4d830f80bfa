/*
 * Two-String holder with getters, setters and a toString. Neither value is checked, so an empty or
 * malformed lianjie is passed on as is.
 */
package com.fenrenex.entity;

/**
 * 活动信息
 */
public class Xinxi_huodong {

	private String biaoti;
	private String lianjie;

	public String getBiaoti() {
		return biaoti;
	}
	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}
	public String getLianjie() {
		return lianjie;
	}
	public void setLianjie(String lianjie) {
		this.lianjie = lianjie;
	}
	@Override
	public String toString() {
		return "Xinxi_huodong [biaoti=" + biaoti + ", lianjie=" + lianjie + "]";
	}

}

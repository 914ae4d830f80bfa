/*
 * Plain holder for one entry of the list carried by Dangqianyuyuelist, with six string fields and
 * matching getters and setters.
 */
package com.fenrenex.entity;

public class dingdan_liebiao_info {
	
	/**
	 * The fields carry no SerializedName annotations, unlike sibling entities, so renaming one
	 * changes the key a name-based mapper such as Gson looks for.
	 */
	private String d_bianhao;
	
	private String jieche_didian;
	
	private String yuyue_time;
	
	private String siji_id;
	private String d_state;
	/**
	 * money is a String, so callers must parse it before any arithmetic.
	 */
	private String money;
	
	

	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getD_state() {
		return d_state;
	}
	public void setD_state(String d_state) {
		this.d_state = d_state;
	}
	@Override
	public String toString() {
		return "dingdan_liebiao_info [d_bianhao=" + d_bianhao
				+ ", jieche_didian=" + jieche_didian + ", yuyue_time="
				+ yuyue_time + ", siji_id=" + siji_id + ", d_state=" + d_state
				+ ", money=" + money + "]";
	}
	public String getD_bianhao() {
		return d_bianhao;
	}
	public void setD_bianhao(String d_bianhao) {
		this.d_bianhao = d_bianhao;
	}
	public String getJieche_didian() {
		return jieche_didian;
	}
	public void setJieche_didian(String jieche_didian) {
		this.jieche_didian = jieche_didian;
	}
	public String getYuyue_time() {
		return yuyue_time;
	}
	public void setYuyue_time(String yuyue_time) {
		this.yuyue_time = yuyue_time;
	}
	public String getSiji_id() {
		return siji_id;
	}
	public void setSiji_id(String siji_id) {
		this.siji_id = siji_id;
	}

}

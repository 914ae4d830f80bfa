/*
 * Single-String holder. jilu is stored and returned as given and is null until set.
 */
package com.fenrenex.entity;

/**
 * 账户消费记录
 */
public class zhanghu_yue_info {

	private String jilu;

	public String getJilu() {
		return jilu;
	}
	public void setJilu(String jilu) {
		this.jilu = jilu;
	}
	@Override
	public String toString() {
		return "zhanghu_yue_info [jilu=" + jilu + "]";
	}

}

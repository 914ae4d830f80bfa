/*
 * Single-String holder. qunxian is stored and returned unchanged and reads null until set.
 */
package com.fenrenex.entity;

/**
 * 有约认证
 */
public class Youyue_renzheng_info {

	private String qunxian;

	public String getQunxian() {
		return qunxian;
	}
	public void setQunxian(String qunxian) {
		this.qunxian = qunxian;
	}
	@Override
	public String toString() {
		return "Youyue_renzheng_info [qunxian=" + qunxian + "]";
	}

}

/*
 * Message subtype holding a list of dingdan_liebiao_info rows; getList returns null until setList
 * is called.
 */
package com.fenrenex.entity;

import java.util.List;

public class Dangqianyuyuelist extends Message {
	
	private List<dingdan_liebiao_info> list;

	public List<dingdan_liebiao_info> getList() {
		return list;
	}

	@Override
	public String toString() {
		return "Dangqianyuyuelist [list=" + list + "]";
	}

	public void setList(List<dingdan_liebiao_info> list) {
		this.list = list;
	}

}

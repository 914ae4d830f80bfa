/*
 * Message subtype wrapping a list of Manypeopleinfo entries; getList returns null until setList
 * has been called.
 */
package com.fenrenex.entity;

import java.util.List;

public class Manypeoplelist extends Message {
	
	private List<Manypeopleinfo> list;

	public List<Manypeopleinfo> getList() {
		return list;
	}

	public void setList(List<Manypeopleinfo> list) {
		this.list = list;
	}

	@Override
	public String toString() { 
		return "Manypeoplelist [list=" + list + "]";
	}
	
}

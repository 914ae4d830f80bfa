/*
 * Message subtype wrapping a list of Telinfo entries, null until setList is called.
 */
package com.fenrenex.entity;

import java.util.List;

public class Tellistinfo extends Message{
	
	private List<Telinfo> list; 

	@Override
	public String toString() {
		return "Tellistinfo [list=" + list + "]";
	}

	public List<Telinfo> getList() {
		return list;
	}

	public void setList(List<Telinfo> list) {
		this.list = list;
	}

}

/*
 * Payload of three values, body, total_fee and attach; the fields are public, so they can be read
 * and written directly as well as through the accessors.
 */
package com.fenrenex.entity;

public class WinXinJson {
	
	public String body;
	/**
	 * total_fee starts at 0, so an unset fee reads as 0.
	 */
	public float total_fee=0;
	public String attach;
	
	public String getBody() {
		return body;
	}
	@Override
	public String toString() {
		return "WinXinJson [body=" + body + ", total_fee=" + total_fee
				+ ", attach=" + attach + "]";
	}
	public void setBody(String body) {
		this.body = body;
	}
	public float getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(float total_fee) {
		this.total_fee = total_fee;
	}
	public String getAttach() {
		return attach;
	}
	public void setAttach(String attach) {
		this.attach = attach;
	}

}

/*
 * Gson wrapper for a server reply. back defaults to false and message to null, so a reply missing
 * either key reads as a failure with no text.
 */
package com.fenrenex.entity;

/**
 * Gson fills this class: back says whether the request succeeded, message carries the answer text.
 */
public class Message {

	private boolean back;
	private String message;

	public boolean isBack() {
		return back;
	}

	public void setBack(boolean back) {
		this.back = back;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "Message [back=" + back + ", message=" + message + "]";
	}

}

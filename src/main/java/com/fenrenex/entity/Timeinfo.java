/*
 * Holds one mutable int counter. setTime stores any value, negatives included, with no bounds
 * check, and toString prints it.
 */
package com.fenrenex.entity;

/**
 * 多人预约时每个司机的倒计时(秒)。Like Manypeopleinfo, time starts at 30.
 */
public class Timeinfo {

	private int time=30;

	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "Timeinfo [time=" + time + "]";
	}

}

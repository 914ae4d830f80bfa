/*
 * Plain holder with three strings, id_1, name and siji_touxiang, with getters, setters and no
 * checks. Unset fields stay null, and toString prints all three.
 */
package com.fenrenex.entity;

/**
 * 司机编号
 */
public class Siji_Id_info {

	private String id_1;
	private String name;
	private String siji_touxiang;

	public String getId_1() {
		return id_1;
	}
	public void setId_1(String id_1) {
		this.id_1 = id_1;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSiji_touxiang() {
		return siji_touxiang;
	}
	public void setSiji_touxiang(String siji_touxiang) {
		this.siji_touxiang = siji_touxiang;
	}
	@Override
	public String toString() {
		return "Siji_Id_info [id_1=" + id_1 + ", name=" + name + ", siji_touxiang=" + siji_touxiang + "]";
	}

}

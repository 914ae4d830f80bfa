/*
 * Process-wide static state shared between screens. Each HashMap is used as a single-slot holder
 * under one fixed key, and the plain fields carry flags and ids. Nothing is persisted, so every
 * value resets when the process restarts.
 */
package com.fenrenex.webutil;

import java.util.HashMap;

/**
 * 全局共享的数据: every screen reads and writes these static holders.
 */
public class Aplication {

	/**
	 * Readers must use the exact key noted beside each map, because a wrong key simply returns
	 * null.
	 */
	public static HashMap<String, String> dianhua = new HashMap<String, String>();//"username": 登录的手机号
	public static HashMap<String, String> huichuan = new HashMap<String, String>();//"huichuan": 登录后回传的标记
	public static HashMap<String, String> panduan = new HashMap<String, String>();//"a": 预约前去登录的标记
	public static HashMap<String, String> renshus = new HashMap<String, String>();//"renshu": 预约人数
	public static HashMap<String, String> dizhi = new HashMap<String, String>();//"dizhi": 当前地址
	public static HashMap<String, String> jingdu = new HashMap<String, String>();//"jingdu": 当前经度
	public static HashMap<String, String> weidu = new HashMap<String, String>();//"weidu": 当前纬度
	public static HashMap<String, String> siji_id = new HashMap<String, String>();//"Id": 选中的司机
	public static HashMap<String, String> shijian_time = new HashMap<String, String>();//"fenzhonghou": 多少分钟后出发
	public static HashMap<String, String> Ding_danhao = new HashMap<String, String>();//"list": 当前订单号
	public static HashMap<String, String> chengshi = new HashMap<String, String>();//"chengshi": 当前城市(区)

	// 客服热线: 设置 daijia.hotline 指向别的号码
	public static String number = System.getProperty("daijia.hotline", "4000000000");
	/**
	 * NewLoaction writes the province here, including null when none was resolved.
	 */
	public static String city;//当前省份, 查询服务电话用
	public static String pdf = "sd";//"sd" 时倒计时结束才弹出未接单对话框
	public static String duoredingdanhao;//多人预约的订单号
	public static String quxiaoshuaxin;//"st" 时回到多人预约界面要刷新
	public static boolean isdingdan;//多人预约订单进行中时轮询司机列表
	public static boolean isflag_5_5 = true;

}

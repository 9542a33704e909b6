/*
 * Integer codes shared by the Play Games helpers: result codes say which screen returned, and
 * request states are passed to callbacks.
 */
package com.pridelio.rinzzgplib;

public class Code {

	public static final int result_connect = 100;// 登录
	public static final int result_achievement = 101;// 成就
	public static final int result_Leaderboard = 102;// 排行榜

	/**
	 * The request-state values are reported through callback interfaces such as UnlockAchBack.
	 */
	public static final int ReqState_ok = 0;// 成功
	public static final int ReqState_cancel = -1;// 取消
	public static final int ReqState_faild = 1;// 失败
	public static final int ReqState_wait = 2;// 请求
	public static final int ReqState_no_network = 4;// 没有网络
}

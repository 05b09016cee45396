/*
 * Holds app-wide mutable static values shared across screens: third-party app IDs, default page
 * size, order numbers from recharge and withdrawal, a register or forgot-password flag and the
 * verification-code countdown.
 */
package com.ralnoren.khbnew.base;

public class CommonData {

    /**
     * 微信StringID
     */
    public static String WX_APPID = "YOUR_WX_APPID";
    /**
     * 腾讯开发者AppID
     */
    public static int IM_APPID = 0;
    /**
     * 默认显示条数
     * */
    public static int PAGE_COUNT=5;

    /**
     * 充值时返回的订单号
     * */
    public static String out_trade_no="";

    /**
     * 提现时返回的订单号
     * */
    public static String out_recharge_no="";

    /**
     * 忘记密码 注册情况
     * */
    public static int registerForgetFlag=1;

    /**
     * 获取验证码时间
     * */
    public static int timeNum=60;


}

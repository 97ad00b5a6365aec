/*
 * Hex text constants for the device protocol: the fa codes head outgoing commands, the EF codes
 * identify messages the device sends, and the zero strings pad frames.
 */
package com.FenviRen.utils;

public class AgreementString {

    /**
     * 协议上半部分
     **/
    //搜索设备
    public static final String SEARCH_DEVICE_TOP = "effa00020304050607080000";

    //同步
    public static final String SET_SYNCHRONIZATION = "fa01";

    //校准时间
    public static final String SET_CALIBRATION_TIME = "fa02";

    //工作温度
    public static final String SET_WORKING_TEMPERATURE = "fa03";

    //除菌温度
    public static final String SET_OFFLAMPTEMPERATURE = "fa04";

    //风扇温度
    public static final String SET_FANTEMPERATURE = "fa05";

    //自动模式
    public static final String AUTOMATIC_TOP = "fa06";

    //手动模式
    public static final String MANUAL_TOP = "fa07";

    //关灯
    public static final String CLOSE_LAMP_TOP = "fa08";

    //设置颜色
    public static final String SET_COLOR = "fa09";

    //设置风扇手动
    public static final String SET_FANSPEED_AUTO = "fa10";

    //设置风扇速度
    public static final String SET_FANSPEED = "fa13";

    //自动发送间隔
    public static final String SET_SEND_AUTO = "fa11";

    //切换速率
    public static final String SET_SEND_AUTO_1 = "fa12";

    //差值
    public static final String SET_SEND_DIFFERENCE = "fa1a1a";

    //语言
    public static final String SET_SEND_LANGUAGE = "fa1b1b";

    /**
     * 协议下半部分 设备主动发送
     **/
    public static final String SEARCH_DEVICE_BELOW = "EFFA";

    //同步
    public static final String MANUAL_SYNCHRONIZATION = "EF01";

    //校准时间
    public static final String MANUAL_CALIBRATION_TIME = "EF02";

    //工作温度
    public static final String MANUAL_WORKING_TEMPERATURE= "EF03";

    //除菌温度
    public static final String MANUAL_OFFLAMPTEMPERATURE = "EF04";

    //风扇温度
    public static final String MANUAL_FANTEMPERATURE= "EF05";

    //自动模式
    public static final String MANUAL_BELOW = "EF07";

    //风扇自动模式
    public static final String MANUAL_FANSPEED_AUTO= "EF08";

    //自动发送间隔
    public static final String MANUAL_SEND_AUTO= "EF11";

    //实际电流
    public static final String MANUAL_CALIBRATION_CURRENT = "EF14";

    //设置风扇速度
    public static final String MANUAL_FANSPEED= "EF13";

    //补0字符串
    public static final String SUPPLEMENT = "00000000000000000000";

    //补0字符串
    public static final String SET_COLOR_AFTER = "0000000000000000";
}

/*
 * Defines string constants that serve as message codes, for example as the code passed to the
 * message event constructors.
 */
package com.FenviRen.utils.eventbus;

//EventBus参数代码
public class MyEventCode {
    public static final String SELECT_SETTING_MESSAGES = "select_setting_messages";   //设置数据传回main
    public static final String AUTOMATIC = "automatic";   //设置数据传回main
    public static final String MANUAL = "manual";   //设置数据传回main
    public static final String CLOSE_LAMP = "close_lamp";   //设置数据传回main

    /**
     * Four of these constants carry the same trailing note but have distinct string values.
     */
    public static final String SEND_MESSAGES = "send_messages";   //设置数据下发给下位机
    public static final String RECEIVE_MESSAGES = "receive_messages";   //下位机数据回传
    public static final String SEARCH_DEVICE = "search_device";   //搜索设备

}

/*
 * Process-wide constants and mutable static fields: the preference file name, default broadcast
 * address and ports, two shared device lists, screen size and file paths.
 */
package com.FenviRen.utils;

import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.ArrayList;
import java.util.List;

public class PublicStaticData {

    public static final String NATIVE_IP = "NativeIp";
    public static final String SP_FILE = "ZhiKongSP";

    /**
     * Plain ArrayLists with no locking, shared by every user of this class.
     */
    public static List<DatagramPacketEntity> current_ip_adapter_auto = new ArrayList<DatagramPacketEntity>();//自动搜索设备
    public static List<DatagramPacketEntity> current_ip_adapter = new ArrayList<DatagramPacketEntity>();//手动搜索设备

    public static int PORT = 1227;
    public static int PORT8080 = 8080;
    public static int PORT10001 = 10001;

    public static String IP = "255.255.255.255";

    public static final String BindPort8080 = "8080";
    /**
     * Built once at class load, so later changes to PORT10001 do not reach it.
     */
    public static final String BindPort10001 = PORT10001+"";

    public  static int width = 0;
    public  static int height = 0;

    public  static String picFilePath = "";

    // 截屏后保存的定位
    public static String outDir;
}

/*
 * Shared holder for the local and device IP addresses and ports, all kept as strings. getInstance
 * creates one instance on its first call and returns that same instance afterwards.
 */
package com.FenviRen.entity;

public class ConfigBean {


    private static ConfigBean configBean;

    /**
     * No private constructor is declared, so code can still create separate instances with new.
     */
    public static ConfigBean getInstance() {
        if (configBean == null) {
            configBean = new ConfigBean();
        }
        return configBean;
    }


    /**
     * All four start as null until their setters are called, and the ports are text that callers
     * must parse themselves.
     */
    private String NativeIp;
    private String DeviceIp;
    private String NativeProt;
    private String DeviceProt;


    public String getNativeIp() {
        return NativeIp;
    }

    public void setNativeIp(String nativeIp) {
        NativeIp = nativeIp;
    }

    public String getDeviceIp() {
        return DeviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        DeviceIp = deviceIp;
    }

    public String getNativeProt() {
        return NativeProt;
    }

    public void setNativeProt(String nativeProt) {
        NativeProt = nativeProt;
    }

    public String getDeviceProt() {
        return DeviceProt;
    }

    public void setDeviceProt(String deviceProt) {
        DeviceProt = deviceProt;
    }
}

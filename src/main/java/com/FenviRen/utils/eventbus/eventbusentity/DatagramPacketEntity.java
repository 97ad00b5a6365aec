/*
 * Plain holder with no logic. Every field has a getter and setter, and address, port and isSelect
 * are also public, so both ways reach the same value. Nothing checks or converts values, so
 * length, offset, dataStr and dataType agree with data only as far as the caller setting them
 * keeps them so.
 */
package com.FenviRen.utils.eventbus.eventbusentity;

/**
 * A received datagram as the fragments read it: sender address ("/a.b.c.d") and port, the raw
 * bytes, their hex text and type, and the device's list state (chosen, "No.N").
 */
public class DatagramPacketEntity {
    public String address;
    public int port;
    public boolean isSelect;
    private int length;
    private int offset;
    /**
     * Stored as passed, not copied, so later writes to the caller's array show through getData.
     */
    private byte[] data;
    private String socketAddress;
    private String dataType;
    private String dataStr;
    /**
     * Starts as empty text, so getNumber gives "" before any setNumber call.
     */
    private String number = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getSocketAddress() {
        return socketAddress;
    }

    public void setSocketAddress(String socketAddress) {
        this.socketAddress = socketAddress;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

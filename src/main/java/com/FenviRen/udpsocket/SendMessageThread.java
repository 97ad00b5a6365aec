/*
 * Runnable that sends one byte payload to a given address and port on whatever thread runs it, by
 * creating a UDPClient with those values and calling its send.
 */
package com.FenviRen.udpsocket;

/*
* 多播发送数据 创建线程
* */
public class SendMessageThread implements Runnable {

    private UDPClient client;

    private byte[] data;

    private String ip = "255.255.255.255";

    private int port = 1227;

    public SendMessageThread(byte[] data, String ip, int port) {
        this.data = data;
        this.ip = ip;
        this.port = port;
    }


    @Override
    public void run() {
        client = new UDPClient(data, ip, port);
        client.send();
    }


}

package com.FenviRen.udpsocket;

/*
* 多播发送数据 创建线程
* */
public class SendMessageThread implements Runnable {

    /**
     * A new client is built on every run, so each execution sends independently.
     */
    private UDPClient client;

    private byte[] threadName;

    private String local_ip = "255.255.255.255";

    private int port = 1227;

    /**
     * The field defaults are always replaced here, since this is the only constructor.
     */
    public SendMessageThread(byte[] threadName, String local_ip, int port) {
        this.threadName = threadName;
        this.local_ip = local_ip;
        this.port = port;
    }


    @Override
    public void run() {
        client = new UDPClient(threadName, local_ip, port);
        client.send();
    }


}

/*
 * Message classes that each carry a string code plus, depending on the subclass, a message content
 * or a description of a received datagram. Every subclass writes into the shared protected fields
 * of BaseMessageEvent, and a receiver reads them back through its getters. Fields that a subclass
 * constructor does not set stay null.
 */
package com.FenviRen.utils.eventbus;

import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.FenviRen.utils.eventbus.eventbusentity.MessageContent;

public class MessageEvent {
    /**
     * Holds the fields for every subclass; which getter returns something non-null depends on the
     * subclass that was built.
     */
    public static class BaseMessageEvent {
        /**
         * 消息标识符
         */
        protected String code;

        /**
         * 消息内容
         */
        protected MessageContent messageContent;

        /**
         * 获取收到数据的发送者的信息  发送者的ip 和发送的数据长度
         */
        protected DatagramPacketEntity datagramPacket;


        public String getCode() {
            return code;
        }

        public MessageContent getMessageContent() {
            return messageContent;
        }

        public DatagramPacketEntity getDatagramPacket() {
            return datagramPacket;
        }
    }

    /**
     * Sets only code and content, so getDatagramPacket returns null on this event.
     */
    public static class onMessageContent extends BaseMessageEvent {
        public onMessageContent(String code, MessageContent messageContent) {
            this.code = code;
            this.messageContent = messageContent;
        }
    }

    /**
     * Sets only code and datagram, so getMessageContent returns null on this event.
     */
    public static class onDatagramPacket extends BaseMessageEvent {
        public onDatagramPacket(String code, DatagramPacketEntity datagramPacket) {
            this.code = code;
            this.datagramPacket = datagramPacket;
        }
    }

    //搜索到的设备
    public static class onSearchDevice extends BaseMessageEvent {
        /**
         * Only the code is set; both payload getters return null.
         */
        public onSearchDevice(String code) {
            this.code = code;
        }
    }
    //加入设备列表
    public static class onSelectDeviceIp extends BaseMessageEvent {
        public onSelectDeviceIp(String code) {
            this.code = code;
        }
    }
    //清除日志所有内容
    public static class onSelectClearLog extends BaseMessageEvent {
    }
}

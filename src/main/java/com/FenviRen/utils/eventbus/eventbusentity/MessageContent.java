package com.FenviRen.utils.eventbus.eventbusentity;

/**
 * Text of a command to send, as hex.
 */
public class MessageContent {
    private String messageText;

    public MessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}

package com.privavan.app.util.eventbus;

/**
 * EventBus 消息: a type that subscribers compare and an optional payload.
 */
public class MessageEvent {
    private String type;
    private Object message;

    public MessageEvent(String type, Object message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}

package com.prirara.publiclib.model.table;

/**
 * EventBus event: a type and its message (MainActivity posts type 0 with "true" or "false" for
 * the device's video flag).
 */
public class MessageEvent {
    private final int type;
    private final String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds a type string and an optional message; the one-argument constructor leaves message null.
 */
package com.norvizo.zdm.event;

public class MessageEvent {
    public String type;
    public String message;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}

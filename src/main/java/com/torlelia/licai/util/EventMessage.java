/*
 * A plain data holder posted through EventBus. The message text is fixed at construction, while
 * code, data and label can be set afterwards.
 */
package com.torlelia.licai.util;

/**
 * 此类为EventBus所需的消息---实体类
 *
 * 当其他的界面进行一些操作时会发送一些消息，
 * 而本界面则需要接收此消息进行一些我们想做的操作。
 */

public class EventMessage {

    private int code;
    private String message;
    private String data;
    private String label;

    /**
     * Leaves code at 0, and data and label null, until their setters run.
     */
    public EventMessage(String message) {
        this.message = message;
    }

    public EventMessage(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

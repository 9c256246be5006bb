package com.qk.sdk.login.event;

/**
 * What happened on a login page: code 1 entered, 2 left, others a click (8/9 protocol, 10/11
 * agreement box, 12/13/14 image captcha refresh/cancel/confirm, 15 resend, 16 code submitted,
 * 20/21 avatar/nick name row).
 */
public class EventType {
    public final int code;

    public EventType(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "EventType{code=" + code + '}';
    }
}

package com.qk.sdk.login.extras;

/**
 * Where an event happened: the page id (5 phone login, 6 SMS code, 7/8 bind phone/code, 9 image
 * captcha, 10 profile edit, 11/12 protocols).
 */
public class EventExtras {
    public final int pageId;

    public EventExtras(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        return "EventExtras{pageId=" + pageId + '}';
    }
}

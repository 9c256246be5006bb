/*
 * The per-page helpers only fix the page id and hand off to sendEvent. sendEvent wraps the code
 * and page id in EventType and EventExtras inside a runnable, which it posts through
 * MainThreadPoster.
 */
package com.qk.sdk.login.event;

import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.MainThreadPoster;
import com.qk.sdk.login.QkSdkEventListener;
import com.qk.sdk.login.extras.EventExtras;

/**
 * Hands the pages' events to the app's current listener (LoginSdk.mCurrentPageListener) on the
 * main thread.
 */
public class EventSender {

    public static final int PAGE_PHONE_LOGIN = 5;
    public static final int PAGE_PHONE_INPUT = 6;
    public static final int PAGE_BIND_REQUEST = 7;
    public static final int PAGE_BIND_INPUT = 8;
    public static final int PAGE_USER_EDIT = 10;

    public static void sendEvent(final int pageId, final int code) {
        MainThreadPoster.postAction(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when the event is sent. A
                // listener changed in between therefore gets the event, and a null listener means
                // the event is dropped.
                QkSdkEventListener listener = LoginSdk.getInstance().mCurrentPageListener;
                if (listener != null) {
                    listener.onEvent(new EventType(code), new EventExtras(pageId));
                }
            }
        });
    }

    /**
     * Lets a page pass its own page code, such as the value from its getPageCode.
     */
    public static void sendPageEvent(int pageCode, int code) {
        sendEvent(pageCode, code);
    }

    public static void sendPhoneLoginEvent(int code) {
        sendEvent(PAGE_PHONE_LOGIN, code);
    }

    public static void sendPhoneInputEvent(int code) {
        sendEvent(PAGE_PHONE_INPUT, code);
    }

    public static void sendBindRequestEvent(int code) {
        sendEvent(PAGE_BIND_REQUEST, code);
    }

    public static void sendBindInputEvent(int code) {
        sendEvent(PAGE_BIND_INPUT, code);
    }

    public static void sendUserEditEvent(int code) {
        sendEvent(PAGE_USER_EDIT, code);
    }
}

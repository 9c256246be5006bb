/*
 * Receives SDK events as an EventType, which is marked non-null, together with its extras.
 */
package com.qk.sdk.login;

import android.support.annotation.NonNull;

import com.qk.sdk.login.event.EventType;
import com.qk.sdk.login.extras.EventExtras;

public interface QkSdkEventListener {

    void onEvent(@NonNull EventType type, EventExtras eventExtras);
}

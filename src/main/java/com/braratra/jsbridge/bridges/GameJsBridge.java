/*
 * Handles game messages from the page under the onSendMsg command. The handler parses the JSON
 * into MiniGameActionBean on the calling thread, then posts submitGameRequest to the UI thread.
 * submitGameRequest acts only on the "system" action with method "shake", which reaches
 * handleVibratorEvent to vibrate the device for the requested time.
 */
package com.braratra.jsbridge.bridges;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.braratra.bean.MiniGameActionBean;
import com.base.common.tools.system.ActivityUtil;
import com.base.common.arch.GsonUtil;

import java.util.HashMap;

public class GameJsBridge extends JSBridge {
    public static final String CMD_SEND_MSG_TO_H5 = "onPostMsg";
    public final String CMD_ON_SEND_MSG = "onSendMsg";

    public GameJsBridge(Activity activity, WebView webView, LifecycleOwner lifecycleOwner) {
        super(activity, webView, lifecycleOwner);

        if (mFunctions != null) {

            // Registered with the off-UI-thread flag, so execute returns this handler's empty
            // string straight to the page while the real work is queued with runOnUiThread.
            mFunctions.put(CMD_ON_SEND_MSG, new NativeFunctionForJS(false) {
                @Override
                public Object handleRequest(String json, final long callbackId) {

                    if (TextUtils.isEmpty(json)) {
                        return "";
                    }

                    final MiniGameActionBean bean = GsonUtil.getGson().fromJson(json, new TypeToken<MiniGameActionBean>() {
                    }.getType());
                    if (null != bean) {
                        if (null != activity) {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    submitGameRequest(activity, webView, bean, callbackId);
                                }
                            });
                        }

                    } else {
                        Log.e("Laya send", "empty json or serialize object error : json [" + json + "]");
                    }
                    return "";
                }

            });

        }

    }

    /**
     * 处理震动请求
     */
    private void handleVibratorEvent(Activity activity, HashMap<String, Object> map) {

        // Stays 0, and so skips vibration, when duration is absent, has another type, or is an
        // unparsable string.
        int duration = 0;

        Object durationObj = map.get("duration");
        // Gson reads JSON numbers in an Object map as Double; the fraction is dropped before
        // scaling, so 2.7 becomes 2 and then 20 ms.
        if (durationObj instanceof Double) {
            duration = (int) ((Double) durationObj).doubleValue();
            duration = duration * 10;

        } else if (durationObj instanceof String) {

            try {
                duration = Integer.parseInt((String) durationObj);
                // 传入的时长以10ms为单位
                duration = duration * 10;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 震动
        if (duration > 0) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator) {
                vibrator.vibrate(duration);
            }
        }
    }

    final void submitGameRequest(Activity activity, WebView webView, MiniGameActionBean bean, long callbackId) {

        // Does nothing unless ActivityUtil.isActivityAlive accepts the Activity, because the
        // posted runnable can run after the page's request has returned.
        if (ActivityUtil.isActivityAlive(activity)) {

            final String action = bean.getAction();

            // The hash switch followed by equals selects type 0 only for the exact action
            // "system"; a null or any other action leaves 65535, and the second switch then does
            // nothing.
            char type = 65535;
            switch (action == null ? 0 : action.hashCode()) {
                case -887328209:
                    if (action.equals("system")) {
                        type = 0;
                    }
                    break;
            }


            switch (type) {

                case 0: {
                    HashMap<String, Object> data = bean.getData();

                    // A missing data map, or a method other than "shake", is ignored silently.
                    Object method = data != null ? data.get("method") : null;
                    if ("shake".equals(method)) {

                        handleVibratorEvent(activity, data);
                    }

                    break;
                }
            }
        }
    }
}

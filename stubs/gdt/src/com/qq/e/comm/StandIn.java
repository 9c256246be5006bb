/*
 * Stand-in for the GDT ad SDK (com.qq.e, served by no registry): the stand-in's own helpers, not
 * part of the SDK's API. The system property "ad.stub.gdt" steers what a load answers: "ok" (the
 * default: an ad), "noad" or "error"; "skip" gives an ad whose viewer closes it before its end and
 * "click" one whose viewer clicks it while it plays. A load for an empty position id is an error.
 * Every callback is posted on the main looper.
 */
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class StandIn {
    public static final String TITLE = "GDT stand-in ad";
    /** A 1x1 blue image, so that nothing is fetched. */
    public static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQy78JAAIVAWfnZdaRAAAAAElFTkSuQmCC";

    private StandIn() {
    }

    public static String answer(String positionId) {
        return TextUtils.isEmpty(positionId) ? "error" : System.getProperty("ad.stub.gdt", "ok");
    }

    public static boolean hasAd(String answer) {
        return !"noad".equals(answer) && !"error".equals(answer);
    }

    public static AdError error(String answer) {
        return "noad".equals(answer) ? new AdError(1, "no ad") : new AdError(2, "load error");
    }

    public static void post(Runnable task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    /** The advertised app as the ad's record holds it: {"ext": {appname, packagename, pkgurl}}. */
    public static JSONObject appRecord() {
        Map<String, String> app = new HashMap<>();
        app.put("appname", "GDT stand-in app");
        app.put("packagename", "stub.gdt.app");
        app.put("pkgurl", "");
        Map<String, Object> record = new HashMap<>();
        record.put("ext", app);
        return new JSONObject(record);
    }

    /** What the stand-in shows for an ad: its title on a blue ground. */
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xff1e6fd9);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}

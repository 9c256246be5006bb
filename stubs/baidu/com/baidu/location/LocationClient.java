package com.baidu.location;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's client (not served by any registry). There is no GPS or
 * cell network here: the position comes from the system property "location.fix",
 * "latitude,longitude[,country,province,city,district,street]". Once started, the client hands a
 * fix to every registered listener on its own thread, again each scan span, until stopped.
 * Without the setting each fix is a failed one (coordinates Double.MIN_VALUE).
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public String getVersion() {
        return "stand-in";
    }

    public boolean isStarted() {
        return started;
    }

    /** No Wi-Fi hotspot check here: the request is never sent. */
    public boolean requestHotSpotState() {
        return false;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        new Thread(() -> {
            do {
                deliver();
                try {
                    Thread.sleep(option.scanSpan);
                } catch (InterruptedException e) {
                    return;
                }
            } while (started && option.scanSpan >= 1000);
        }, "LocationClient").start();
    }

    public void requestLocation() {
        if (started) {
            new Thread(this::deliver, "LocationClient").start();
        }
    }

    public synchronized void stop() {
        started = false;
    }

    /** Web pages locate through the page's own geolocation here; nothing to attach. */
    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    private void deliver() {
        String[] f = System.getProperty("location.fix", "").split(",");
        BDLocation fix;
        try {
            String[] a = new String[5];
            for (int i = 0; i < a.length; i++) {
                a[i] = option.needAddress && f.length > i + 2 ? f[i + 2] : "";
            }
            fix = new BDLocation(Double.parseDouble(f[0]), Double.parseDouble(f[1]),
                    new Address(a[0], a[1], a[2], a[3], a[4]));
        } catch (RuntimeException e) {
            fix = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, new Address("", "", "", "", ""));
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}

/*
 * Switches the camera flash into torch mode and back, holding the open Camera in a field so a
 * second turnOn does nothing until turnOff releases it. turnOn also schedules turnOff on the
 * Handler after AUTO_OFF_DELAY_MS, and turnOff clears that pending callback, so the light goes out
 * after three minutes unless switched off sooner.
 */
package com.base.common.tools.system;

import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

/**
 * 闪光灯
 *
 */
public class FlashLight {

    /**
     * 3 × 60 × 1000 = 180000 ms, three minutes.
     */
    public static final int AUTO_OFF_DELAY_MS = 3 * 60 * 1000;
    public Camera camera;

    /**
     * Created with the object, so it posts to the Looper of the constructing thread, and the
     * auto-off turnOff runs on that thread.
     */
    public Handler handler = new Handler();

    public boolean turnOn() {
        if (camera == null) {
            camera = Camera.open();
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.set("flash-mode", "torch");
            }
            camera.setParameters(parameters);

            //3分钟后自动关闭
            handler.removeCallbacksAndMessages(null);
            // Earlier pending callbacks were removed just above, so at most one auto-off timer is
            // queued.
            handler.postDelayed(new Runnable() {
                public void run() {
                    turnOff();
                }
            }, AUTO_OFF_DELAY_MS);

        }
        // Returns true even when the camera was already open and nothing changed.
        return true;
    }

    public boolean turnOff() {
        if (camera != null) {
            handler.removeCallbacksAndMessages(null);

            Camera.Parameters parameters = camera.getParameters();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                parameters.set("flash-mode", "off");
            }
            camera.setParameters(parameters);
            camera.stopPreview();
            // release frees the camera for other users, and nulling the field lets the next turnOn
            // open it again.
            camera.release();
            camera = null;
        }
        return true;
    }


}

package com.base.common.tools.system;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrate 震动 相关工具包
 *
 */
public class VibrateUtil {

	/**
	 * 震动
	 * 
	 * @param context
	 * @param milliseconds
	 *            震动毫秒
	 */
	public static void vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		// This needs the VIBRATE permission.
		vib.vibrate(milliseconds);
	}

	/**
	 * 震动模式
	 * 
	 * @param context
	 * @param pattern
	 *            模式
	 * @param repeat
	 *            重复
	 */
	public static void vibrateWithPattern(Context context, long[] pattern, int repeat) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		// repeat is the pattern index to loop from, and -1 plays the pattern once. A repeating
		// pattern runs until the Vibrator is cancelled.
		vib.vibrate(pattern, repeat);
	}
}

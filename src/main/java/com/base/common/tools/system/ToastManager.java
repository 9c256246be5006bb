/*
 * Shows short text toasts and custom-view toasts, returning early when ActivityUtil reports the
 * context as invalid. A static block uses reflection to open Toast's mTN field and that object's
 * mHandler field. hookToastHandler uses them to swap the handler for SafelyHandlerWrapper, which
 * prints and swallows exceptions thrown while the toast's messages are processed. makeSafeToast
 * builds a hooked toast inside a ToastWrapper that checks the context again when show is called.
 */
package com.base.common.tools.system;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast相关的帮助类
 *
 */
public class ToastManager {

	public static Field toastTnField; //toast的mTN字段
	public static Field toastHandlerField; //toast的mHandler字段

	static {
		try {
			// If either lookup throws, the field stays null and every later hookToastHandler call
			// fails inside its own try, leaving toasts unhooked.
			toastTnField = Toast.class.getDeclaredField("mTN");
			toastTnField.setAccessible(true);

			// The handler field is looked up on the runtime type of mTN rather than a named class.
			toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
			toastHandlerField.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(final Context context, final String text) {
		if (ActivityUtil.isContextInvalid(context)) {
			return; //context无效
		}
		try {
			// Any exception here, not only the Looper one, leads to a retry on the main thread.
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// This path is meant for threads with no Looper: the toast is shown from the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() { //Can't toast on a thread that has not called Looper.prepare()
				@Override
				public void run() {
					// The retry uses the hooked toast, and its show re-checks the context, which
					// may have become invalid before the runnable runs.
					ToastManager.makeSafeToast(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/**
	 * 居中显示一个View,类似toast
	 * @param context
	 * @param view
	 */
	public static void showViewCentered(Context context, View view) {
		if (ActivityUtil.isContextInvalid(context)) {
			return; //context无效
		}
		try {
			Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public static void showView(Context context, View view) {
		// The default bottom offset is 16 dp.
		showViewAt(context, view, 16);
	}

	/**
	 * 定位在底部
	 * 
	 * @param context
	 * @param view
	 * @param bottomDp
	 */
	public static void showViewAt(Context context, View view, int bottomDp) {
		if (ActivityUtil.isContextInvalid(context)) {
			return; //context无效
		}
		try {
			Toast toast = new Toast(context);
            // The offset is given in dp and converted to pixels by ViewUtil.dpToPx before it is
            // used as the toast's vertical offset from the bottom.
            toast.setGravity(Gravity.BOTTOM, 0, ViewUtil.dpToPx(context, bottomDp));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * 等同于 {@link Toast#makeText(Context, CharSequence, int)}
	 */
	public static ToastWrapper makeSafeToast(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		// Hooking must happen before show, so that the messages posted for showing and hiding go
		// through the wrapper.
		ToastManager.hookToastHandler(toast);
		ToastWrapper wrapper = new ToastWrapper();
		wrapper.toast = toast;
		wrapper.context = context;
		return wrapper;
	}

	public static ToastWrapper makeSafeToastRes(Context context, int resId, int duration) {
		return makeSafeToast(context, context.getResources().getText(resId), duration);
	}

	/**
	 * 为toast设置一个代理handler,用于捕获异常
	 * 
	 */
	public static void hookToastHandler(Toast toast) {
		try {
			Object tn = toastTnField.get(toast);
			Handler handler = (Handler) toastHandlerField.get(tn);
			// The original handler is kept as the target, so normal toast handling still runs,
			// just inside the try blocks below.
			toastHandlerField.set(tn, new SafelyHandlerWrapper(handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so the hook must
	 * run on a thread that has one, such as the main thread.
	 */
	public static class SafelyHandlerWrapper extends Handler {
		
		public Handler target;

		public SafelyHandlerWrapper(Handler target) {
			this.target = target;
		}

		@Override
		public void dispatchMessage(Message msg) {
			try {
				// Message callbacks run here, as does the call to handleMessage for plain
				// messages, so exceptions from either are caught.
				super.dispatchMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Plain messages are forwarded to the toast's own handler logic.
				target.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 对Toast的包装类
	 */
	public static class ToastWrapper {
		
		public Toast toast;
		public Context context;

		public void show() {
			// The context is checked at show time rather than at creation, which covers a toast
			// made earlier whose context was later judged invalid.
			if (toast != null && ActivityUtil.isContextValid(context)) {
				toast.show();
			}
		}
	}
}

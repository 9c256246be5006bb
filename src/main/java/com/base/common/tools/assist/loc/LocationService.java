/*
 * Wraps one Baidu LocationClient held in a static field, so every instance and the static
 * setOption drive the same client. The first constructor creates the client and applies the lazily
 * built default option, and later constructors reuse it. Listeners are registered on that shared
 * client, and start, stop and requestLocation then drive it. A constructor must have run before
 * registerListener, isStarted, isHotSpotRequested or setOption are called, since those dereference
 * the client without a null check.
 */
package com.base.common.tools.assist.loc;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService
{
	public static LocationClient client;
	public static LocationClientOption defaultOption;
	public static LocationClientOption customOption;
	public Object lock = new Object();

	public LocationService(Context paramContext)
	{
		synchronized(this.lock){
			// Only the first construction creates the client; the Context passed to later calls is
			// ignored.
			if (client == null)
			{
				client = new LocationClient(paramContext);
				client.setLocOption(getDefaultOption());
			}
            return;
		}	
	}

	public boolean registerListener(BDAbstractLocationListener listener)
	{
		boolean isSuccess = false;
		if (listener != null)
		{
			// Registering on the shared client means the listener hears results whichever instance
			// started it; false is returned only for a null listener.
			client.registerLocationListener(listener);
			isSuccess = true;
		}
		return isSuccess;
	}

	public void unregisterListener(BDAbstractLocationListener paramBDLocationListener)
	{
		if (paramBDLocationListener != null)
			client.unRegisterLocationListener(paramBDLocationListener);
	}

	public LocationClientOption getCustomOption()
	{
		if (customOption == null)
			customOption = new LocationClientOption();
		return customOption;
	}

	public String getVersion()
	{
		if (client != null) {
			return client.getVersion();
		}
		return null;
	}

	public boolean isStarted()
	{
		return client.isStarted();
	}

	public boolean isHotSpotRequested() {
		return client.requestHotSpotState();
	}

	public void requestLocation() {
		if (client != null)
			client.requestLocation();
	}

	public void start()
	{
		synchronized(this.lock) {
			// The isStarted check makes repeated start calls harmless; stop mirrors it.
			if ((client != null) && (!client.isStarted())) {
				client.start();
			}
		}
	}

	public void stop() {
		synchronized(this.lock) {
			if ((client != null) && (client.isStarted())) {
				client.stop();
			}
		}
	}

	public static boolean setOption(LocationClientOption option) {
		boolean isSuccess = false;
		if (option != null) {
			// A running client is stopped before the option is applied and is not restarted here,
			// so start must be called again afterwards.
			if (client.isStarted()) {
				client.stop();
			}
			customOption = option;
			client.setLocOption(option);
		}
		return isSuccess;
	}

	public LocationClientOption getDefaultOption()
	{
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			defaultOption.setCoorType("bd09ll");
			defaultOption.setScanSpan(3000);
			defaultOption.setIsNeedAddress(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setNeedDeviceDirect(false);
			defaultOption.setLocationNotify(false);
			defaultOption.setIgnoreKillProcess(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setIsNeedLocationPoiList(true);
			defaultOption.SetIgnoreCacheException(false);
			defaultOption.setOpenGps(true);
			defaultOption.setIsNeedAltitude(false);
		}
		return defaultOption;
	}

	public void enableAssistantLocation(WebView paramWebView) {
		if (client != null)
			client.enableAssistantLocation(paramWebView);
	}

	public void disableAssistantLocation() {
		if (client != null)
			client.disableAssistantLocation();
	}
}

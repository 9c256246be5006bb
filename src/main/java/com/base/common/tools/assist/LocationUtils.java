/*
 * Runs one-shot device location lookups through a LocationService and caches the last fix in the
 * app's default SharedPreferences. It also fans each new fix out to registered
 * LocationChangeListeners. A single instance is kept through getInstance(). getLocationListener()
 * creates a LocationListener, registers it with the service and starts it. Its callbacks save the
 * fix, notify listeners and stop the service through release(). getLocationWrapper() rebuilds a
 * LocationWrapper from the cached preference values without starting the service.
 */
package com.base.common.tools.assist;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.base.common.tools.assist.loc.ILocation;
import com.base.common.tools.assist.loc.LocationService;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils implements ILocation {

    /**
     * Set once by getInstance() and then shared.
     */
    public static LocationUtils instance;
    public Application application;
    public LocationService service;

    /**
     * Called in insertion order; duplicates are kept and get one call per entry, and removal drops
     * only the first match.
     */
    public List<LocationChangeListener> listeners = new ArrayList<>();

    public interface LocationChangeListener {
        void onLocationChanged(LocationWrapper location);
    }

    public void addListener(LocationChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }


    /**
     * With a null application neither field is set, so service calls are skipped and
     * getLocationWrapper() returns null.
     */
    public LocationUtils(Application application) {
        if (application != null) {
            this.application = application;
            initLocationService(application);
        }
    }

    /**
     * Failures are only printed; if LocationService's constructor throws, service stays null and
     * every later start, stop and register call is skipped.
     */
    private void initLocationService(Context context) {
        try {
            service = new LocationService(context);
            SDKInitializer.initialize(context);
            // -----------location config ------------
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Called by LocationListener after a good fix or on its fourth callback, so one lookup
        // does not keep the service running.
        if (service != null) {
            service.stop();
        }
    }

    /**
     * Only the application passed on the first call is used; later arguments are ignored.
     */
    public static synchronized LocationUtils getInstance(Application application) {
        if (instance == null) {
            instance = new LocationUtils(application);
        }
        return instance;
    }


    @Override
    public LocationListener getLocationListener() {
        // Each call makes a new listener and registers it through
        // removeListener(BDAbstractLocationListener) before starting the service; the result
        // arrives later in listener.location and through LocationChangeListener callbacks.
        LocationListener listener = new LocationListener();
        removeListener(listener);
        if (service != null) {
            service.start();
        }
        return listener;
    }

    // 向定位服务注册回调
    @Override
    public void removeListener(BDAbstractLocationListener listener) {
        if (service != null && listener != null) {
            service.registerListener(listener);
        }
    }

    @Override
    public LocationWrapper getLocationWrapper() {
        // Reads values written by LocationListener.saveLocation; with nothing cached, strings are
        // "", coordinates are 0.0 and obtainTime is 0.
        if (application == null) {
            return null;
        }
        String province = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.PROVINCE_KEY, "");
        String city = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.CITY_KEY, "");
        String longitude = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.LONGITUDE_KEY, "0");
        String latitude = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.LATITUDE_KEY, "0");
        String address = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.ADDRESS_KEY, "");
        String street = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.STREET_KEY, "");
        String area = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.AREA_KEY, "");
        String country = PreferenceManager.getDefaultSharedPreferences(application).getString(LocationWrapper.COUNTRY_KEY, "");
        long obtainTime = PreferenceManager.getDefaultSharedPreferences(application).getLong(LocationWrapper.OBTAIN_TIME_KEY, 0);

        LocationWrapper locationWrapper = new LocationWrapper();
        locationWrapper.setProvince(province);
        locationWrapper.setCity(city);
        locationWrapper.setStreet(street);
        locationWrapper.setAddress(address);
        locationWrapper.setArea(area);
        locationWrapper.setCountry(country);
        locationWrapper.setObtainTime(obtainTime);
        // If either stored coordinate is not a number, for example "abc", both are reset to 0.0.
        try {
            locationWrapper.setLongitude(Double.valueOf(longitude));
            locationWrapper.setLatitude(Double.valueOf(latitude));
        } catch (NumberFormatException ex) {
            locationWrapper.setLongitude(0.0D);
            locationWrapper.setLatitude(0.0D);
        }
        return locationWrapper;
    }

    // 从定位服务注销回调
    @Override
    public void addListener(BDAbstractLocationListener listener) {
        if (service != null && listener != null) {
            service.unregisterListener(listener);
        }
    }


    /**
     * Inner class, so it reads application and listeners and calls release() on the enclosing
     * instance.
     */
    public class LocationListener extends BDAbstractLocationListener {

        /**
         * Counts every callback, including null ones, and goes back to 0 once the limit is hit.
         */
        public int receiveCount = 0;
        public LocationWrapper location = null;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 回调超过三次后停止定位
            if (receiveCount++ >= 3) {
                release();
                receiveCount = 0;
                return;
            }
            if (null == bdLocation) {
                return;
            }
            Log.d("LocationUtils", "onReceiveLocation location = " + bdLocation);
            Log.d("LocationUtils", "onReceiveLocation latitude = " + bdLocation.getLatitude());
            Log.d("LocationUtils", "onReceiveLocation longitude = " + bdLocation.getLongitude());
            if (application == null) {
                return;
            }

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
            String lastLongitude = sp.getString(LocationWrapper.LONGITUDE_KEY, "");
            String lastLatitude = sp.getString(LocationWrapper.LATITUDE_KEY, "");

            String invalid = "4.9E-324";
            // The marker check runs only when a previous fix is cached, so a first-ever fix is
            // saved even with marker coordinates. A skipped fix is neither saved nor sent, and
            // release() is not called.
            if (!TextUtils.isEmpty(lastLongitude) && !TextUtils.isEmpty(lastLatitude)) {//有上次的位置信息
                if (invalid.equalsIgnoreCase(String.valueOf(bdLocation.getLatitude()))
                        && invalid.equalsIgnoreCase(String.valueOf(bdLocation.getLongitude()))) { //判断本次的位置信息数据是否可以用
                    Log.d("LocationUtils", "onReceiveLocation: 采用上次的位置信息  latitude=" + lastLatitude + "====longitude=" + lastLongitude);
                    return;
                }
            }
            // The cache is written before the wrapper is built; obtainTime is read separately for
            // each, so the two can differ by a few milliseconds.
            saveLocation(bdLocation);
            location = new LocationWrapper();
            location.setLatitude(bdLocation.getLatitude());
            location.setLongitude(bdLocation.getLongitude());

            location.setProvince(bdLocation.getProvince());
            location.setCity(bdLocation.getCity());
            location.setStreet(bdLocation.getAddress().street);
            location.setAddress(bdLocation.getAddress().address);
            location.setArea(bdLocation.getAddress().district);
            location.setCountry(bdLocation.getAddress().country);
            location.setObtainTime(System.currentTimeMillis());
            // After every listener has run, release() stops the service, so one good fix ends the
            // lookup.
            for (LocationChangeListener listener : listeners) {
                listener.onLocationChanged(location);
            }
            release();

        }

        private void saveLocation(BDLocation bdLocation) {
            if(application == null)
                return;
            // Coordinates are stored as String.valueOf(double) text, which getLocationWrapper
            // parses back with Double.valueOf; apply() writes asynchronously.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(application).edit();
            editor.putString(LocationWrapper.PROVINCE_KEY, bdLocation.getProvince());
            editor.putString(LocationWrapper.CITY_KEY, bdLocation.getCity());
            editor.putString(LocationWrapper.LONGITUDE_KEY, String.valueOf(bdLocation.getLongitude()));
            editor.putString(LocationWrapper.LATITUDE_KEY, String.valueOf(bdLocation.getLatitude()));
            editor.putString(LocationWrapper.STREET_KEY, bdLocation.getAddress().street);
            editor.putString(LocationWrapper.ADDRESS_KEY, bdLocation.getAddress().address);
            editor.putString(LocationWrapper.COUNTRY_KEY, bdLocation.getAddress().country);
            editor.putString(LocationWrapper.AREA_KEY, bdLocation.getAddress().district);
            editor.putLong(LocationWrapper.OBTAIN_TIME_KEY, System.currentTimeMillis());
            editor.apply();
        }
    }
}

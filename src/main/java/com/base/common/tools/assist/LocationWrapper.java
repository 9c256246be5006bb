/*
 * Holds one location fix: region names, street details, coordinates and the time it was obtained.
 * It also defines the SharedPreferences keys that LocationUtils writes and reads. The getters
 * marked @JavascriptInterface can be called from page scripts when an instance is added to a
 * WebView. Getters without the mark, and all setters, stay native-only.
 */
package com.base.common.tools.assist;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class LocationWrapper {

    public LocationWrapper() {
    }

    public String province;
    public String city;
    public double longitude;
    public double latitude;

    public String country;
    public String address;
    public String street;
    public String area;

    /**
     * Epoch milliseconds; 0 means no fix has been recorded, which is also getLocationWrapper's
     * default.
     */
    public long obtainTime = 0;

    /**
     * Changing any key value makes values already saved under the old key unreadable.
     */
    public static final String PROVINCE_KEY = "yike_province";
    public static final String CITY_KEY = "yike_city";
    public static final String LONGITUDE_KEY = "yike_longitude";
    public static final String LATITUDE_KEY = "yike_latitude";

    public static final String STREET_KEY = "street";
    public static final String ADDRESS_KEY = "address";
    public static final String COUNTRY_KEY = "country";
    public static final String AREA_KEY = "area";

    public static final String OBTAIN_TIME_KEY = "yike_obtain_location_time";

    @JavascriptInterface
    public String getProvince() {
        // Null or empty becomes "", while country, address, street and area are returned as
        // stored, possibly null.
        return TextUtils.isEmpty(province) ? "" : province;
    }

    @JavascriptInterface
    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    @JavascriptInterface
    public double getLongitude() {
        return longitude;
    }

    @JavascriptInterface
    public double getLatitude() {
        return latitude;
    }

    @JavascriptInterface
    public String getLatitudeString() {
        // Uses Double.toString, so 39.9 becomes "39.9" and an unset value becomes "0.0".
        return Double.toString(latitude);
    }

    @JavascriptInterface
    public String getLongitudeString() {
        return Double.toString(longitude);
    }

    @JavascriptInterface
    public String getCountry() {
        return country;
    }

    @JavascriptInterface
    public String getAddress() {
        return address;
    }

    @JavascriptInterface
    public String getStreet() {
        return street;
    }

    @JavascriptInterface
    public String getArea() {
        return area;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Leaves country, address, street and area null and obtainTime 0.
     */
    public LocationWrapper(String province, String city, double longitude, double latitude) {
        this.province = province;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Not annotated, so page scripts cannot read the obtain time.
     */
    public long getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }
}

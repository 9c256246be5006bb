package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): one fix. Without a position
 * both coordinates are Double.MIN_VALUE, as the SDK reports a failed fix.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final Address address;

    public BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + " " + address.address;
    }
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): a fix's address parts.
 */
public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    /** The whole address, from the country down to the street. */
    public final String address;

    public Address(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = country + province + city + district + street;
    }
}

/*
 * Plain holder for a city, an address and a latitude/longitude pair; unset coordinates read as 0.0
 * and unset strings as null, and no setter checks ranges.
 */
package com.elnetra.work.data.bean;

/**
 * 位置绑定实体
 */
public final class LocationBean {
    private String city;
    private String address;
    private double lat;
    private double lng;

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getLat() {
        return lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getLng() {
        return lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

}

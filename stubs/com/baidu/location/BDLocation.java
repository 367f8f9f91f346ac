// Stand-in for the map SDK's BDLocation: one location fix as the location client hands it to its listeners.
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    float speed;
    float direction;
    int locType;
    String time;
    String addrStr;
    String province;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    /** 61 = GPS fix, 161 = network fix, 62 = no fix could be had. */
    public int getLocType() {
        return locType;
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}

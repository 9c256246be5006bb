/*
 * Collects network details for a request: cell id, connection type, IP, latitude, longitude and
 * operator type. Each is a public field with a getter and setter that assign it without checks.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

/**
 * 网络信息
 */

public class NetworkInfo implements Serializable {

    /**
     * 基站ID
     */
    public String cellular_id;
    /**
     * 设备联网方式
     */
    public int connectionType;

    /**
     * IP地址
     */
    public String ip;

    /**
     * 纬度
     */
    public float lat;

    /**
     * 经度
     */
    public float lon;

    /**
     * 运营商类型
     */
    public int operatorType;

    public String getCellular_id() {
        return cellular_id;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getIp() {
        return ip;
    }

    /**
     * lat and lon are float, which holds about seven significant digits, so a value such as
     * 123.456789 is kept only to about five decimal places. An unset location reads as 0, 0.
     */
    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setCellular_id(String cellular_id) {
        this.cellular_id = cellular_id;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}

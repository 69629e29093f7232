package com.baidu.location;

/**
 * Stand-in for Baidu's LocationClientOption (Baidu's location SDK is not served by any registry).
 * Coordinate type "bd09ll" gives BD-09 positions, anything else the phone's own WGS-84 ones.
 */
public class LocationClientOption {
    String coorType = "bd09ll";
    boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

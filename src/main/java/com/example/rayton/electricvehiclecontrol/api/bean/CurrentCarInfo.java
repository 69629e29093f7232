/*
 * Pairs a car name with its LatestInfo and, optionally, a car number. The number is set only by
 * the three-argument constructor and has no getter.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class CurrentCarInfo {
    private String carName;
    private LatestInfo info;
    private String carNum;

    public CurrentCarInfo(String carName, LatestInfo info) {
        this.carName = carName;
        this.info = info;
    }

    public CurrentCarInfo(String carName, LatestInfo info, String carNum) {
        this(carName, info);
        this.carNum = carNum;
    }

    public String getCarName() {
        return carName;
    }

    public LatestInfo getInfo() {
        return info;
    }
}

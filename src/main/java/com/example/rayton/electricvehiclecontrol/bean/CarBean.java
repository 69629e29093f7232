/*
 * Pairs a car name with an int status code. Both are set by the constructor and can be changed
 * later through the setters.
 */
package com.example.rayton.electricvehiclecontrol.bean;

public class CarBean {

    // 电车名字
    private String CarName;
    // 电车状态，在线，离线，位置等等
    private int CarStaus;

    /**
     * There is no empty constructor, so every instance starts with both a name and a status.
     */
    public CarBean(String CarName, int CarStaus) {
        this.CarName = CarName;
        this.CarStaus = CarStaus;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public int getCarStaus() {
        return CarStaus;
    }

    public void setCarStaus(int carStaus) {
        CarStaus = carStaus;
    }
}

/*
 * Paged query body holding a number string, a time range as two strings, and a page number and
 * page size. All fields are set only in the constructor and have no getters.
 */
package com.example.rayton.electricvehiclecontrol.api.bean;

public class AlarmSelectBean {
    private String number;
    private String timeIntervalMin;
    private String timeIntervalMax;
    private int pageNum;
    private int pageSize;

    public AlarmSelectBean(String number, String timeIntervalMin, String timeIntervalMax, int pageNum, int pageSize) {
        this.number = number;
        this.timeIntervalMin = timeIntervalMin;
        this.timeIntervalMax = timeIntervalMax;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}

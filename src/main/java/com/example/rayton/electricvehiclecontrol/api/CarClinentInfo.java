package com.example.rayton.electricvehiclecontrol.api;

import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;

import java.util.ArrayList;
import java.util.List;

public class CarClinentInfo {
    public static List<CurrentCarInfo> carInfoList = new ArrayList<>();
    public static List<CurrentCarInfo> carInfoListOnline = new ArrayList<>();
    public static List<CurrentCarInfo> carInfoListOffline = new ArrayList<>();
    public static CurrentCarInfo carInfo;
    public static boolean isLoadCarNum = false;

    /**
     * Empties the lists in place, so references held elsewhere see them empty, and resets
     * isLoadCarNum, so the next account's plates are looked up.
     */
    public static void clear() {
        carInfo = null;
        isLoadCarNum = false;
        carInfoListOffline.clear();
        carInfoListOnline.clear();
        carInfoList.clear();
    }
}

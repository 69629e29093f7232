/*
 * Typed getters and setters over SpUtil for login choices, alarm settings and per-vehicle switch
 * states. Each setter and getter pair shares one key string. Getters cast the returned Object to
 * their own type, so each key should be written and read with a single type. Vehicle switches put
 * the current CarClinentInfo.carInfo name in front of the key, so each vehicle keeps its own
 * values. With no current vehicle those setters write nothing and the getters return false.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import androidquick.tool.SpUtil;

import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;

public class SharedPreferUitls {
    public static void setIsRemeberPwd(boolean remeberPwd) {
        // Key strings are matched exactly, so "RemeberPwd" must be spelled the same way here and
        // in the getter.
        SpUtil.setParam("RemeberPwd", remeberPwd);
    }

    public static boolean getIsRemeberPwd() {
        return (boolean) SpUtil.getParam("RemeberPwd", false);
    }

    public static void setIsAutoLogin(boolean val) {
        SpUtil.setParam("IsAutoLogin", val);
    }

    public static boolean getIsAutoLogin() {
        return (boolean) SpUtil.getParam("IsAutoLogin", false);
    }

    public static void setLoginAccount(String val) {
        SpUtil.setParam("LoginAccount", val);
    }

    public static String getLoginAccount() {
        return (String) SpUtil.getParam("LoginAccount", "");
    }

    public static void setLoginPwd(String val) {
        SpUtil.setParam("LoginPwd", val);
    }

    public static String getLoginPwd() {
        return (String) SpUtil.getParam("LoginPwd", "");
    }
    public static void setIsFaceBack(boolean value) {
        SpUtil.setParam("isFaceBack", value);
    }

    public static boolean getIsFaceBack() {
        // Defaults to true when nothing has been saved, unlike the other boolean settings here.
        return (boolean) SpUtil.getParam("isFaceBack", true);
    }
    public static void setAlarmLenth(int value) {
        SpUtil.setParam("AlarmLenth", value);
    }

    public static int getAlarmLenth() {
        // Returns 0 when no length has been saved.
        return (int) SpUtil.getParam("AlarmLenth", 0);
    }

    public static void setAlarmType(int value) {
        SpUtil.setParam("AlarmType", value);
    }

    public static int getAlarmType() {
        // Defaults to 1 rather than 0 when no type has been saved.
        return (int) SpUtil.getParam("AlarmType", 1);
    }

    public static void setIsFortified(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        // Example: for a vehicle named Car7 this writes the key "Car7_IsFortified", so another
        // vehicle's value stays separate.
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_IsFortified", value);
    }

    public static boolean getIsFortified() {
        if(CarClinentInfo.carInfo == null)
            return false;
        // Returns false both when no vehicle is selected and when nothing was saved, so a caller
        // cannot tell these two cases apart.
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_IsFortified", false);
    }


    public static void setIsOpenPower(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        // This key uses a lower-case "_isOpenPower", while some other flags start with a capital,
        // so each suffix must be copied exactly.
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_isOpenPower", value);
    }

    public static boolean getIsOpenPower() {
        if(CarClinentInfo.carInfo == null)
            return false;
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_isOpenPower", false);
    }

    public static void setIsDormancy(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_isDormancy", value);
    }

    public static boolean getIsDormancy() {
        if(CarClinentInfo.carInfo == null)
            return false;
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_isDormancy", false);
    }

    public static void setIsPowerutages(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_IsPowerutages", value);
    }

    public static boolean getIsPowerutages() {
        if(CarClinentInfo.carInfo == null)
            return false;
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_IsPowerutages", false);
    }

    public static void setIsVibration(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_IsVibration", value);
    }

    public static boolean getIsVibration() {
        if(CarClinentInfo.carInfo == null)
            return false;
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_IsVibration", false);
    }

    public static void setIsNoMovingCar(boolean value) {
        if(CarClinentInfo.carInfo == null)
            return;
        SpUtil.setParam(CarClinentInfo.carInfo.getCarName() + "_IsNoMovingCar", value);
    }

    public static boolean getIsNoMovingCar() {
        if(CarClinentInfo.carInfo == null)
            return false;
        return (boolean) SpUtil.getParam(CarClinentInfo.carInfo.getCarName() + "_IsNoMovingCar", false);
    }

    /**
     * The caller's index string is used as the key with no prefix, so it shares one key space with
     * the fixed keys above.
     */
    public static void setCarNum(String index, String carinfo) {
        SpUtil.setParam(index, carinfo);
    }

    public static String getCarNum(String account) {
        // Reads back what setCarNum stored when the same string is passed as its index, and
        // returns "" when nothing is stored.
        return (String) SpUtil.getParam(account, "");
    }

}

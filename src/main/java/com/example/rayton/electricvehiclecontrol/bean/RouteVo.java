/*
 * Describes one driving route option: a distance in metres, a duration in seconds, lightNum, a
 * selected flag and the Baidu DrivingRouteLine it belongs to. It implements Parcelable so
 * instances can travel through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR is how the framework rebuilds instances and arrays
 * from a Parcel.
 */
package com.example.rayton.electricvehiclecontrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.route.DrivingRouteLine;

public class RouteVo implements Parcelable {
    private int distance; //米
    private int duration; //秒
    private int lightNum;

    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public RouteVo(){};

    /**
     * This constructor leaves routeLine null; attach the line afterwards with setRouteLine.
     */
    public RouteVo(int distance, int duration, int lightNum, boolean isSelected) {
        this.distance = distance;
        this.duration = duration;
        this.lightNum = lightNum;
        this.isSelected = isSelected;
    }

    public DrivingRouteLine getRouteLine() {
        return routeLine;
    }

    //选择路线

    private DrivingRouteLine routeLine;


    private boolean isSelected;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLightNum() {
        return lightNum;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        dest.writeInt(this.lightNum);
        // The flag is written as byte 1 or 0. On reading, any nonzero byte becomes true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.routeLine, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: three ints, the selected
     * byte, then the route line. Reordering either side shifts every later read onto the wrong
     * bytes.
     */
    protected RouteVo(Parcel in) {
        this.distance = in.readInt();
        this.duration = in.readInt();
        this.lightNum = in.readInt();
        this.isSelected = in.readByte() != 0;
        // Passes the DrivingRouteLine class loader so the nested Parcelable class can be resolved
        // while it is unmarshalled.
        this.routeLine = in.readParcelable(DrivingRouteLine.class.getClassLoader());
    }

    public static final Creator<RouteVo> CREATOR = new Creator<RouteVo>() {
        @Override
        public RouteVo createFromParcel(Parcel source) {
            return new RouteVo(source);
        }

        @Override
        public RouteVo[] newArray(int size) {
            return new RouteVo[size];
        }
    };
}

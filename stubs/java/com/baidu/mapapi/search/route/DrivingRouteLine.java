package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's DrivingRouteLine (Baidu's search servers are not rebuilt): a line through
 * its points, its length in metres summed along them, its duration in seconds at an assumed
 * 30 km/h, and one traffic light for every 800 m. getPoints is the stand-in's own accessor, read
 * by the stand-in DrivingRouteOverlay.
 */
public class DrivingRouteLine implements Parcelable {
    private final List<LatLng> points;
    private final int distance;
    private final int duration;
    private final int lightNum;

    DrivingRouteLine(List<LatLng> points) {
        this.points = points;
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        distance = (int) Math.round(metres);
        duration = (int) Math.round(metres / (30 / 3.6));
        lightNum = distance / 800;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getLightNum() {
        return lightNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points.size());
        for (LatLng p : points) {
            dest.writeDouble(p.latitude);
            dest.writeDouble(p.longitude);
        }
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            List<LatLng> points = new ArrayList<>();
            for (int n = in.readInt(); n > 0; n--) points.add(new LatLng(in.readDouble(), in.readDouble()));
            return new DrivingRouteLine(points);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };
}

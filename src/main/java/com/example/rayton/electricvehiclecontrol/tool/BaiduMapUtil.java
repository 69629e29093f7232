package com.example.rayton.electricvehiclecontrol.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;

import java.util.List;

/**
 * Helpers for drawing on the Baidu map. Every LatLng here is in the map's BD-09 system.
 */
public class BaiduMapUtil {

    /**
     * Location option for LocationClient: BD-09 positions, with the address (its city scopes the
     * place search).
     */
    public static LocationClientOption initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * The current car's position converted from GPS to the map's system, or null when no car (or
     * no position) is known.
     */
    public static LatLng getCarLocation() {
        if (CarClinentInfo.carInfo == null || CarClinentInfo.carInfo.getInfo() == null) {
            return null;
        }
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(CarClinentInfo.carInfo.getInfo().getLat(), CarClinentInfo.carInfo.getInfo().getLng()));
        return converter.convert();
    }

    /**
     * Puts the car marker on the map; with moveTo the map is also centred on the car.
     */
    public static void drawCarMaker(BaiduMap baiduMap, boolean moveTo) {
        LatLng car = getCarLocation();
        if (car == null) {
            return;
        }
        drawMarker(car, R.drawable.icon_car_maker, baiduMap);
        if (moveTo) {
            centerAndZoom(car, 18f, baiduMap);
        }
    }

    public static void drawCircle(BaiduMap baiduMap, LatLng center, int radius) {
        baiduMap.addOverlay(new CircleOptions().center(center).radius(radius).fillColor(0x443D9BFF));
    }

    public static void centerAndZoom(LatLng latLng, float zoom, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    public static void setCenter(LatLng latLng, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    public static void drawMarker(LatLng latLng, int drawableRes, BaiduMap baiduMap) {
        drawMarker(latLng, BitmapDescriptorFactory.fromResource(drawableRes), baiduMap);
    }

    public static void drawMarker(LatLng latLng, BitmapDescriptor icon, BaiduMap baiduMap) {
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(icon));
    }

    /**
     * Renders an inflated view_marker_layout to a bitmap, with the icon in iv_marker and the label
     * in tv_marker. Both callers pass true and 0 for the other two arguments, and nothing shows
     * what else they would select, so they change nothing.
     */
    public static Bitmap getViewBitmap(View view, boolean flag, int drawableRes, String label, int type) {
        ((ImageView) view.findViewById(R.id.iv_marker)).setImageResource(drawableRes);
        ((TextView) view.findViewById(R.id.tv_marker)).setText(label);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Centres the map on the points and zooms so that all of them show.
     */
    public static void calCenterAndZoom(List<LatLng> points, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds(points)));
    }

    /**
     * Like calCenterAndZoom, fitted to the map view's size.
     */
    public static void setLatLngBounds(List<LatLng> points, MapView mapView, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds(points), mapView.getWidth(), mapView.getHeight()));
    }

    public static void drawRoute(List<LatLng> points, BaiduMap baiduMap) {
        baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xFF1E88E5));
    }

    private static LatLngBounds bounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}

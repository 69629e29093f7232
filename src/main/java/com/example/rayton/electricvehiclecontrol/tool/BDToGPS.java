package com.example.rayton.electricvehiclecontrol.tool;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Turns Baidu map (BD-09) coordinates back into GPS (WGS-84) ones.
 */
public class BDToGPS {

    /**
     * The inverse of the map's GPS to BD-09 conversion, found by correcting a guess with the
     * forward conversion until it lands on the given point (well under a millimetre after a few
     * rounds, since the offset changes slowly with position).
     *
     * @return {longitude, latitude}
     */
    public static double[] bd092WGS(double lat, double lng) {
        double wgsLat = lat, wgsLng = lng;
        for (int i = 0; i < 10; i++) {
            LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(wgsLat, wgsLng)).convert();
            wgsLat += lat - bd.latitude;
            wgsLng += lng - bd.longitude;
        }
        return new double[]{wgsLng, wgsLat};
    }
}

package overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the driving-route overlay of Baidu's map SDK samples (not served by any registry):
 * the route's line, and markers at its start and end with the icons getStartMarker and
 * getTerminalMarker give (none when they return null).
 */
public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null || routeLine.getPoints().isEmpty()) return options;
        List<LatLng> points = routeLine.getPoints();
        options.add(new PolylineOptions().points(points).width(10).color(0xFF3A7BD5));
        options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()));
        options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()));
        return options;
    }
}

/*
 * Draws a route on an AMap map and can remove it again. addToMap turns the path's points into a
 * polyline, adds a start marker and an end marker, and keeps references to all of them.
 * removeFromMap removes what was kept, and zoomToSpan moves the camera to fit both ends.
 * Subclasses only choose the path type and pass the colour.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RoutePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route result on the map: its line, a start marker and an end marker whose info window
 * carries the label given to addToMap.
 */
class RouteOverlay {
    private final AMap map;
    private final RoutePath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final int color;
    /**
     * Markers from addToMap, kept so removeFromMap can take them down. Calling addToMap twice adds
     * a second pair, and the list keeps both.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null until addToMap runs, and null again after removeFromMap.
     */
    private Polyline line;

    RouteOverlay(AMap map, RoutePath path, LatLonPoint start, LatLonPoint end, int color) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
        this.color = color;
    }

    /**
     * Converts the route library's point type to the map library's LatLng.
     */
    private static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void addToMap(String label) {
        List<LatLng> points = new ArrayList<>();
        for (LatLonPoint point : path.getPolyline()) {
            points.add(latLng(point));
        }
        line = map.addPolyline(new PolylineOptions().addAll(points).color(color).width(12));
        markers.add(map.addMarker(new MarkerOptions().position(latLng(start)).title("起点")));
        Marker target = map.addMarker(new MarkerOptions().position(latLng(end)).title(label));
        markers.add(target);
        // Opens the end marker's info window straight away, so the label given to addToMap shows
        // without a tap.
        target.showInfoWindow();
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        // The null check lets removeFromMap run before addToMap, or twice in a row.
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        // The bounds include only the start and end points, so parts of a winding route between
        // them can fall outside the view.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(latLng(start)).include(latLng(end));
        // 50 is the padding kept around the bounds.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    static int defaultColor() {
        return Color.parseColor("#1790FF");
    }
}

// Stand-in for Google Play services: the map behind a MapView. Nothing is rendered: it keeps what
// the code adds (markers, polygons, polylines) and the camera so a run can read them (map type,
// location dot and controls change nothing); camera moves tell the camera-change listener, and the
// projection's visible region follows from camera and view size in Web Mercator, as on a device.
// tapMarker is the stand-in's input.
package com.google.android.gms.maps;

import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    /**
     * The highest zoom of a road map; fitting bounds goes no nearer.
     */
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        // Unlike the library's Polygon, this one has no remove(), so a polygon stays in this list
        // once added.
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * The markers on the map, in the order they were added (removed ones are gone).
     */
    public List<Marker> getMarkers() {
        // The library's GoogleMap has no getMarkers, getPolygons or getPolylines.
        return Collections.unmodifiableList(markers);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public void setMapType(int type) {
    }

    /**
     * No permission is checked here; the library throws SecurityException when the location layer
     * is enabled without a location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Applies the update and then tells the camera-change listener.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.bounds == null ? update.position : fit(update.bounds, update.padding);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    /**
     * Nothing is drawn, so the move is not animated: it ends at once, as moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude);
        double y = y(camera.target.latitude);
        double halfWidth = widthDp(0) / 2 / scale;
        double halfHeight = heightDp(0) / 2 / scale;
        double north = latitude(Math.max(0, y - halfHeight));
        double south = latitude(Math.min(1, y + halfHeight));
        LatLngBounds bounds;
        if (halfWidth >= 0.5) {
            // the whole width (180 itself would wrap to -180)
            bounds = new LatLngBounds(new LatLng(south, -180), new LatLng(north, Math.nextDown(180.0)));
        } else {
            bounds = new LatLngBounds(new LatLng(south, longitude(x - halfWidth)), new LatLng(north, longitude(x + halfWidth)));
        }
        return new Projection(new VisibleRegion(bounds));
    }

    /**
     * The stand-in's input, in place of a finger: does what a tap on the marker does on a device.
     * The marker-click listener is called, and unless it returns true the camera centres on the
     * marker.
     */
    public void tapMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        // Only the camera moves here; the library's default also opens the marker's info window
        // when it has one.
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
    }

    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double zoom = Math.log(Math.min(widthDp(padding) / ((east - west) * 256), heightDp(padding) / ((south - north) * 256))) / Math.log(2);
        LatLng center = new LatLng(latitude((north + south) / 2), longitude((west + east) / 2));
        return new CameraPosition(center, (float) Math.max(0, Math.min(MAX_ZOOM, zoom)));
    }

    // The view's size in dp less padding pixels on each side; the screen's size until the view is
    // laid out.
    private double widthDp(int padding) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        return Math.max(1, width - 2 * padding) / metrics.density;
    }

    private double heightDp(int padding) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return Math.max(1, height - 2 * padding) / metrics.density;
    }

    // Web Mercator: the world as a unit square, x east from -180°, y south from the top.

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // Implemented by android-maps-utils' MarkerManager; no info windows or drags happen here.

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}

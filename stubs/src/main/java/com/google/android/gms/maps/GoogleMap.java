/*
 * Stand-in for Google Maps' GoogleMap (Play services): draws nothing, keeps the markers put on it
 * and its map type so that a run can read them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private int mapType = 1;
    private CameraPosition camera = new CameraPosition(null, 0f);
    /** The binder proxy of the real map (none here). */
    public Object delegate;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** The markers on the map (the stand-in's own, for reading a run). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraPosition position) {
        camera = position;
    }

    /** Nothing is drawn, so the padding changes nothing. */
    public void setPadding(int left, int top, int right, int bottom) {
    }
}

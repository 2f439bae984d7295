// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): no map tiles here; MapView is a plain view
// that shows the centre coordinates, the zoom and the markers' icons. A latitude/longitude pair.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }
}

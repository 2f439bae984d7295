// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): no map tiles here; MapView is a plain view
// that shows the centre coordinates, the zoom and the markers' icons.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}

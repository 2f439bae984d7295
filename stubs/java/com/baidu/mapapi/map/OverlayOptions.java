// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): no map tiles here; MapView is a plain view
// that shows the centre coordinates, the zoom and the markers' icons. The base of what can be added to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

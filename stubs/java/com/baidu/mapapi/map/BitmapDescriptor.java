// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): no map tiles here; MapView is a plain view
// that shows the centre coordinates, the zoom and the markers' icons. A marker icon: a drawable resource, decoded by the MapView that draws it.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int resId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Bitmap getBitmap(Resources res) {
        if (bitmap == null && !recycled) bitmap = BitmapFactory.decodeResource(res, resId);
        return bitmap;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }
}

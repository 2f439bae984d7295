// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): no map tiles here; MapView is a plain view
// that shows the centre coordinates, the zoom and the markers' icons. It draws the markers relative to the centre (at the
// status zoom, 256 px tiles, Web Mercator) and the centre text; onPause/onDestroy stop the drawing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;
    private boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF3F1EC);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        map.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed || paused || map.status == null || map.status.target == null) return;
        LatLng centre = map.status.target;
        double scale = 256 * Math.pow(2, map.status.zoom);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) continue;
            float x = cx + (float) ((x(marker.position) - x(centre)) * scale);
            float y = cy + (float) ((y(marker.position) - y(centre)) * scale);
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getResources());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                canvas.drawCircle(x, y, 10, paint);
            }
        }
        String text = String.format(java.util.Locale.US, "%.6f, %.6f  (%.0f)", centre.latitude, centre.longitude, map.status.zoom);
        canvas.drawText(text, 20, getHeight() - 20, paint);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}

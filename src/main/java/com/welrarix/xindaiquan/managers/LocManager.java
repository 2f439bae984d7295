package com.welrarix.xindaiquan.managers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.List;
import java.util.Locale;

/**
 * 定位管理: 取一次位置后自动停止, 结果在主线程回调
 */
public class LocManager {

    private static final long TIME_OUT = 15000;

    private Context context;
    private LocationManager locationManager;
    private OnReceiveLocationListener onReceiveLocationListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean received;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            deliver(null);
        }
    };

    public LocManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnReceiveLocationListener(OnReceiveLocationListener onReceiveLocationListener) {
        this.onReceiveLocationListener = onReceiveLocationListener;
    }

    /**
     * 开始定位
     */
    public void registerLocation() {
        received = false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            post(null);
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                post(last);
                return;
            }
            if (providers.isEmpty()) {
                post(null);
                return;
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
            handler.postDelayed(timeOut, TIME_OUT);
        } catch (SecurityException e) {
            post(null);
        }
    }

    public void unRegisterLocation() {
        handler.removeCallbacks(timeOut);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void post(final Location location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    private void deliver(final Location location) {
        if (received) return;
        received = true;
        unRegisterLocation();
        final BDLocation bdLocation = new BDLocation();
        if (location == null) {
            // 与百度定位失败时一致的经纬度
            bdLocation.setLatitude(Double.MIN_VALUE);
            bdLocation.setLongitude(Double.MIN_VALUE);
            callBack(bdLocation);
            return;
        }
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        bdLocation.setAddrStr("");
        bdLocation.setLocationDescribe("");
        // 反查地址要走网络, 放到子线程, 结果再回到主线程
        new Thread() {
            @Override
            public void run() {
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> addresses = new Geocoder(context, Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                sb.append(address.getAddressLine(i));
                            }
                            bdLocation.setAddrStr(sb.toString());
                            bdLocation.setLocationDescribe(address.getFeatureName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack(bdLocation);
                    }
                });
            }
        }.start();
    }

    private void callBack(BDLocation bdLocation) {
        if (onReceiveLocationListener != null) {
            onReceiveLocationListener.onReceiveLocation(bdLocation);
        }
    }

    public interface OnReceiveLocationListener {
        void onReceiveLocation(BDLocation location);
    }
}

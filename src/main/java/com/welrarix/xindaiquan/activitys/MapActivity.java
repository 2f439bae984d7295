/*
 * Shows one location from the launching intent as a marker on a Baidu map, centred on that point.
 * onBaseCreate reads the "LOCATION" extra, places the marker and sets the camera. The activity
 * passes its resume, pause and destroy calls on to the MapView and releases the marker icon on
 * destroy. The back arrow just finishes.
 */
package com.welrarix.xindaiquan.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Location;
import com.welrarix.xindaiquan.net.Api;

public class MapActivity extends BaseActivity {


    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.tv_nav_right)
    TextView tvNavRight;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    private BaiduMap baiduMap;

    @Override
    public void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // The caller must put a Location under "LOCATION"; a missing extra fails when the LatLng
        // is built below.
        Location location = (Location) getIntent().getSerializableExtra("LOCATION");
        baiduMap = mapView.getMap();

        // 构建Marker图标
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.loc_y);

        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latlng)
                .icon(markerIcon);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // Centres the camera on the marker at zoom level 15 in a single status change.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(15).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }



    @Override
    public Api onApiCreate() {
        // No network API object is created for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        tvNavTitle.setText("位置详情");
    }

    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Assigned in onBaseCreate and recycled in onDestroy.
     */
    BitmapDescriptor markerIcon;

    @Override
    protected void onDestroy() {
        // The map view is torn down before the icon it draws with is recycled, and only then does
        // the base class finish destruction.
        mapView.onDestroy();
        markerIcon.recycle();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}

/*
 * Shows the device's current position on a 2D map. onCreateView binds the map, attaches an
 * info-window adapter built from the stored user info and starts a single high-accuracy location
 * request; the listener then drops a marker at the result, opens its info window and centres the
 * camera there. The lifecycle callbacks forward to the MapView, and onDestroy also shuts down the
 * location client that initMap creates, so that client has to exist by then.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.CustomInfoWindowAdapter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.List;

/**
 * 地图定位
 */
public class MapLocationFragment extends BaseFragment {

    private final static String TAG = "MapLocationFragment";

    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.map_view)
    MapView mMapView;

    private AMap aMap;
    private UserInfoBean mUserInfo;
    private CustomInfoWindowAdapter mCustomInfoWindowAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_location, container, false);
        ButterKnife.bind(this, view);

        aMap = mMapView.getMap();
        // The MapView gets the fragment's saved state through its own onCreate;
        // onSaveInstanceState below is what writes that state.
        mMapView.onCreate(savedInstanceState);
        mUserInfo = SpUtils.getUserInfo(mContext);
        // The adapter is created once per fragment instance and reused if the view is created
        // again.
        if (mCustomInfoWindowAdapter == null) {
            mCustomInfoWindowAdapter = new CustomInfoWindowAdapter(mContext, mUserInfo);
        }
        aMap.setInfoWindowAdapter(mCustomInfoWindowAdapter);
        initView();
        initMap();
        return view;
    }

    private void initView() {
        // Only phones get a back arrow, and it finishes the hosting activity; tablets show just
        // the title.
        if (!APPUtil.isTabletDevice(mContext)) {
            mHeaderView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        mHeaderView.setHeader(getString(R.string.map_location));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map and location client are released together; mLocationClient is assigned only in
        // initMap, which onCreateView calls.
        mMapView.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Assigned in initMap, not here, so both stay null until the view has been created.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private void initMap() {
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        // Options take effect only once set on the client, so this comes before startLocation:
        // single-shot, with address, and a 20000 ms (20 s) network timeout.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Created with the fragment instance, so it already exists when initMap registers it.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // Error code 0 is success; any other code only logs the code and message and
                // leaves the map unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    Log.e("AAAAA", "" + aMapLocation.getLocationType()//定位方式
                            + aMapLocation.getLatitude()//纬度
                            + aMapLocation.getLongitude()//经度
                            + aMapLocation.getAccuracy()//精度信息
                            + aMapLocation.getAddress()//地址
                            + aMapLocation.getCountry()//国家
                            + aMapLocation.getProvince()//省
                            + aMapLocation.getCity()//市
                            + aMapLocation.getDistrict()//城区
                            + aMapLocation.getStreet()//街道信息
                            + aMapLocation.getStreetNum()//街道门牌号信息
                            + aMapLocation.getCityCode()//城市编码
                            + aMapLocation.getAdCode()//地区编码
                            + aMapLocation.getAoiName()//获取当前定位点的AOI信息
                            + aMapLocation.getBuildingId()//获取当前室内定位的建筑物Id
                            + aMapLocation.getFloor());//获取当前室内定位的楼层
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The marker carries fixed title and snippet strings; its info window is drawn
                    // by the custom adapter set in onCreateView.
                    aMap.addMarker(new MarkerOptions().position(latLng).title("望京").snippet("示例公司"));
                    // The info window opens on the first marker in view; with only the new marker
                    // on screen, that is the one just added.
                    List<Marker> markerList = aMap.getMapScreenMarkers();
                    if (markerList != null && markerList.size() > 0) {
                        markerList.get(0).showInfoWindow();
                    }
                    // Zoom to level 14 first, then centre on the fix, so the camera ends on the
                    // location at that zoom.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
}

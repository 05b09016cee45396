/*
 * Customizes a Tencent IM chat screen so that custom messages show as location cards, and adds a
 * position action to the input panel. The action only posts a JumpLocationEvent on the default
 * EventBus. CustomMessageDraw builds each card with a fixed map preview, a name and an address
 * taken from the message description or from asynchronous reverse geocoding. Tapping a card asks
 * isInstalled about three map apps in a fixed order and opens the first one found. All system
 * calls go through the TUIKit application context rather than an activity.
 */
package com.ralnoren.khbnew.ui.message_all.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.message_all.event.JumpLocationEvent;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * 为聊天界面设置自定义消息绘制，并添加“位置”输入项
     *
     * @param context    上下文（未使用）
     * @param chatLayout 要定制的聊天布局
     */
    public static void customizeChatLayout(Context context, ChatLayout chatLayout) {
        // Every custom message from now on goes to CustomMessageDraw, which reads it as a
        // location.
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        InputLayout inputLayout = chatLayout.getInputLayout();

        InputMoreActionUnit photoAction = new InputMoreActionUnit();
        photoAction.setIconResId(R.drawable.icon_more_position);
        photoAction.setTitleId(R.string.position);
        // Opening a picker is left to whatever subscribes to JumpLocationEvent; the action itself
        // shows nothing.
        photoAction.setOnClickListener(view -> EventBus.getDefault().post(new JumpLocationEvent()));
        inputLayout.addAction(photoAction);

    }

    /**
     * 自定义 消息 绘制
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parentLayout, final MessageInfo info) {
            // Precondition: the message's first element must be a TIMLocationElem, or this cast
            // throws ClassCastException.
            TIMLocationElem locationElem = (TIMLocationElem) info.getTIMMessage().getElement(0);
            LayoutInflater layoutInflater = LayoutInflater.from(KHBApplication.getApp());
            // Inflated with no root and not attached, then handed to the parent through
            // addMessageContentView.
            View locationView = layoutInflater.inflate(R.layout.chat_adapter_location, null, false);
            parentLayout.addMessageContentView(locationView);
            TextView tvName = locationView.findViewById(R.id.tv_name);
            TextView tvAddress = locationView.findViewById(R.id.tv_address);
            MapView mapView = locationView.findViewById(R.id.map_view);
            View itemView = locationView.findViewById(R.id.itemView);
            // MapView needs onCreate before getMap; a null bundle means no saved map state is
            // restored.
            mapView.onCreate(null);
            AMap aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Zoom and scroll gestures and the zoom controls are all turned off, so the card is a
            // fixed preview that cannot be panned or zoomed.
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            // The camera is centred on the message's coordinates at zoom level 14.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationElem.getLatitude(), locationElem.getLongitude()), 14));
            String desc = locationElem.getDesc();
            // With no description, name and address come from a reverse geocode instead of being
            // parsed.
            if (TextUtils.isEmpty(desc)) {
                // The query takes the message's point, 200 as the search radius and the AMap
                // coordinate type.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(locationElem.getLatitude(), locationElem.getLongitude()), 200, GeocodeSearch.AMAP);
                GeocodeSearch geocodeSearch = new GeocodeSearch(TUIKit.getAppContext());
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                        // Only result code 1000 updates the card; any other code leaves name and
                        // address blank.
                        if (rCode == 1000) {
                            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                            Log.i("11111aaaa", address.getFormatAddress() + address.getBuilding() + address.toString());
                            if (regeocodeResult != null && address != null && address.getFormatAddress() != null) {
                                tvName.setText(address.getBuilding());
                                // The name shows the building and the address shows the formatted
                                // address followed by the word for "nearby".
                                tvAddress.setText(address.getFormatAddress() + "附近");
                            }
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                    }
                });
                // The lookup is asynchronous, so onDraw returns before these texts are filled in.
                geocodeSearch.getFromLocationAsyn(query);
            } else {
                // 描述格式为 "名称,地址"；没有逗号时整段作为名称
                int comma = desc.indexOf(",");
                // For example, "Cafe,Main St 1" gives the name "Cafe" and the address "Main St 1",
                // and "Cafe" alone gives the name "Cafe" with an empty address.
                tvName.setText(comma >= 0 ? desc.substring(0, comma) : desc);
                tvAddress.setText(comma >= 0 ? desc.substring(comma + 1) : "");
            }
            // The checks run in a fixed order and only the first installed app is launched; each
            // intent needs FLAG_ACTIVITY_NEW_TASK because it is started from an application
            // context.
            itemView.setOnClickListener(view -> {
                if (isInstalled("com.autonavi.minimap")) {
                    // Route URI whose start fields are left empty and whose destination is the
                    // message's latitude and longitude.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + locationElem.getLatitude() +
                                    "&dlon=" + locationElem.getLongitude() + "&dname=目的地&dev=0&t=2"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else if (isInstalled("com.baidu.BaiduMap")) {
                    // Geocoder URI with the location given as "latitude,longitude".
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("baidumap://map/geocoder?" +
                                    "location=" + locationElem.getLatitude() + "," + locationElem.getLongitude()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else if (isInstalled("com.tencent.map")) {
                    // Drive route-plan URI with the destination coordinates given as
                    // "latitude,longitude".
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" +
                                    locationElem.getLatitude() + "," + locationElem.getLongitude() +
                                    "&policy=0&referer=appName"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIKit.getAppContext().startActivity(intent);
                } else {
                    // When none of the three apps is found, a short toast asks the user to install
                    // a map app.
                    Toast.makeText(TUIKit.getAppContext(), "请先安装地图APP", Toast.LENGTH_SHORT).show();
                }

            });
        }

    }

    // 判断是否安装目标应用程序
    private static boolean isInstalled(String packageName) {
        // Fetches the full installed-package list and scans it for an exact name match; a card tap
        // can call this up to three times. A null list counts as not installed.
        List<PackageInfo> packages = TUIKit.getAppContext().getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


}

package com.ralnoren.khbnew.ui.message_all.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.message_all.adapter.PoiAroundAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Places to send in a chat: the user's own position (amap location), then the places around it (amap POI search);
 * the one tapped goes to the chat as a SendLocationEvent. A failed location or search is told in a toast.
 */
public class PoiAroundSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private PoiAroundAdapter adapter;
    private final List<PoiItem> poiItems = new ArrayList<>();
    private AMapLocationClient locationClient;
    private PoiItem here;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_around);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.nearby_places)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PoiAroundAdapter(R.layout.item_poi);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            PoiItem item = poiItems.get(position);
            EventBus.getDefault().post(new SendLocationEvent(item.getTitle(), item.getSnippet(),
                    item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            finish();
        });
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) {
                    // the user's own position is the first place to choose, the places around it follow
                    LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    String name = TextUtils.isEmpty(location.getPoiName()) ? getString(R.string.my_location) : location.getPoiName();
                    here = new PoiItem("", point, name, location.getAddress() == null ? "" : location.getAddress());
                    show(new ArrayList<>());
                    searchAround(point);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.location_failed)
                            + (location == null ? "" : " " + location.getErrorCode() + " " + location.getErrorInfo()));
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            ToastUtils.showShort(mContext, getString(R.string.location_failed));
        }
    }

    private void searchAround(LatLonPoint point) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(30);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        if (code != 1000) {
            ToastUtils.showShort(mContext, getString(R.string.poi_search_failed) + " " + code);
            return;
        }
        show(poiResult == null || poiResult.getPois() == null ? new ArrayList<>() : poiResult.getPois());
    }

    private void show(List<PoiItem> around) {
        poiItems.clear();
        if (here != null) poiItems.add(here);
        poiItems.addAll(around);
        List<ItemPoiBean> items = new ArrayList<>();
        for (PoiItem poi : poiItems) {
            ItemPoiBean.PoiItemBean bean = new ItemPoiBean.PoiItemBean();
            bean.setTitle(poi.getTitle());
            bean.setCityName(poi.getCityName() == null ? "" : poi.getCityName());
            bean.setAdName(poi.getAdName() == null ? "" : poi.getAdName());
            bean.setSnippet(poi.getSnippet());
            ItemPoiBean item = new ItemPoiBean();
            item.setPoiItem(bean);
            items.add(item);
        }
        adapter.setNewData(items);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}

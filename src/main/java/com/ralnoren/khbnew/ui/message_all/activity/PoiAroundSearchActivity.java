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
import com.ralnoren.khbnew.widget.Common.HeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Places around the user (amap location and POI search) to send in a chat: the one tapped goes to the chat as a
 * SendLocationEvent.
 */
public class PoiAroundSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private PoiAroundAdapter adapter;
    private final List<PoiItem> poiItems = new ArrayList<>();
    private AMapLocationClient locationClient;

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
                    searchAround(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            // no location service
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
        poiItems.clear();
        List<ItemPoiBean> items = new ArrayList<>();
        if (poiResult != null && poiResult.getPois() != null) {
            for (PoiItem poi : poiResult.getPois()) {
                poiItems.add(poi);
                ItemPoiBean.PoiItemBean bean = new ItemPoiBean.PoiItemBean();
                bean.setTitle(poi.getTitle());
                bean.setCityName(poi.getCityName());
                bean.setAdName(poi.getAdName());
                bean.setSnippet(poi.getSnippet());
                ItemPoiBean item = new ItemPoiBean();
                item.setPoiItem(bean);
                items.add(item);
            }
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

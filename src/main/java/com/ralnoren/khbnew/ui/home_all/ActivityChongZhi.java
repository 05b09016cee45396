/*
 * Shows a two-column grid of items under a header whose left button closes the screen. initView
 * runs right after binding and fills the adapter with six default-constructed
 * PlanListData.DataBean entries, which gives three rows of two cells. ItemChongzhiAdapter draws
 * each cell with item_chongzhi.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.adapter.ItemChongzhiAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ActivityChongZhi extends AppCompatActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ItemChongzhiAdapter itemChongzhiAdapter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        // Binding must come before initView, which uses both bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader("充值");

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));//两列的网格LayoutManager
        itemChongzhiAdapter = new ItemChongzhiAdapter(R.layout.item_chongzhi);
        recyclerView.setAdapter(itemChongzhiAdapter);
        // The six entries come from the no-argument constructor, and nothing is set on them.
        List<PlanListData.DataBean> list = new ArrayList<>();
        list.add(new PlanListData.DataBean());
        list.add(new PlanListData.DataBean());
        list.add(new PlanListData.DataBean());
        list.add(new PlanListData.DataBean());
        list.add(new PlanListData.DataBean());
        list.add(new PlanListData.DataBean());
        // setNewData makes this list the adapter's data and refreshes the grid.
        itemChongzhiAdapter.setNewData(list);


    }
}

/*
 * Shows a four-column grid of entries under the business title, filled by a mode list request of
 * type "scene". onCreateView inflates the layout, binds the views, creates the presenter with this
 * fragment as its callback and then calls initView. initView sets up the header and adapter and
 * puts a local map entry first when the map_position switch is on, then starts the request. A
 * success appends the results after that local entry, or fills the empty adapter; an error shows a
 * toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.ModeListAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class XczyFragment extends BaseFragment implements ModeListNewView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ModeListAdapter xczyAdapter;

    private PayPresenter payPresenter;
    /**
     * Starts with the local map entry when that switch is on, and is handed to the adapter as its
     * data.
     */
    private List<ModeListBean.DataBean> datas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
        // Must exist before initView, which calls modelist on it.
        payPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // The back arrow appears only on non-tablet devices; tapping it finishes the current
        // activity through AppManager.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {
                }
            });
        }
        headerView.setHeader(getString(R.string.business));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        xczyAdapter = new ModeListAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(xczyAdapter);
        datas = new ArrayList<>();
        if (SpUtils.getSwitches(mContext).isMap_position()) {
            ModeListBean.DataBean dataBean = new ModeListBean.DataBean();
            dataBean.setImage(R.drawable.icon_home_map);
            dataBean.setName(getString(R.string.map_location));
            datas.add(0, dataBean);
            // Only this branch hands the list to the adapter, so without the switch the adapter
            // stays empty until the response arrives.
            xczyAdapter.setNewData(datas);
        }
        // The token is read from SpUtils at call time.
        payPresenter.modelist(SpUtils.getToken(mContext), "scene");
    }

    @Override
    public void onModeListSuccess(ModeListBean result) {
        // Example: with the map entry present the size is 1, so results are appended after it and
        // the map stays first; with the switch off the size is 0 and setNewData fills the grid.
        if (xczyAdapter.getData().size() > 0) {
            xczyAdapter.addData(result.getData());
        } else {
            xczyAdapter.setNewData(result.getData());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

}

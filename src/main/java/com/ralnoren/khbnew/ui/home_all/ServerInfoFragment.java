/*
 * Shows the details of one service item: an image, a title, an explanation and a three-column grid
 * of buttons. onCreateView binds the views, sets up the header and grid, then asks ConfPresenter
 * for the item named by the "id" argument. The answer fills the screen in onGetCenterInfoSuccess,
 * and a failure is shown as a toast by onError.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeServerInfoAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetCenterInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.List;

public class ServerInfoFragment extends BaseFragment implements GetCenterInfoView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_expi)
    TextView tvExpi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ConfPresenter confPresenter;
    private HomeServerInfoAdapter homeServerInfoAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_info, container, false);
        ButterKnife.bind(this, view);
        initView();
        confPresenter = new ConfPresenter(mContext, this);
        // The fragment must be created with arguments holding "id"; initView has already run, so
        // the adapter exists before the answer can reach it.
        confPresenter.centerinfo(SpUtils.getToken(mContext), getArguments().getString("id"));
        return view;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.server_chanpin)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back button closes the screen through AppManager's finishActivity; the right
                // button does nothing.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Three buttons per row, so seven buttons fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        homeServerInfoAdapter = new HomeServerInfoAdapter(R.layout.item_home_server_info, getActivity());
        recyclerView.setAdapter(homeServerInfoAdapter);
    }

    @Override
    public void onGetCenterInfoSuccess(CenterInfoBean centerInfoBean) {
        CenterInfoBean.DataBean dataBean = centerInfoBean.getData();
        // The stored image value goes through PictrueUtils.getImageUrl before Glide loads it into
        // the top image.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(dataBean.getImage())).into(iv);
        tvName.setText(dataBean.getTitle());
        tvExpi.setText(dataBean.getExplanation());
        List<CenterInfoBean.DataBean.BottonButtonsBean> bottonButtonsBeans = dataBean.getBotton_buttons();
        // The item's loading image and word are copied onto every button, so the adapter can read
        // them from each row without the parent data.
        for (int i = 0; i < bottonButtonsBeans.size(); i++) {
            bottonButtonsBeans.get(i).setLoading_image(dataBean.getLoading_image());
            bottonButtonsBeans.get(i).setLoading_word(dataBean.getLoading_word());
        }
        homeServerInfoAdapter.setNewData(bottonButtonsBeans);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }
}

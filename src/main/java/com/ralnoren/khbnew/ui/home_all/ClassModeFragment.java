/*
 * Shows teaching modes in a four-column grid. On creation it requests the list once from
 * PayPresenter with the category "teaching" and gives the result to ModeListAdapter. Any error is
 * shown as a toast. Phones get a back arrow that closes the hosting activity; tablets get no back
 * button at all.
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

public class ClassModeFragment extends BaseFragment implements ModeListNewView {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ModeListAdapter xczyAdapter;
    private PayPresenter payPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        ButterKnife.bind(this, view);
        payPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // On tablets the header keeps its default left side and no click listener is attached.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            // Closes the current activity through AppManager instead of popping a
                            // fragment from the back stack.
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        headerView.setHeader(getString(R.string.class_mode));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter receives the context and the activity's fragment manager along with the row
        // layout.
        xczyAdapter = new ModeListAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(xczyAdapter);
        // Loaded only here; there is no refresh, so the grid changes only when the fragment's view
        // is recreated.
        payPresenter.modelist(SpUtils.getToken(mContext), "teaching");
    }

    @Override
    public void onModeListSuccess(ModeListBean bean) {
        // Replaces whatever the adapter held with the returned list.
        xczyAdapter.setNewData(bean.getData());
    }


    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}

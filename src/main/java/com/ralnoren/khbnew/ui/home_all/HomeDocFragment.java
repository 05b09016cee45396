/*
 * Shows the document categories of the cloud space as a four-column grid. At creation it binds the
 * layout, builds a MessagePresenter with this fragment as its SpaceClassView callback, sets up the
 * header and grid, and immediately asks the presenter for the category list with the stored token.
 * The presenter reports back through onSpaceClassSuccess, which fills the grid, or through
 * onError, which shows a toast.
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
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.SpaceclassAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.message.SpaceClassView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeDocFragment extends BaseFragment implements SpaceClassView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in onCreateView before initView runs, because initView already calls it to start the
     * request.
     */
    private MessagePresenter messagePresenter;
    private SpaceclassAdapter spaceclassAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_doc, container, false);
        ButterKnife.bind(this, view);
        // The presenter must exist before initView, which uses it on its last line. Reordering
        // these two calls would hit a null presenter.
        messagePresenter = new MessagePresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {

        // On phones the header gets a back image whose left tap closes the activity through
        // AppManager. On tablets no back action is added, and the right button has no action in
        // either case.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        headerView.setHeader(getString(R.string.cloud_space));

        // The adapter takes the hosting activity and the item_space_class row layout. The grid
        // places four items per row, so nine categories fill three rows: four, four and one.
        spaceclassAdapter = new SpaceclassAdapter(R.layout.item_space_class, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(spaceclassAdapter);

        // Runs once per view creation. There is no refresh control, so the list is only reloaded
        // when the view is created again.
        messagePresenter.spaceclass(SpUtils.getToken(mContext));
    }

    @Override
    public void onSpaceClassSuccess(SpaceclassBean message) {
        // Hands the response's data list to the adapter to be shown in place of any earlier items.
        spaceclassAdapter.setNewData(message.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

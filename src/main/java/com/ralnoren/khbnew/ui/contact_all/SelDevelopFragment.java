/*
 * Lets the user pick departments from a list fetched through ContactPresenter, starting from the
 * ids passed in the "departmentId" argument. onCreateView binds the views, builds the header and
 * adapter in initView, then asks the presenter for the list, and the result comes back through the
 * AddInputView callbacks onSuccess or onError. Each tap toggles an item's select flag and keeps
 * departmentId and departmentName in step. Save posts both lists in a CallDevelopEvent and pops
 * the back stack, while Cancel pops without posting.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.adapter.SelDevelopAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputPublicBean;
import com.ralnoren.khbnew.ui.contact_all.event.CallDevelopEvent;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddInputView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelDevelopFragment extends BaseFragment implements AddInputView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelDevelopAdapter selDevelopAdapter;
    private ContactPresenter addInputDevelop;
    /**
     * The current selection, which is what Save sends: departmentId starts as a copy of the
     * argument ids, and departmentName is filled by onSuccess and by taps.
     */
    private List<String> departmentId = new ArrayList<>();
    private List<String> departmentName = new ArrayList<>();
    /**
     * Ids passed in by the caller, kept unchanged so that onSuccess can mark which fetched
     * departments were already chosen.
     */
    private ArrayList<String> departmentId1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sel_develop, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView runs before the request because onSuccess needs both the adapter and
        // departmentId1 in place.
        addInputDevelop = new ContactPresenter(mContext, this);
        addInputDevelop.publicinfo(SpUtils.getToken(mContext), "1", "");
        return view;
    }

    private void initView() {
        // Needs an arguments bundle holding a "departmentId" string list; if the bundle or the
        // list is missing, this line or the addAll below throws.
        departmentId1 = getArguments().getStringArrayList("departmentId");
        departmentId.addAll(departmentId1);
        headerView.setHeader(getString(R.string.department)).setLeftText(getString(R.string.cancel_)).setRightText(getString(R.string.save_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                EventBus.getDefault().post(new CallDevelopEvent(departmentId, departmentName));
                FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        selDevelopAdapter = new SelDevelopAdapter(R.layout.item_sel_develop);
        recyclerView.setAdapter(selDevelopAdapter);
        selDevelopAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        // The lists are updated from the item's old select flag, and then the flag is flipped.
        // remove(Object) drops the first equal entry, so tapping a selected item with id "5"
        // removes "5" from departmentId and that item's name from departmentName.
        selDevelopAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!selDevelopAdapter.getItem(position).isSelect()) {
                departmentId.add(selDevelopAdapter.getItem(position).getId());
                departmentName.add(selDevelopAdapter.getItem(position).getName());
            } else {
                departmentId.remove(selDevelopAdapter.getItem(position).getId());
                departmentName.remove(selDevelopAdapter.getItem(position).getName());
            }
            selDevelopAdapter.getItem(position).setSelect(!selDevelopAdapter.getItem(position).isSelect());
            selDevelopAdapter.notifyDataSetChanged();

        });
    }

    @Override
    public void onSuccess(AddInputBean addInputBean) {
        List<AddInputPublicBean> data = new ArrayList<>();
        List<AddInputBean.DataBean.DpListBean> dp_list = addInputBean.getData().getDp_list();
        for (int i = 0; i < dp_list.size(); i++) {
            AddInputPublicBean addInputPublicBean = new AddInputPublicBean(dp_list.get(i).getName(), dp_list.get(i).getId() + "");
            // getId() + "" turns the id into a string so it can match the string ids from the
            // arguments, e.g. id 5 matches "5". Matching items start selected and have their name
            // added, because the caller passed in only ids.
            if (departmentId1.contains(dp_list.get(i).getId() + "")) {
                addInputPublicBean.setSelect(true);
                departmentName.add(dp_list.get(i).getName());
            }
            data.add(addInputPublicBean);
        }
        // Replaces the adapter's data; if dp_list is empty, the empty view set in initView is
        // shown.
        selDevelopAdapter.setNewData(data);
    }

    @Override
    public void onError(String err) {
        ToastUtils.showErrorStatus(mContext, err);
    }
}

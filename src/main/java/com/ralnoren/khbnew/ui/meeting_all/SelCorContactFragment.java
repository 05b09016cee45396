/*
 * Lets the user pick up to ten corporate contacts and sends each of them a one-to-one instant
 * message inviting them to a conference. onCreateView binds the views and creates a
 * ContactPresenter with this fragment as its ContactView. initView then sets up the list and asks
 * the presenter for contacts, and the presenter reports back through onSuccess, which fills the
 * adapter, or through onError. Taps on rows toggle selection and keep num and the list of
 * usernames in step. The confirm button walks that list and sends messages built from the
 * conference passed in the "data" argument.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.adapter.CorContactAdapter;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class SelCorContactFragment extends BaseFragment implements ContactView {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private CorContactAdapter corContactAdapter;
    /**
     * Count of selected rows, capped at 10; it drives the counter text and the confirm label.
     */
    private int num = 0;
    private ContactPresenter mGetContactListPresenter;
    /**
     * Usernames of the selected contacts in selection order; these are the message recipients.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Conference details read from the fragment arguments; they supply the room URL, name and
     * creation time for the message text.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_sel_corcontact, container, false);
        ButterKnife.bind(this, root_view);

        mGetContactListPresenter = new ContactPresenter(mContext, this);

        initView();
        return root_view;
    }

    private void initView() {
        headerView.setHeader(getString(R.string.corporate_contact)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });

        // Starts the confirm label at 0 of a maximum of 10, matching num.
        tvSure.setText(getString(R.string.sure_select, 0, 10));
        // Requires the fragment to be created with arguments holding a Serializable under "data".
        data = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("data");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        corContactAdapter = new CorContactAdapter(R.layout.item_cor_contact, mContext);
        recyclerView.setAdapter(corContactAdapter);

        corContactAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // When an unselected row is tapped, num is raised first; if that takes it past 10, num
            // is restored and the tap is rejected before anything changes. For example, with ten
            // rows selected, a tap on an eleventh moves num to 11 and back to 10, shows a toast
            // and leaves the row unselected. Tapping a selected row always deselects it.
            if (!corContactAdapter.getItem(position).isSelect()) {
                num++;
                if (num > 10) {
                    num = 10;
                    ToastUtils.showLong(mContext, "每次最多只能选择10个人");
                    return;
                }
            } else {
                num--;
            }
            // Reads the selection state before it is flipped below, so a row being selected adds
            // its username and a row being deselected removes the first matching one.
            if (!corContactAdapter.getItem(position).isSelect()) {
                list.add(corContactAdapter.getItem(position).getUsername());
            } else {
                list.remove(corContactAdapter.getItem(position).getUsername());
            }
            corContactAdapter.getItem(position).setSelect(!corContactAdapter.getItem(position).isSelect());
            // Redraws every row so the select icon reflects the flipped flag.
            corContactAdapter.notifyDataSetChanged();
            tvSelectNum.setText("" + num);
            tvSure.setText(getString(R.string.sure_select, num, 10));

        });

        // Requests the contact list with the stored token; the result arrives in onSuccess or
        // onError.
        mGetContactListPresenter.list(SpUtils.getToken(mContext));

    }


    @OnClick(R.id.tv_sure)
    public void onClickView(View v){
        switch (v.getId()) {
            case R.id.tv_sure:
                // With nothing selected, only a toast is shown and the fragment stays open.
                if(list.size()==0){
                    ToastUtils.showShort(mContext, getString(R.string.share_no_select));
                    return;
                }
                String link;
                for (int i = 0; i < list.size(); i++) {
                    TIMMessage msg = new TIMMessage();
                    TIMTextElem elem = new TIMTextElem();
                    // The invitation link is the conference room URL with "&ref=android" and the
                    // app version code appended.
                    link=data.getRoomUrl()+"&ref=android"+ CommonUtils.getVersionCode(mContext);
                    String text = mContext.getString(
                            R.string.share_click,
                            SpUtils.getUserInfo(mContext).getNickname(),
                            data.getName(),data.getCreateTime())
                            +link+ mContext.getString(R.string.start_join);

                    elem.setText(text);
                    // A nonzero result from addElement logs and returns at once, so later
                    // recipients get no message and the fragment is not popped.
                    if (msg.addElement(elem) != 0) {
                        Log.d("SelCorContactFragment", "addElement failed");
                        return;
                    }
                    // Each username is used as the peer id of a one-to-one conversation.
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, list.get(i));
                    // Sending is asynchronous, and these callbacks only log, so the user gets no
                    // feedback on success or failure.
                    conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String s) {
                            Log.i("IM_","发送失败");
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            Log.i("IM_","发送成功");
                        }
                    });
                }

                // The fragment is popped as soon as all sends are queued, without waiting for
                // their callbacks.
                FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);

                break;
        }
    }

    @Override
    public void onSuccess(ContactListBean bean) {
        // Replaces the adapter data with the member list from the response.
        corContactAdapter.setNewData(bean.getData().getMember_list());
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext,error);
    }
}

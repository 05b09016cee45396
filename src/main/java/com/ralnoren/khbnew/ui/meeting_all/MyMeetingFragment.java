/*
 * Lists the user's conferences in a pageable, pull-to-refresh list headed by a card for the user's
 * own conference, with start, edit and share actions. Two ConfPresenter instances report back into
 * this fragment: one fetches list pages through requestData and onGetConfListSuccess, the other
 * fetches the own-conference detail into data through onGetConfInfoSuccess. onResume reloads page
 * 0 and the detail, and a RefreshPrivateConfInfo event on the EventBus refetches the detail. The
 * header actions read data and do nothing useful until a detail response has arrived.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.EditPrivateConfInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ErWeiMaFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.ui.meeting_all.adapter.SimpleConfListAdapter;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMeetingFragment extends BaseFragment implements GetConfListView, GetConfInfoView {

    @BindView(R.id.list_conf)
    RecyclerView mListConf;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter; it is cleared on page 0 and grown by each later page.
     */
    private List<ConfListBean.ConfidBean> datas = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. It is reset to 0 on resume and on pull-to-refresh,
     * and incremented before each load-more request.
     */
    private int page = 0;
    /**
     * Both presenters take this fragment as their view, so all their results and failures arrive
     * at the callbacks below, including the shared onError.
     */
    private ConfPresenter mGetConfListPresenter;
    private SimpleConfListAdapter mConfListAdapter;
    private ConfPresenter mGetConfConfPresenter;
    private TextView tv_conf_id;
    private TextView tvSendShare;
    private TextView tvUrl;
    /**
     * Detail of the user's own conference; null until onGetConfInfoSuccess sets it, and set back
     * to null if a response carries no data.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered again without unregistering first.
        EventBus.getDefault().register(this);
        mGetConfListPresenter = new ConfPresenter(mContext, this);
        mGetConfConfPresenter = new ConfPresenter(mContext, this);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts from the first page, so the list is rebuilt rather
        // than appended to.
        page = 0;
        requestData(page);
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    /**
     * Delivered on the main thread; refetches only the own-conference detail and leaves the list
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo info) {
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    private void initView() {

        mRefreshLayout.setColorSchemeResources(R.color.mainColor);

        // Pull-to-refresh reloads page 0; the spinner is stopped in onGetConfListSuccess or
        // onError.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 0;
            requestData(page);
        });

        mConfListAdapter = new SimpleConfListAdapter(R.layout.item_recycler_view,getActivity());
        mListConf.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf.setAdapter(mConfListAdapter);
        // The header is inflated without a parent so the adapter can attach it; its text views are
        // kept in fields for onGetConfInfoSuccess to fill.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_conf_list, null);
        tv_conf_id = view.findViewById(R.id.tv_conf_id);
        tvUrl = view.findViewById(R.id.tv_url);
        tvSendShare = view.findViewById(R.id.tv_send_share);
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        // The share button is hidden only when every invitation channel and the IM switch are off.
        if(!invitation.isWechat() && !invitation.isEmail() && !invitation.isMessage() && !invitation.isCopy() && !SpUtils.getSwitches(mContext).isIm()){
            tvSendShare.setVisibility(View.GONE);
        }else{
            tvSendShare.setVisibility(View.VISIBLE);
        }
        tvSendShare.setOnClickListener(view1 -> {
            popupShareLive();
        });
        view.findViewById(R.id.tv_start).setOnClickListener((v -> {

            // Starting does nothing until the detail has loaded; when offline it shows
            // InConfDialog instead of starting.
            if (data != null) {
                if(NetUtil.getNetStatus(mContext)){
                    KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), data.getCid());
                }else{
                    InConfDialog inConfDialog = new InConfDialog(mContext);
                    inConfDialog.show();
                }

            }
        }));

        view.findViewById(R.id.tv_edit).setOnClickListener((v -> {
            boolean netStatus = NetUtil.getNetStatus(mContext);
            // One toast covers both a missing detail and no network.
            if (data != null && netStatus) {
                // Tablets open the editor as a fragment over the MeetingAllFragment.id container,
                // and phones launch NextActivity, which gets the fragment name through the tag
                // extra. Both routes pass the detail under confdetailBean with titleType 1.
                if(APPUtil.isTabletDevice(mContext)){

                    EditPrivateConfInfoFragment editPrivateConfInfoFragment = new EditPrivateConfInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("confdetailBean",data);
                    bundle.putInt("titleType",1);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),editPrivateConfInfoFragment.getClass(), MeetingAllFragment.id,bundle);

                }else{
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("confdetailBean",data);
                    bundle.putInt("titleType",1);
                    intent.putExtras(bundle);
                    intent.putExtra("tag","EditPrivateConfInfoFragment");
                    startActivity(intent);
                }


            }else{
                ToastUtils.showShort(mContext,getString(R.string.checked_net_or_no_know));
            }

        }));
        mConfListAdapter.addHeaderView(view);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more pre-increments page, so the field already holds the new index when
        // onGetConfListSuccess uses it to place results.
        mConfListAdapter.setOnLoadMoreListener(() -> {
            int i = ++page;
            requestData(i);
        }, mListConf);

    }


    /**
     * Sends the page size and page index as strings along with the saved token.
     */
    private void requestData(int i) {
        Log.i("MeetingFragment", "requestData: " + i);
        mGetConfListPresenter.all(SpUtils.getToken(mContext), CommonData.PAGE_COUNT + "", i + "");
    }


    @Override
    public void onGetConfListSuccess(ConfListBean confListBean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        mConfListAdapter.loadMoreComplete();
        // The response is read by position: element 0 carries repeatList and element 1 carries
        // list, so a response with fewer than two elements throws.
        List<ConfListBean.ConfidBean> repeatList = confListBean.getData().get(0).getRepeatList();
        List<ConfListBean.ConfidBean> list = confListBean.getData().get(1).getList();

        if (page == 0) {
            datas.clear();
        }
        // Repeat entries are inserted at page * PAGE_COUNT and plain entries are appended. On page
        // 0, after the clear, repeatList lands at index 0 followed by list. On page 2 with a page
        // size of 10 the insert index is 20, and addAll throws IndexOutOfBoundsException if datas
        // then holds fewer than 20 items.
        datas.addAll(page * CommonData.PAGE_COUNT, repeatList);
        datas.addAll(list);

        mConfListAdapter.setNewData(datas);
        // Load-more stops only when both parts come back short. With a page size of 10, a response
        // of 3 repeat and 10 plain entries keeps paging, while 3 and 7 ends it.
        if (list.size() < CommonData.PAGE_COUNT && repeatList.size() < CommonData.PAGE_COUNT) {
            mConfListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean confDetailBean) {
        // Stored even when null, so start, edit and share treat a missing detail as not loaded.
        data = confDetailBean.getData();
        if (data != null) {
            String cidText = TextUtils.addFlag(data.getCid());

            tv_conf_id.setText(cidText);
            tvUrl.setText(data.getRoomUrl());
        }


    }

    /**
     * Shared by both presenters, so a failed detail request also ends load-more on the list.
     */
    @Override
    public void onError(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        mConfListAdapter.loadMoreEnd();
        ToastUtils.showErrorStatus(mContext, msg);

    }


    /**
     * 弹出会议邀请的分享方式选择
     */
    private void popupShareLive() {
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        // Options are collected in display order, each only when its switch allows it, and the QR
        // code entry always comes last.
        ArrayList<String> list = new ArrayList<>();
        String chengxun = getString(R.string.chenxun_share);
        String wechat = getString(R.string.share_we_chat);
        String message = getString(R.string.send_short_msg);
        String email = getString(R.string.send_email);
        String to = getString(R.string.share_to)+" ";
        String corporate_contact = getString(R.string.corporate_contact);
        String copy = getString(R.string.copy_to_copy);
        String code = getString(R.string.code_invite);

        // Only this one process name adds the chengxun option, and the check reads the TUIKit
        // application context.
        if("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)){
            list.add(chengxun);
        }

        if(invitation.isWechat()){
            list.add(wechat);
        }

        if(invitation.isMessage()){
            list.add(message);
        }
        if(invitation.isEmail()){
            list.add(email);
        }
        if(SpUtils.getSwitches(mContext).isIm()){
            list.add(to+corporate_contact);
        }
        if(invitation.isCopy()){
            list.add(copy);
        }

        list.add(code);//二维码不受权限控制

        // The listener captures this array, so position indexes the same labels shown in the
        // sheet.
        String[] items = list.toArray(new String[0]);
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {

                    // A position of -1 is ignored; any other position indexes items directly.
                    if (position == -1) return;
                    String item = items[position];

                    // When offline or without a loaded detail, every option just shows a toast, so
                    // data is non-null in the branches below.
                    if (!NetUtil.getNetStatus(mContext) || data == null) {
                        ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        return;
                    }

                    if (data != null) {
                        // The choice is matched by label text, so if two option strings were equal
                        // the earlier branch in this chain would take it.
                        if (chengxun.equals(item)) {
                            OneShareUtils.shareChengxun(mContext, data);
                            //分享到微信
                        } else if (wechat.equals(item)) {
                            OneShareUtils.shareByWeChat(mContext, data);
                            //分享到邮件
                        } else if (email.equals(item)) {
                            OneShareUtils.shareByEmail(mContext, data);
                            //分享到信息
                        } else if (message.equals(item)) {
                            OneShareUtils.shareBySMS(mContext, data);
                            //分享到企业通讯录
                        } else if (item.equals(to + corporate_contact)) {

                            // Same tablet/phone split as edit: the detail goes under data either
                            // as a fragment argument or as an activity extra, with
                            // SelCorContactFragment named in tag.
                            if(APPUtil.isTabletDevice(mContext)){

                                SelCorContactFragment selCorContactFragment = new SelCorContactFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data",data);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),selCorContactFragment.getClass(),MeetingAllFragment.id,bundle);

                            }else{
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data",data);
                                intent.putExtras(bundle);
                                intent.putExtra("tag","SelCorContactFragment");
                                startActivity(intent);
                            }



                        } else if (copy.equals(item)) {
                            // The copy option shows a success toast right after
                            // OneShareUtils.shareByPainter returns.
                            OneShareUtils.shareByPainter(mContext, data);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        } else if (code.equals(item)) {
                            // The QR code screen receives only the room URL, not the whole detail.
                            Bundle bundle = new Bundle();
                            bundle.putString("conf_url", data.getRoomUrl());
                            if(APPUtil.isTabletDevice(mContext)){
                                ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),erWeiMaFragment.getClass(),MeetingAllFragment.id,bundle);
                            }else{
                                Intent intent = new Intent(mContext, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag","ErWeiMaFragment");
                                startActivity(intent);
                            }
                        }
                    }

                })
                .build()
                .setCancelable(true)
                .show();

    }

    @Override
    public void onDestroyView() {
        // Unregisters here rather than in onDestroy, matching the register in onCreateView so each
        // new view registers once.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the contact screen: a header bar above a RecyclerView that holds a header panel, one
 * expandable group of company members and an invite footer. On creation, one ContactPresenter is
 * asked for the member list and a second for the friend and department counts. Their results come
 * back through the two onSuccess overloads, which fill the list and the count labels. Taps on the
 * header panel either replace the pane in ContactAllFragment's container, when
 * APPUtil.isTabletDevice is true, or start NextActivity with a "tag" extra naming the fragment to
 * show. Company switching runs from getQueryCompanySuccess to a popup, then changecompany, then
 * getCompanySuccess, which saves the new user info and reloads both requests.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.ExpandableItemAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.SelectCompanyContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.Level0Item;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.dialog.ChangeCompanyDialog;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactNumView;
import com.ralnoren.khbnew.view.contact.ContactView;
import com.ralnoren.khbnew.view.userinfo.CompanyView;
import com.ralnoren.khbnew.view.userinfo.QueryCompanyView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactFragment extends BaseFragment implements ContactView, View.OnClickListener, ContactNumView, QueryCompanyView, CompanyView {


    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.list_conf)
    RecyclerView listConf;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Two separate presenters that both report back to this fragment. The first loads the member
     * list at start, on pull-to-refresh and after a company change; the second loads the counts.
     */
    private ContactPresenter mGetContactListPresenter, mNumPresenter;
    private UserInfoPresenter userInfoPresenter;
    private TextView tvCompany, tvFriendNum, tvOrganizationNum;
    /**
     * Backing list shared with the adapter. onSuccess clears and refills it in place, so the
     * adapter keeps the same reference and only needs a notify call.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();
    private ExpandableItemAdapter adapter;
    /**
     * Remembers which pane was last opened on a tablet (0 search, 2 friends, 3 organization, 5 add
     * member) so tapping the same entry again does not replace the fragment again. It starts at
     * -1, meaning none yet.
     */
    private int tag = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        ButterKnife.bind(this, view);
        // Presenters must exist before initView runs, because initView fires the first requests
        // through them.
        mGetContactListPresenter = new ContactPresenter(mContext, this);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        mNumPresenter = new ContactPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // Both requests use the token stored by SpUtils.
        mGetContactListPresenter.list(SpUtils.getToken(mContext));
        mNumPresenter.modelcount(SpUtils.getToken(mContext));
        // With ISPAD the left header image is shown and the white invite icon is used; otherwise
        // only the plain invite icon is set.
        if (CommonDataUrl.ISPAD) {
            mHeaderView.setLeftImage(true);
            mHeaderView.setRightImageRes(R.drawable.invite_contant_white);
        } else {
            mHeaderView.setRightImageRes(R.drawable.invite_contant);
        }
        mHeaderView.setHeader(getString(R.string.book_))
                .setRightImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The left button does something only with ISPAD, where it pops this pane
                        // off the back stack.
                        if (CommonDataUrl.ISPAD) {
                            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if (APPUtil.isTabletDevice(mContext)) {
                            // Skips the replace when the add-member pane was the last one opened
                            // on a tablet.
                            if (tag != 5) {
                                AddMemberFragment addMemberFragment = new AddMemberFragment();
                                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), addMemberFragment.getClass(), ContactAllFragment.id,null);
                                tag = 5;
                            }
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            intent.putExtra("tag", "AddMemberFragment");
                            startActivity(intent);
                        }
                    }
                });

        refreshLayout.setColorSchemeResources(R.color.mainColor);
        // Pull-to-refresh reloads only the member list, not the counts. The spinner is stopped in
        // onSuccess or onError.
        refreshLayout.setOnRefreshListener(()->{
            mGetContactListPresenter.list(SpUtils.getToken(mContext));
        });
        //联系人
        adapter = new ExpandableItemAdapter(list,getActivity());
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // 设置行占比
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return manager.getSpanCount();
            }
        });
        listConf.setAdapter(adapter);
        listConf.setLayoutManager(manager);
        //头部
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_book_head, null);
        view.findViewById(R.id.ll_company).setOnClickListener(this);
        tvCompany = view.findViewById(R.id.tv_company);
        // The company label is filled from the saved user info. getCompanySuccess updates it again
        // after a switch.
        tvCompany.setText(SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
        tvFriendNum = view.findViewById(R.id.tv_friend_num);
        tvOrganizationNum = view.findViewById(R.id.tv_organization_num);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.ll_good_friend).setOnClickListener(this);
        view.findViewById(R.id.rl_organization).setOnClickListener(this);
        // Server-provided switches decide whether the mobile-contact divider and the friend row
        // (with its divider) are shown or removed from layout.
        CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean addressBookShowBean = SpUtils.getSwitches(mContext).getAddressbook_show();
        view.findViewById(R.id.view_mobile_contact).setVisibility(addressBookShowBean.isContacts() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_good_friend).setVisibility(addressBookShowBean.isMyfriend() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.view_good_friend).setVisibility(addressBookShowBean.isMyfriend() ? View.VISIBLE : View.GONE);
        adapter.addHeaderView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(ContactListBean contactListBean) {
        LogUtils.i("onSuccess ");
        // The footer is removed before the data is rebuilt and re-added at the end. Repeated loads
        // therefore keep exactly one invite footer instead of stacking them.
        list.clear();
        adapter.removeAllFooterView();
        if(refreshLayout != null){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }
        // Builds the single expandable group from the returned members.
        List<MemberListBean> companyList = contactListBean.getData().getMember_list();
        list.addAll(generateData(companyList));
        adapter.notifyDataSetChanged();
        // The group is expanded right away, so the members show without a tap.
        adapter.expandAll();
        View foot = LayoutInflater.from(mContext).inflate(R.layout.fragment_address_book_foot, null);
        foot.findViewById(R.id.btn_invite).setOnClickListener(this);
        adapter.addFooterView(foot);
    }

    /**
     * Builds one top-level Level0Item (lv0Count is fixed at 1) titled with the corporate-contact
     * string. Its count is the member total as text, and every member is added as a sub item. For
     * example, 4 members give one group showing "4" with 4 children. When the fragment has no
     * activity, an empty list is returned and getResources is never reached.
     */
    private ArrayList<MultiItemEntity> generateData(List<MemberListBean> list) {
        int lv0Count = 1;
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        if (getActivity() != null){
            for (int i = 0; i < lv0Count; i++) {
                Level0Item lv0 = new Level0Item(getResources().getString(R.string.corporate_contact), list.size()+"");
                for (int j = 0; j < list.size(); j++) {
                    lv0.addSubItem(list.get(j));
                }
                res.add(lv0);
            }
        }
        return res;
    }

    @Override
    public void onError(String error) {
        if(refreshLayout != null){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }
        ToastUtils.showErrorStatus(mContext, error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The invite button in the footer has no tag guard and does not update tag, so on a
            // tablet each tap replaces the pane.
            case R.id.btn_invite:
                if (APPUtil.isTabletDevice(mContext)) {
                    AddMemberFragment fragment = new AddMemberFragment();
                    FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id,null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "AddMemberFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_good_friend:
                if (APPUtil.isTabletDevice(mContext)) {
                    // The friends pane is opened only if it is not already the last one opened on
                    // a tablet.
                    if (tag != 2) {
                        MyFriendFragment myFriendFragment = new MyFriendFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), myFriendFragment.getClass(),ContactAllFragment.id,null);
                        tag = 2;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MyFriendFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_organization:
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag != 3) {
                        OrganizationFragment organizationFragment = new OrganizationFragment();
                        Bundle bundle = new Bundle();
                        // The organization view starts at pid "0" and is titled with the current
                        // company name, whether shown as a pane or in NextActivity.
                        bundle.putString("pid", "0");
                        bundle.putString("title", SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), organizationFragment.getClass(),ContactAllFragment.id,bundle);
                        tag = 3;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", "0");
                    bundle.putString("title", SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "OrganizationFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_search:
                if (APPUtil.isTabletDevice(mContext)) {
                    if (tag != 0) {

                        SearchBarFragment searchBarFragment = new SearchBarFragment();
                        Bundle bundle = new Bundle();
                        // The "contact" flag is passed to the search screen on both the tablet and
                        // phone paths.
                        bundle.putString("flag", "contact");
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), searchBarFragment.getClass(), ContactAllFragment.id,bundle);
                        tag = 0;
                    }
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "contact");
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "SearchBarFragment");
                    startActivity(intent);
                }

                break;
            case R.id.ll_company:
                // The company row always opens CompanyActivity with the token, with no tablet
                // branch.
                startActivity(new Intent(getActivity(), CompanyActivity.class).putExtra("token", SpUtils.getToken(mContext)));
                break;
        }
    }

    /**
     * 显示切换公司popWindow
     *
     * @param companyListBeans
     */
    private void showPopWindow(List<QueryCompanyBean.CompanyListBean> companyListBeans) {
        // Opens a dropdown under the company label listing the companies. Picking one that is not
        // already selected opens a confirm dialog, and yes calls changecompany with the chosen id.
        // The window is dimmed to 0.4 while the popup is shown, and alpha is restored to 1 when it
        // is dismissed.
        int mViewWidth = getView().getWidth();
        PopupWindow mHistoricalCallPopupWindow;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_add_popupwindow, null);
        RecyclerView mRecyclerView;
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        contentView.measure(0, 0);
        // Integer division runs first. A 900 px view gives 900/3*2 = 600, and a 1000 px view gives
        // 333*2 = 666.
        int mPopupWindowWidth = mViewWidth / 3 * 2;
        mHistoricalCallPopupWindow = new PopupWindow(contentView,
                mPopupWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        SelectCompanyContactAdapter selectCompanyContactAdapter = new SelectCompanyContactAdapter(R.layout.item_select_company);
        mRecyclerView.setAdapter(selectCompanyContactAdapter);

        selectCompanyContactAdapter.setOnItemClickListener((adapter, view, position) -> {
            mHistoricalCallPopupWindow.dismiss();
            // Tapping the company that is already selected only closes the popup.
            if (!companyListBeans.get(position).isSelect()) {
                ChangeCompanyDialog mCallPhoneDialog = new ChangeCompanyDialog(mContext, companyListBeans.get(position).getCompany_name());
                mCallPhoneDialog.setYesOnclickListener(() -> {
                    mCallPhoneDialog.dismiss();
                    userInfoPresenter.changecompany(SpUtils.getToken(mContext), "2", companyListBeans.get(position).getCompany_id() + "");
                });
                mCallPhoneDialog.setNoOnclickListener(() -> {
                    mCallPhoneDialog.dismiss();
                });
                mCallPhoneDialog.show();

            }

        });
        int[] location = new int[2];
        tvCompany.getLocationOnScreen(location);
        mHistoricalCallPopupWindow.setFocusable(true);
        mHistoricalCallPopupWindow.setOutsideTouchable(true);
        // A transparent drawable gives the popup a background with no visible colour. Together
        // with focusable and outside-touchable, this lets taps outside close it and trigger the
        // alpha restore.
        mHistoricalCallPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mHistoricalCallPopupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
        // The horizontal offset is a tenth of the popup width, e.g. 60 px for a 600 px popup.
        mHistoricalCallPopupWindow.showAsDropDown(tvCompany, mPopupWindowWidth / 10, 0);
        backgroundAlpha(0.4f);
        // The list is handed to the adapter after the popup is shown; rows fill in from this call.
        selectCompanyContactAdapter.setNewData(companyListBeans);
    }


    /**
     * Changes the alpha of the whole activity window, not just this fragment. 1f restores full
     * opacity.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(ContactNumBean contactNumBean) {
        ContactNumBean.DataBean data = contactNumBean.getData();
        tvFriendNum.setText(data.getContactCount() + "");
        tvOrganizationNum.setText(data.getDepartmentCount() + "");

    }

    @Override
    public void getCompanySuccess(LoginUserBean loginUserBean) {
        LoginUserBean.DataBean data = loginUserBean.getData();
        UserInfoBean user_info = data.getUser_info();

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", user_info.getUid());
        map.put("mobile", user_info.getMobile());
        map.put("nickname", user_info.getNickname());
        map.put("username", user_info.getUsername());
        map.put("email", user_info.getEmail());
        map.put("avatar", user_info.getAvatar());
        map.put("selfConf", user_info.getSelf_conf());
        map.put("liveConf", user_info.getLive_conf());
        map.put("liveConfUrl", user_info.getLive_conf_url());
        map.put("liveConfName", user_info.getLive_conf_name());
        map.put("intercomConf", user_info.getIntercom_conf());
        map.put("intercomConfName", user_info.getIntercom_conf_name());
        map.put("confName", user_info.getConf_name());
        map.put("position", user_info.getPosition());
        map.put("company_serial", user_info.getCompany_serial());
        map.put("userSig", user_info.getUserSig());
        // The token is taken from existing storage, not from the response.
        map.put("token", SpUtils.getToken(mContext));

        //获取公司信息
        UserInfoBean.CompanyListBean company_info = data.getCompany_info();
        map.put("company_conf", company_info.getCompany_conf());
        map.put("normal_password", company_info.getNormal_password());
        map.put("company_name", company_info.getCompany_name());
        map.put("role", company_info.getRole());
        map.put("is_pay", company_info.getIs_pay());
        map.put("company_id", company_info.getCompany_id());

        // is_owner is saved as its own Integer entry, separately from the string map.
        SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(company_info.getIs_owner()));
        SpUtils.saveUserInfo(mContext, map);

        // Reloading happens after saving, so the requests and the label read the newly saved
        // company.
        mGetContactListPresenter.list(SpUtils.getToken(mContext));
        mNumPresenter.modelcount(SpUtils.getToken(mContext));
        // Reads the company name back from storage, so the label matches what was just saved.
        tvCompany.setText(SpUtils.getUserInfo(mContext).getCompany_list().getCompany_name());
    }

    /**
     * 查询公司信息，用于切换公司
     *
     * @param queryCompanyBean
     */
    @Override
    public void getQueryCompanySuccess(QueryCompanyBean queryCompanyBean) {
        // Marks each returned company as selected only if its id, turned into text, equals the
        // saved company id. For example, a saved "12" matches an entry with id 12; all others are
        // cleared to false.
        List<QueryCompanyBean.CompanyListBean> companyListBeans = queryCompanyBean.getData();
        Log.i("SelectCompanyFragment", SpUtils.getUserInfo(mContext).getCompany_list().getCompany_id());
        for (int i = 0; i < companyListBeans.size(); i++) {
            //session company id
            if (SpUtils.getUserInfo(mContext).getCompany_list().getCompany_id().equals(companyListBeans.get(i).getCompany_id() + ""))
                companyListBeans.get(i).setSelect(true);
            else
                companyListBeans.get(i).setSelect(false);
        }
        showPopWindow(queryCompanyBean.getData());
    }


}

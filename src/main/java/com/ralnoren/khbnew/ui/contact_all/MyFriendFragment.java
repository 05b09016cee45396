package com.ralnoren.khbnew.ui.contact_all;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.AddPopupwindowAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.MyFriendAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.LocalContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.MyFriendMenuBean;
import com.ralnoren.khbnew.ui.contact_all.dialog.InputPhoneDialog;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddFriendView;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.view.contact.UpdateLocalContactView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendFragment extends BaseFragment implements AddFriendView, ContactPhoneView, UpdateLocalContactView {
    private static final String TAG = "MyFriendFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ContactPresenter addContactPresenter, friendPresenter;
    private MyFriendAdapter myFriendAdapter;
    private ContactPresenter mUpateLocalContactPresenter;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_add_contact, viewGroup, false);
        ButterKnife.bind(this, inflate);
        addContactPresenter = new ContactPresenter(mContext, this);
        friendPresenter = new ContactPresenter(mContext, this);
        mUpateLocalContactPresenter = new ContactPresenter(mContext, this);
        initView();
        return inflate;
    }

    private void initView() {
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true);
        }
        headerView.setHeader(getString(R.string.my_friend)).setRightText(getString(R.string.add_friends)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if (!APPUtil.isTabletDevice(mContext)) {
                    AppManager.getAppManager().finishActivity();
                }
            }

            @Override
            public void onRightClick() {
                showPopWindow();
            }
        });
        friendPresenter.all(SpUtils.getToken(mContext));
        swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            friendPresenter.all(SpUtils.getToken(mContext));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myFriendAdapter = new MyFriendAdapter(R.layout.item_expandable_lv1, getActivity());
        recyclerView.setAdapter(myFriendAdapter);
        myFriendAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty_other, null));
    }

    private void showPopWindow() {
        int mWidth = getView().getWidth();
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = mLayoutInflater.inflate(R.layout.layout_add_popupwindow, null, false);
        RecyclerView recyclerview = popupWindow_view.findViewById(R.id.recycler_view);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        List<MyFriendMenuBean> menuList = new ArrayList<>();
        menuList.add(new MyFriendMenuBean(getString(R.string.phone_add), "phone"));
        if (SpUtils.getSwitches(mContext).getAddressbook_show().isContacts())
            menuList.add(new MyFriendMenuBean(getString(R.string.contact_add), "contact"));
        popupWindow_view.measure(0, 0);
        int pupWidth = mWidth / 3 * 2;
        PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                pupWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        AddPopupwindowAdapter addPopupwindowAdapter = new AddPopupwindowAdapter(R.layout.item_add_popupwindow, menuList);
        recyclerview.setAdapter(addPopupwindowAdapter);
        addPopupwindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                    popupWindow.dismiss();

                    MyFriendMenuBean myFriendMenuBean = (MyFriendMenuBean) adapter.getItem(position);
                    switch (myFriendMenuBean.getType()) {
                        case "phone":
                            popuAddContactAlertView();
                            break;
                        case "contact":
                            ((BaseActivity) mContext).setOnLocalContactListener(() -> {
                                new Thread(() -> {
                                    if (SpUtils.getSwitches(mContext).getAddressbook_show().isContacts() && com.ralnoren.khbnew.utils.TextUtils.isEmpty(SpUtils.getLocalContact(mContext))) {
                                        getLocalContact();
                                    }

                                    if (APPUtil.isTabletDevice(mContext)) {
                                        LocalContactListFragment mLocalContactListFragment = new LocalContactListFragment();
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("flag", "addfriend");
                                        mBundle.putInt("titleType", 1);
                                        mBundle.putString("title", getString(R.string.contact_add));
                                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), mLocalContactListFragment.getClass(), ContactAllFragment.id, mBundle);
                                    } else {
                                        Intent in = new Intent(mContext, NextActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("flag", "addfriend");
                                        bundle.putInt("titleType", 1);
                                        bundle.putString("title", getString(R.string.contact_add));
                                        in.putExtras(bundle);
                                        in.putExtra("tag","LocalContactListFragment");
                                        startActivity(in);

                                    }
                                }).start();
                            });
                            if (Build.VERSION.SDK_INT >= 23) {
                                ((BaseActivity) mContext).initLocalContactPermissions();
                            }
                            break;
                    }
                }
        );
        int[] location = new int[2];
        headerView.getRightAction().getLocationOnScreen(location);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        popupWindow.showAsDropDown(headerView.getRightAction(), -pupWidth + headerView.getRightAction().getMeasuredWidth(), 0);
        backgroundAlpha(0.4f);
    }

    public void getLocalContact() {
        List<LocalContactBean> list = new ArrayList<>();
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{"_id"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int contractID = cursor.getInt(0);    //获取联系人的ID
                String uriString = "content://com.android.contacts/contacts/" + contractID + "/data";
                Uri dataUri = Uri.parse(uriString);
                Cursor cursor1 = resolver.query(dataUri, new String[]{"mimetype", "data1", "data2"}, null, null, null); //一条数据一条数据的说
                LocalContactBean localContactBean = new LocalContactBean();
                while (cursor1.moveToNext()) {
                    String data = cursor1.getString(cursor1.getColumnIndex("data1"));
                    String type = cursor1.getString(cursor1.getColumnIndex("mimetype"));   //判断是什么类型的
                    if ("vnd.android.cursor.item/name".equals(type)) {  //返回姓名的数据
                        localContactBean.setNickname(data);
                    } else if ("vnd.android.cursor.item/phone_v2".equals(type)) {  //返回手机号的数据
                        localContactBean.setMobile(data);
                    }
                }
                list.add(localContactBean);
                cursor1.close();
            }
            cursor.close();
            Gson gson = new Gson();
            if (list.size() > 0) {
                String localContactStr = gson.toJson(list);
                SpUtils.saveLocalContact(mContext, localContactStr);
                mUpateLocalContactPresenter.updateLocalContact(SpUtils.getToken(mContext), localContactStr);
            } else {
                SpUtils.saveLocalContact(mContext, "");
            }
        }
    }

    @Override
    public void onUpdateLocalContactSuccess(BaseBean baseBean) {
        LogUtils.e("《---------------------end_upload contract list "+baseBean.getMsg());
    }

    @Override
    public void onUpdateLocalContactError(String error) {
        SpUtils.saveLocalContact(mContext, "");
    }

    private void backgroundAlpha(float alphaValue) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alphaValue;
        getActivity().getWindow().setAttributes(params);
    }


    private void popuAddContactAlertView() {
        InputPhoneDialog mInputPhoneDialog = new InputPhoneDialog(mContext, R.style.normal_dialog)
                .setHeader(getString(R.string.add_contract));
        mInputPhoneDialog.setOnclickListener(phone -> {
            if (phone.trim().length() == 11) {
                addContactPresenter.add(SpUtils.getToken(mContext), phone);
                mInputPhoneDialog.dismiss();
            } else {
                ToastUtils.showShort(mContext, getString(R.string.please_input_mobile_or_account));
            }
        });
        mInputPhoneDialog.show();
    }


    @Override
    public void onError(String mag) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showErrorStatus(mContext, mag);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        ToastUtils.showShort(mContext, getString(R.string.add_contract_success));
    }

    @Override
    public void onSuccess(ContactBean contactBean) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        myFriendAdapter.setNewData(contactBean.getData());
    }
}

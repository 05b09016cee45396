package com.ralnoren.khbnew.ui.home_all;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.LocalContactBean;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeManagerAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeMoreAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;
import com.ralnoren.khbnew.ui.meeting_all.MyMeetingFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;
import com.ralnoren.khbnew.view.contact.UpdateLocalContactView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetManageFragment extends BaseFragment implements UpdateLocalContactView,
        GetHomeManagerView {
    private static final int REQUEST_SCAN_CODE = 1;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    private HomeAdapter homeAdapter;
    private HomeManagerAdapter homeManagerAdapter;
    int tag = -1;
    private ContactPresenter mUpateLocalContactPresenter;

    private ConfPresenter confPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meet_manage, container, false);
        ButterKnife.bind(this, view);
        mUpateLocalContactPresenter = new ContactPresenter(mContext, this);
        confPresenter = new ConfPresenter(mContext, this);
        confPresenter.home_index(SpUtils.getToken(mContext));
        initLayout();
        setDefaultFragment();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (NetUtil.getNetStatus(mContext)) {
            tvNet.setVisibility(View.GONE);
        } else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }

    private void setDefaultFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        MyMeetingFragment myMeetingFragment = new MyMeetingFragment();
        transaction.replace(R.id.frame_layout1, myMeetingFragment);
        transaction.commitAllowingStateLoss();
    }


    private void initLayout() {
        if ("public".equals(SpUtils.getcloudversion(mContext))) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            homeAdapter = new HomeAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeAdapter = new HomeAdapter(R.layout.item_home_private, mContext, getActivity().getSupportFragmentManager());
        }
        recyclerView.setAdapter(homeAdapter);
        List<HomeBean> homeBeans = new ArrayList<>();
        if (KHBApplication.getApp().getIndexConfList() == null) {
            KHBApplication.getApp().setIndexConfList(new ArrayList<>());
        }
        if (KHBApplication.getApp().getServerConfList() == null) {
            KHBApplication.getApp().setServerConfList(new ArrayList<>());
        }
        HomeBean homeBean;
        for (int i = 0; i < KHBApplication.getApp().getIndexConfList().size(); i++) {
            homeBean = new HomeBean();
            homeBean.setName(KHBApplication.getApp().getIndexConfList().get(i).getRemark());
            if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("开始会议")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("start_conf");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("加入会议")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("join_conf");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("安排会议")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("apply_meet");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("发起直播")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("conf_fqzb");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("会议文件")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("conf_hywj");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("录像")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("conf_lx");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("云盘")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("conf_yp");
                homeBeans.add(homeBean);
            } else if (KHBApplication.getApp().getIndexConfList().get(i).getRemark().equals("PTT对讲")) {
                homeBean.setConfUrl(KHBApplication.getApp().getIndexConfList().get(i).getIcon());
                homeBean.setType("conf_ppt");
                homeBeans.add(homeBean);
            }
        }
        homeAdapter.setNewData(homeBeans);

        if (CommonDataUrl.ISPAD) {
            mHeaderView.setRightImageRes(R.drawable.invite_contant_white);
        } else {
            mHeaderView.setRightImageRes(R.drawable.invite_contant);
        }
        mHeaderView.setHeader(getString(R.string.home_page)).setRightImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                showPopWindow();
            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        homeManagerAdapter = new HomeManagerAdapter(R.layout.item_home_manager, mContext, getActivity());
        recyclerView1.setAdapter(homeManagerAdapter);
    }

    private void showPopWindow() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = manager.getDefaultDisplay().getWidth();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_add_popupwindow, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        List<HomeMoreBean> data = new ArrayList<>();
        data.add(new HomeMoreBean(getString(R.string.lxkf), R.drawable.icon_home_kefu_pop, "lxkf"));
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            data.add(new HomeMoreBean(getString(R.string.share_download_link), R.drawable.icon_home_share_pop, "downlink"));
        }
        if (SpUtils.getSwitches(mContext).getAddressbook_show().isInvite()) {
            data.add(new HomeMoreBean(getString(R.string.invite_use), R.drawable.icon_home_invite_use, "invite_use"));
        }

        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            data.add(new HomeMoreBean(getString(R.string.add_friends), R.drawable.add_friends, "addfriends"));
        }
        data.add(new HomeMoreBean(getString(R.string.scan_it), R.drawable.saoyisao, "scan_it"));
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            data.add(new HomeMoreBean(getString(R.string.cast_screen), R.drawable.cast_screen, "cast_screen"));
            data.add(new HomeMoreBean(getString(R.string.create_live), R.drawable.create_live, "create_live"));
        }


        view.measure(0, 0);
        int popupWidth = windowWidth / 3 * 2;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        PopupWindow popupWindow = new PopupWindow(view, popupWidth, popupHeight);
        HomeMoreAdapter homeMoreAdapter = new HomeMoreAdapter(R.layout.item_home_more, data);
        recyclerView.setAdapter(homeMoreAdapter);
        homeMoreAdapter.setOnItemClickListener((adapter, view1, position) -> {
            popupWindow.dismiss();
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            HomeMoreBean homeMoreBean = (HomeMoreBean) adapter.getItem(position);
            switch (homeMoreBean.getType()) {
                case "invite_use":
                    ((BaseActivity) mContext).setOnLocalContactListener(() -> new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (SpUtils.getSwitches(mContext).getAddressbook_show().isContacts()) {
                                if (TextUtils.isEmpty(SpUtils.getLocalContact(mContext))) {
                                    getLocalContact();
                                }
                            }
                            if (APPUtil.isTabletDevice(mContext)) {
                                if (tag != 2) {
                                    LocalContactListFragment localContactListFragment = new LocalContactListFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("flag", "click");
                                    bundle.putString("title", getString(R.string.invite_use));
                                    FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), localContactListFragment.getClass(), ContactAllFragment.id, bundle);
                                    tag = 2;
                                }
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", "click");
                                bundle.putString("title", getString(R.string.invite_use));
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "LocalContactListFragment");
                                startActivity(intent);
                            }
                        }
                    }).start());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //检测权限
                        ((BaseActivity) mContext).initLocalContactPermissions();
                    }
                    break;
                case "lxkf":
                    Intent intentService = new Intent();
                    intentService.setAction(Intent.ACTION_VIEW);
                    intentService.setData(Uri.parse(CommonDataUrl.getMainUrl()));
                    startActivity(intentService);
                    break;
                case "downlink":
                    if (APPUtil.isTabletDevice(mContext)) {
                        if (tag != 6) {
                            ShareErweimaFragment shareErweimaFragment = new ShareErweimaFragment();
                            FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), shareErweimaFragment.getClass(), HomeAllFragment.id, null);
                            tag = 6;
                        }
                    } else {
                        Intent intent1 = new Intent(mContext, NextActivity.class);
                        intent1.putExtra("tag", "ShareErweimaFragment");
                        startActivity(intent1);
                    }
                    break;
                case "addfriends":
                    ToastUtils.showShort(mContext, "功能即将开通");
                    break;
                case "cast_screen":
                    ToastUtils.showShort(mContext, "功能即将开通");
                    break;
                case "create_live":
                    ToastUtils.showShort(mContext, "功能即将开通");
                    break;
                case "scan_it":
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setReactColor(R.color.mainColor);
                    config.setFrameLineColor(R.color.mainColor);
                    config.setScanLineColor(R.color.mainColor);
                    config.setFullScreenScan(false);
                    config.setShowbottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_SCAN_CODE);
                    break;
                default:
                    break;
            }
        });

        int[] location = new int[2];
        mHeaderView.getRightAction().getLocationOnScreen(location);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
        popupWindow.showAsDropDown(mHeaderView.getRightImg(), -popupWidth + mHeaderView.getRightImg().getMeasuredWidth(), 0);

        backgroundAlpha(0.4f);

    }


    //获取通讯录
    public void getLocalContact() {
        List<LocalContactBean> localContactBeans = new ArrayList<>();
        String contactID;
        //1.获得ContentResolver
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver contentResolver = mContext.getContentResolver();
        //2.利用ContentResolver的query方法查询通讯录数据库,得到游标Cursor
        Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
        if (cursor != null) {
            //3.通过Cursor类的moveToNext()方法游标向下移
            while (cursor.moveToNext()) {
                //4.使用Cursor的getColumnIndex方法获取列数据,查询的联系人id
                int columnIndex = cursor.getColumnIndex("_id");
                //获取contactID_
                contactID = cursor.getInt(columnIndex) + "";
                Cursor rs = contentResolver.query(Uri.parse("content://com.android.contacts/contacts/" + contactID + "/data"), new String[]{"mimetype", "data1", "data2"}, null, null, null);
                LocalContactBean localContactBean = new LocalContactBean();
                while (rs.moveToNext()) {
                    String data1 = rs.getString(rs.getColumnIndex("data1"));
                    String mimetype = rs.getString(rs.getColumnIndex("mimetype"));
                    if ("vnd.android.cursor.item/name".equals(mimetype)) {
                        //姓名
                        localContactBean.setNickname(data1);
                    } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                        //电话号码
                        localContactBean.setMobile(data1);
                    }
                }
                localContactBeans.add(localContactBean);
                rs.close();
            }
            cursor.close();
            Gson gson = new Gson();
            String victItemsStr = "";

            if (localContactBeans.size() > 0) {
                victItemsStr = gson.toJson(localContactBeans);
                SpUtils.saveLocalContact(mContext, victItemsStr);
                mUpateLocalContactPresenter.updateLocalContact(SpUtils.getToken(mContext), victItemsStr);
            } else {
                SpUtils.saveLocalContact(mContext, victItemsStr);
            }
        }
    }

    @Override
    public void onUpdateLocalContactSuccess(BaseBean baseBean) {
        LogUtils.e("《---------------------end_upload contract list " + baseBean.getMsg());
    }

    @Override
    public void onUpdateLocalContactError(String e) {
        SpUtils.saveLocalContact(mContext, "");
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    if (codedContent.contains("joinmeeting")) {
                        if (NetUtil.getNetStatus(mContext)) {
                            KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), "");
                        } else {
                            new InConfDialog(mContext).show();
                        }
                    } else if (codedContent.contains("room")) {
                        if (NetUtil.getNetStatus(mContext)) {
                            KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), getParameters(codedContent).get("roomId"));
                        } else {
                            new InConfDialog(mContext).show();
                        }
                    } else if (codedContent.contains("MeetMode")) {
                        if (NetUtil.getNetStatus(mContext)) {
                            int start = codedContent.indexOf("/", 12) + 1;
                            int end = codedContent.indexOf("?");
                            if (end < start) {
                                ToastUtil.toastShortMessage(getString(R.string.saoyisao_tishi));
                            } else {
                                KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), codedContent.substring(start, end));
                            }
                        } else {
                            new InConfDialog(mContext).show();
                        }
                    } else {
                        ToastUtil.toastShortMessage(getString(R.string.saoyisao_tishi));
                    }
                }
                break;
        }
    }

    public Map<String, String> getParameters(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null || "".equals(url.trim())) {
            return map;
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] strArr = url.split("[?]");
        if (strArr.length != 2 || "".equals(strArr[1].trim())) {
            return map;
        }
        String[] queryParam = strArr[1].split("&");
        if (queryParam == null || queryParam.length == 0) {
            return map;
        }
        for (int i = 0; i < queryParam.length; i++) {
            if (queryParam[i] == null || !queryParam[i].trim().contains("=")) {
                continue;
            }
            String[] attr = queryParam[i].split("=");
            if (attr.length == 1) {
                map.put(attr[0], "");
            } else if (attr.length == 2 && !"".equals(attr[0].trim())) {
                map.put(attr[0], attr[1]);
            }
        }
        return map;
    }


    @Override
    public void onError(String e) {

    }


    @Override
    public void onGetHomeManagerSuccess(HomeManagerBean baseBean) {
        homeManagerAdapter.setNewData(baseBean.getData());
    }
}

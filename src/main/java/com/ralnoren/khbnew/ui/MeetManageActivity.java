package com.ralnoren.khbnew.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.LocalContactBean;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.ShareErweimaFragment;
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
import com.mob.MobSDK;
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

public class MeetManageActivity extends BaseActivity implements UpdateLocalContactView, GetHomeManagerView {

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
    private ConfPresenter confPresenter;
    private ContactPresenter mUpateLocalContactPresenter;
    int tag = -1;

    @Override
    public void onResume() {
        super.onResume();
        // 检查网络
        if (NetUtil.getNetStatus(mContext)) {
            tvNet.setVisibility(View.GONE);
        } else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_manage);
        ButterKnife.bind(this);

        mUpateLocalContactPresenter = new ContactPresenter(mContext, this);

        confPresenter = new ConfPresenter(mContext, this);
        confPresenter.home_index(SpUtils.getToken(mContext));

        initLayout();
        //设置默认fragmen
        setDefaultFragment();

    }


    private void setDefaultFragment() {

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyMeetingFragment();
        beginTransaction.replace(R.id.frame_layout1, fragment);
        beginTransaction.commitAllowingStateLoss();


    }

    private void initLayout() {

        if ("public".equals(SpUtils.getcloudversion(mContext))) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            homeAdapter = new HomeAdapter(R.layout.item_home, mContext, getSupportFragmentManager());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeAdapter = new HomeAdapter(R.layout.item_home_private, mContext, getSupportFragmentManager());
        }
        recyclerView.setAdapter(homeAdapter);
        List<HomeBean> list = new ArrayList<>();
        if (SpUtils.getSwitches(mContext).isStart_meeting()) {
            HomeBean bean = new HomeBean();
            if (getPackageName().equals("com.ralnoren.khb")) {
                bean.setIcon_id(R.drawable.icon_home_start_meeting_khb);
            } else {
                bean.setIcon_id(R.drawable.icon_home_start_meeting);
            }
            bean.setName(getString(R.string.start_conf));
            bean.setType("start_conf");
            list.add(bean);
        }
        if (SpUtils.getSwitches(mContext).isJoin_meeting()) {
            HomeBean bean = new HomeBean();
            if (getPackageName().equals("com.ralnoren.khb")) {
                bean.setIcon_id(R.drawable.icon_home_join_meet_khb);
            } else {
                bean.setIcon_id(R.drawable.icon_home_join_meet);
            }
            bean.setName(getString(R.string.join_conf));
            bean.setType("join_conf");
            list.add(bean);
        }
        if (SpUtils.getSwitches(mContext).isArrange_meeting()) {
            HomeBean bean = new HomeBean();
            if (getPackageName().equals("com.ralnoren.khb")) {
                bean.setIcon_id(R.drawable.icon_home_apply_meet_khb);
            } else {
                bean.setIcon_id(R.drawable.icon_home_apply_meet);
            }
            bean.setName(getString(R.string.schedule_));
            bean.setType("apply_meet");
            list.add(bean);
        }
        if ("com.ralnoren.khb".equals(this.mContext.getApplicationInfo().processName)) {
            HomeBean bean = new HomeBean();
            if (getPackageName().equals("com.ralnoren.khb")) {
                bean.setIcon_id(R.drawable.icon_conf_mode_khb);
            } else {
                bean.setIcon_id(R.drawable.icon_conf_mode);
            }
            bean.setName(getString(R.string.more_meeting));
            bean.setType("conf_mode");
            list.add(bean);
        }
        homeAdapter.setNewData(list);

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
        homeManagerAdapter = new HomeManagerAdapter(R.layout.item_home_manager, mContext, this);
        recyclerView1.setAdapter(homeManagerAdapter);
    }

    private void showPopWindow() {
        WindowManager wm = (WindowManager) MobSDK.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.layout_add_popupwindow, null);
        RecyclerView popRecyclerView = view.findViewById(R.id.recycler_view);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<HomeMoreBean> list = new ArrayList<>();
        list.add(new HomeMoreBean(getString(R.string.lxkf), R.drawable.icon_home_kefu_pop, "lxkf"));
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            list.add(new HomeMoreBean(getString(R.string.share_download_link), R.drawable.icon_home_share_pop, "downlink"));
        }
        if (SpUtils.getSwitches(mContext).getAddressbook_show().isInvite()) {
            list.add(new HomeMoreBean(getString(R.string.invite_use), R.drawable.icon_home_invite_use, "invite_use"));
        }
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            list.add(new HomeMoreBean(getString(R.string.add_friends), R.drawable.add_friends, "addfriends"));
        }
        list.add(new HomeMoreBean(getString(R.string.scan_it), R.drawable.saoyisao, "scan_it"));
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            list.add(new HomeMoreBean(getString(R.string.cast_screen), R.drawable.cast_screen, "cast_screen"));
            list.add(new HomeMoreBean(getString(R.string.create_live), R.drawable.create_live, "create_live"));
        }
        view.measure(0, 0);
        int num = width / 3 * 2;
        final PopupWindow window = new PopupWindow(view,
                num, ViewGroup.LayoutParams.WRAP_CONTENT);
        HomeMoreAdapter adapter = new HomeMoreAdapter(R.layout.item_home_more, list);
        popRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            window.dismiss();
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            switch (((HomeMoreBean) adapter1.getItem(position)).getType()) {
                case "invite_use":
                    ((BaseActivity) mContext).setOnLocalContactListener(() ->
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (SpUtils.getSwitches(mContext).getAddressbook_show().isContacts()) {
                                        if (TextUtils.isEmpty(SpUtils.getLocalContact(mContext))) {
                                            getLocalContact();
                                        }
                                    }
                                    if (APPUtil.isTabletDevice(mContext)) {
                                        if (tag != 2) {
                                            BaseFragment fragment = new LocalContactListFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("flag", "click");
                                            bundle.putString("title", getString(R.string.invite_use));
                                            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, bundle);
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
                            }).start()
                    );
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        ((BaseActivity) mContext).initLocalContactPermissions();
                    }
                    break;
                case "scan_it":
                    Intent intent = new Intent(this.mContext, CaptureActivity.class);
                    /*zxingConfig是配置类*/
                    ZxingConfig config = new ZxingConfig();
                    config.setReactColor(R.color.mainColor);
                    config.setFrameLineColor(R.color.mainColor);
                    config.setScanLineColor(R.color.mainColor);
                    config.setFullScreenScan(false);//只在扫描框中扫描
                    config.setShowbottomLayout(false);//不显示底部布局
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, 1);
                    break;
                case "downlink":
                    if (APPUtil.isTabletDevice(mContext)) {
                        if (tag != 6) {
                            BaseFragment shareErweimaFragment = new ShareErweimaFragment();
                            FragmentManagerUtil.addFragment(getSupportFragmentManager(), shareErweimaFragment.getClass(), HomeAllFragment.id, null);
                            tag = 6;
                        }
                    } else {
                        Intent intent1 = new Intent(mContext, NextActivity.class);
                        intent1.putExtra("tag", "ShareErweimaFragment");
                        startActivity(intent1);
                    }
                    break;
                case "addfriends":

                case "cast_screen":

                case "create_live":
                    ToastUtils.showShort(mContext, "功能即将开通");
                    break;
                case "lxkf":
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(CommonDataUrl.getMainUrl());
                    intent1.setData(content_url);
                    startActivity(intent1);
                    break;
            }

        });

        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        mHeaderView.getRightAction().getLocationOnScreen(location);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        /**设置菜单展示*/
        window.setOnDismissListener(() -> backgroundAlpha(1f));
        window.showAsDropDown(mHeaderView.getRightImg(), -num + mHeaderView.getRightImg().getMeasuredWidth(), 0);

        backgroundAlpha(0.4f);

    }

    public void getLocalContact() {
        List<LocalContactBean> contactInfos = new ArrayList<LocalContactBean>();
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int contractID = cursor.getInt(0);
                uri = Uri.parse("content://com.android.contacts/contacts/" + contractID + "/data");
                Cursor cursor1 = resolver.query(uri, new String[]{"mimetype", "data1", "data2"}, null, null, null);
                LocalContactBean localContactBean = new LocalContactBean();
                while (cursor1.moveToNext()) {
                    String data = cursor1.getString(cursor1.getColumnIndex("data1"));
                    String mimetype = cursor1.getString(cursor1.getColumnIndex("mimetype"));
                    if ("vnd.android.cursor.item/name".equals(mimetype)) {
                        //姓名
                        localContactBean.setNickname(data);
                    } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                        localContactBean.setMobile(data);
                    }
                }
                contactInfos.add(localContactBean);
                cursor1.close();
            }
            cursor.close();
            Gson gson = new Gson();
            if (contactInfos.size() > 0) {
                String json = gson.toJson(contactInfos);
                SpUtils.saveLocalContact(mContext, json);
                mUpateLocalContactPresenter.updateLocalContact(SpUtils.getToken(mContext), json);
            } else
                SpUtils.saveLocalContact(mContext, "");
        }
    }

    @Override
    public void onUpdateLocalContactSuccess(BaseBean bean) {
        LogUtils.e("《---------------------end_upload contract list " + bean.getMsg());
    }

    @Override
    public void onUpdateLocalContactError(String msg) {
        SpUtils.saveLocalContact(mContext, "");
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (content.contains("joinmeeting")) {
                    if (NetUtil.getNetStatus(mContext)) {
                        KhbManager.startConf((FragmentActivity) mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), "");
                    } else {
                        new InConfDialog(mContext).show();
                    }
                } else if (content.contains("room")) {
                    //房间号
                    if (NetUtil.getNetStatus(mContext)) {
                        Map<String, String> parameters = getParameters(content);
                        KhbManager.startConf((FragmentActivity) mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), parameters.get("roomId"));
                    } else {
                        new InConfDialog(mContext).show();
                    }

                } else if (content.contains("MeetMode")) {
                    //房间号
                    if (NetUtil.getNetStatus(mContext)) {
                        int start = content.indexOf("/", 12) + 1;
                        int end = content.indexOf("?");
                        if (end < start) {
                            ToastUtil.toastShortMessage(getString(R.string.saoyisao_tishi));
                        } else {
                            KhbManager.startConf((FragmentActivity) mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), content.substring(start, end));
                        }
                    } else {
                        new InConfDialog(mContext).show();
                    }

                } else {
                    ToastUtil.toastShortMessage(getString(R.string.saoyisao_tishi));
                }
            }
        }

    }

    /**
     * 根据传过来的url 得到参数集合
     *
     * @param url
     * @return
     */
    public Map<String, String> getParameters(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (null == url || "".equals(url.trim())) {
            return map;
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] array = url.split("[?]");
        //如果 array 的长度不等于 2，那么说明没有传值
        if (array.length != 2 || "".equals(array[1].trim())) {
            return map;
        }
        String keyValues = array[1];
        //获取参数，先根据 & 分组，然后每根 = 分组
        String[] param = keyValues.split("&");
        if (null == param || param.length == 0) {
            return map;
        }
        for (int i = 0; i < param.length; i++) {
            if (null != param[i] && param[i].trim().contains("=")) {
                String[] keyValue = param[i].split("=");
                //只有键没有值时存空串；键为空时忽略
                if (keyValue.length == 1) {
                    map.put(keyValue[0], "");
                } else if (keyValue.length == 2 && !"".equals(keyValue[0].trim())) {
                    map.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return map;
    }

    @Override
    public void onGetHomeManagerSuccess(HomeManagerBean bean) {
        homeManagerAdapter.setNewData(bean.getData());
    }
}

package com.ralnoren.khbnew.ui.home_all;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.LocalContactBean;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeManagerAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;
import com.ralnoren.khbnew.view.contact.UpdateLocalContactView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The home tab of the phone: the conference buttons the web API enables ("index_conf": start, join, arrange a
 * conference, ...), the service buttons ("service_conf", up to five in the bottom row) and the managed items of the
 * home page (home_index); the header's right button invites contacts to the app.
 */
public class HomeFragment extends BaseFragment implements GetHomeManagerView, UpdateLocalContactView {

    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.tv_b_1)
    TextView tvb1;
    @BindView(R.id.tv_b_2)
    TextView tvb2;
    @BindView(R.id.tv_b_3)
    TextView tvb3;
    @BindView(R.id.tv_b_4)
    TextView tvb4;
    @BindView(R.id.tv_b_5)
    TextView tvb5;
    @BindView(R.id.img_b_1)
    ImageView imgb1;
    @BindView(R.id.img_b_2)
    ImageView imgb2;
    @BindView(R.id.img_b_3)
    ImageView imgb3;
    @BindView(R.id.img_b_4)
    ImageView imgb4;
    @BindView(R.id.img_b_5)
    ImageView imgb5;
    @BindView(R.id.ll_b)
    LinearLayout llb;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /** the screen last opened beside the list on a tablet (2: invite contacts) */
    int tag = -1;
    private ConfPresenter confPresenter;
    private ContactPresenter mUpateLocalContactPresenter;
    private HomeManagerAdapter homeManagerAdapter;

    /** The home page's buttons by the names the web API gives them. */
    private static final String[][] TYPES = {{"开始会议", "start_conf"}, {"加入会议", "join_conf"}, {"安排会议", "apply_meet"},
            {"发起直播", "conf_fqzb"}, {"会议文件", "conf_hywj"}, {"录像", "conf_lx"}, {"云盘", "conf_yp"}, {"PTT对讲", "conf_ppt"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        confPresenter = new ConfPresenter(mContext, this);
        mUpateLocalContactPresenter = new ContactPresenter(mContext, this);
        initLayout();
        confPresenter.home_index(SpUtils.getToken(mContext));
        mRefreshLayout.setOnRefreshListener(() -> confPresenter.home_index(SpUtils.getToken(mContext)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvNet.setVisibility(NetUtil.getNetStatus(mContext) ? View.GONE : View.VISIBLE);
    }

    private void initLayout() {
        HomeAdapter homeAdapter;
        if ("public".equals(SpUtils.getcloudversion(mContext))) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            homeAdapter = new HomeAdapter(R.layout.item_home, mContext, getActivity().getSupportFragmentManager());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeAdapter = new HomeAdapter(R.layout.item_home_private, mContext, getActivity().getSupportFragmentManager());
        }
        recyclerView.setAdapter(homeAdapter);
        if (KHBApplication.getApp().getIndexConfList() == null) {
            KHBApplication.getApp().setIndexConfList(new ArrayList<>());
        }
        if (KHBApplication.getApp().getServerConfList() == null) {
            KHBApplication.getApp().setServerConfList(new ArrayList<>());
        }
        List<HomeBean> homeBeans = new ArrayList<>();
        for (CloudVersionBean.DataBean.IndexConf conf : KHBApplication.getApp().getIndexConfList()) {
            for (String[] type : TYPES) {
                if (type[0].equals(conf.getRemark())) {
                    HomeBean homeBean = new HomeBean();
                    homeBean.setName(conf.getRemark());
                    homeBean.setConfUrl(conf.getIcon());
                    homeBean.setType(type[1]);
                    homeBeans.add(homeBean);
                }
            }
        }
        homeAdapter.setNewData(homeBeans);

        List<CloudVersionBean.DataBean.IndexConf> services = KHBApplication.getApp().getServerConfList();
        LinearLayout[] lls = {ll1, ll2, ll3, ll4, ll5};
        TextView[] tvs = {tvb1, tvb2, tvb3, tvb4, tvb5};
        ImageView[] imgs = {imgb1, imgb2, imgb3, imgb4, imgb5};
        llb.setVisibility(services.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < lls.length; i++) {
            if (i < services.size()) {
                lls[i].setVisibility(View.VISIBLE);
                tvs[i].setText(services.get(i).getRemark());
                Glide.with(mContext).load(PictrueUtils.getImageUrl(services.get(i).getIcon())).into(imgs[i]);
            } else {
                lls[i].setVisibility(View.GONE);
            }
        }

        mHeaderView.setRightImageRes(R.drawable.invite_contant);
        mHeaderView.setHeader(getString(R.string.home_page)).setRightImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // invite contacts, once the contacts may be read
                ((BaseActivity) mContext).setOnLocalContactListener(() -> new Thread(new InviteContacts(HomeFragment.this)).start());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity) mContext).initLocalContactPermissions();
                }
            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        homeManagerAdapter = new HomeManagerAdapter(R.layout.item_home_manager, mContext, getActivity());
        recyclerView1.setAdapter(homeManagerAdapter);
    }

    /** Reads the phone's contacts, keeps them and sends them to the web API. */
    void getLocalContact() {
        List<LocalContactBean> localContactBeans = new ArrayList<>();
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse("content://com.android.contacts/contacts"), new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String contactID = cursor.getInt(cursor.getColumnIndex("_id")) + "";
            Cursor rs = contentResolver.query(Uri.parse("content://com.android.contacts/contacts/" + contactID + "/data"),
                    new String[]{"mimetype", "data1", "data2"}, null, null, null);
            LocalContactBean localContactBean = new LocalContactBean();
            while (rs != null && rs.moveToNext()) {
                String data1 = rs.getString(rs.getColumnIndex("data1"));
                String mimetype = rs.getString(rs.getColumnIndex("mimetype"));
                if ("vnd.android.cursor.item/name".equals(mimetype)) {
                    localContactBean.setNickname(data1);
                } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                    localContactBean.setMobile(data1);
                }
            }
            if (rs != null) {
                rs.close();
            }
            localContactBeans.add(localContactBean);
        }
        cursor.close();
        String items = localContactBeans.isEmpty() ? "" : new Gson().toJson(localContactBeans);
        SpUtils.saveLocalContact(mContext, items);
        if (!localContactBeans.isEmpty()) {
            mUpateLocalContactPresenter.updateLocalContact(SpUtils.getToken(mContext), items);
        }
    }

    @Override
    public void onGetHomeManagerSuccess(HomeManagerBean homeManagerBean) {
        mRefreshLayout.setRefreshing(false);
        homeManagerAdapter.setNewData(homeManagerBean.getData());
    }

    @Override
    public void onUpdateLocalContactSuccess(BaseBean updateLocalContactBean) {
    }

    @Override
    public void onUpdateLocalContactError(String msg) {
        SpUtils.saveLocalContact(mContext, "");
    }

    @Override
    public void onError(String msg) {
        mRefreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }

    private static class InviteContacts implements Runnable {
        private final HomeFragment homeFragment;

        InviteContacts(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
        public void run() {

            if (SpUtils.getSwitches(homeFragment.mContext).getAddressbook_show().isContacts() && TextUtils.isEmpty(SpUtils.getLocalContact(homeFragment.mContext))) {
                homeFragment.getLocalContact();
            }
            if (APPUtil.isTabletDevice(homeFragment.mContext)) {


                if (homeFragment.tag != 2) {
                    LocalContactListFragment contactListFragment = new LocalContactListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "click");
                    bundle.putString("title", homeFragment.getString(R.string.invite_use));
                    FragmentManagerUtil.replaceFragment(homeFragment.getActivity().getSupportFragmentManager(),
                            contactListFragment.getClass(), ContactAllFragment.id, bundle);
                    homeFragment.tag = 2;
                }
            } else {

                Intent intent = new Intent(homeFragment.mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag", "click");
                bundle.putString("title", homeFragment.getString(R.string.invite_use));
                intent.putExtras(bundle);
                intent.putExtra("tag", "LocalContactListFragment");
                homeFragment.startActivity(intent);


            }
        }
    }
}

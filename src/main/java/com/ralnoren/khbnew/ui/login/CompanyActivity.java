/*
 * Lets the user pick one company from a list fetched with a token from the intent, then switch to
 * it and enter the app. Each time the screen resumes, UserInfoPresenter is asked for the
 * companies, and getQueryCompanySuccess fills the adapter with the first entry preselected.
 * Tapping a row selects it and clears the rest. The confirm button sends the selected company's id
 * to changecompany, and getCompanySuccess then saves the returned user and company fields through
 * SpUtils, opens a home screen chosen by global flags and closes this screen. Errors from either
 * request are shown as a toast.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.adapter.CompanyAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.CompanyView;
import com.ralnoren.khbnew.view.userinfo.QueryCompanyView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.HashMap;

/**
 * The activity is both views the presenter reports to, so list results, switch results and errors
 * all arrive on this one object.
 */
public class CompanyActivity extends BaseActivity implements QueryCompanyView, CompanyView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CompanyAdapter companyAdapter;

    private UserInfoPresenter userInfoPresenter;

    /**
     * Read once from the "token" intent extra; it is reused for both presenter calls and stored
     * with the user info after a switch. A missing extra leaves it null, and it is passed on
     * unchanged.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get their own layout, and both layouts must contain header_view, recycler_view
        // and nbutton, because the binding looks them up as required views.
        if(APPUtil.isTabletDevice(mContext)){
            setContentView(R.layout.activity_company_pad);
        }else{
            setContentView(R.layout.activity_company);
        }

        // Binding has to run after setContentView so the views exist, and before initView, which
        // uses headerView and recyclerView.
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("token");
        userInfoPresenter = new UserInfoPresenter(this, this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again every time the screen returns to the foreground. Each result
        // replaces the adapter data and resets the selection to the first row.
        userInfoPresenter.querycompany(token, "1", "");
    }

    private void initView() {
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow closes the screen through AppManager; the right button has no
                // action.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader("选择账号");
        companyAdapter = new CompanyAdapter(R.layout.item_select_company,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(companyAdapter);

        LayoutInflater.from(mContext).inflate(R.layout.head_company, null);
        // Single-choice rule: the tapped row is marked selected and every other row is cleared.
        // For example, with three rows and position 2 tapped, the flags become false, false, true.
        // The whole list is then redrawn so old marks disappear.
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    ((QueryCompanyBean.CompanyListBean) adapter.getData().get(i)).setSelect(true);
                } else {
                    ((QueryCompanyBean.CompanyListBean) adapter.getData().get(i)).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.nbutton})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.nbutton:
                boolean isselect = false;
                // Scans every row, and each selected row triggers a changecompany call with type
                // "2" and its company id turned into a string.
                for (int i = 0; i < companyAdapter.getData().size(); i++) {
                    if (((QueryCompanyBean.CompanyListBean) companyAdapter.getData().get(i)).isSelect()) {
                        isselect = true;
                        userInfoPresenter.changecompany(token, "2", ((QueryCompanyBean.CompanyListBean) companyAdapter.getData().get(i)).getCompany_id()+"");
                    }
                }
                // With an empty list or no row selected, no request is sent and a toast asks the
                // user to choose a company.
                if (!isselect){
                    ToastUtils.showShort(mContext, getResources().getString(R.string.select_company));
                }
                break;
        }
    }

    @Override
    public void getQueryCompanySuccess(QueryCompanyBean companyBean) {
        // Preselects the first company so confirming works without a tap; an empty list leaves
        // nothing selected.
        if (companyBean.getData().size()>0){
            companyBean.getData().get(0).setSelect(true);
        }
        companyAdapter.setNewData(companyBean.getData());
    }

    @Override
    public void getCompanySuccess(LoginUserBean loginUserBean) {
        LoginUserBean.DataBean data = loginUserBean.getData();
        UserInfoBean userInfoBean = data.getUser_info();
        // The user fields and the token are flattened into one string map so SpUtils can save them
        // in a single call; the company fields are added below.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", userInfoBean.getUid());
        hashMap.put("mobile", userInfoBean.getMobile());
        hashMap.put("nickname", userInfoBean.getNickname());
        hashMap.put("username", userInfoBean.getUsername());
        hashMap.put("email", userInfoBean.getEmail());
        hashMap.put("avatar", userInfoBean.getAvatar());
        hashMap.put("selfConf", userInfoBean.getSelf_conf());
        hashMap.put("confName", userInfoBean.getConf_name());
        hashMap.put("liveConf", userInfoBean.getLive_conf());
        hashMap.put("liveConfUrl", userInfoBean.getLive_conf_url());
        hashMap.put("liveConfName", userInfoBean.getLive_conf_name());
        hashMap.put("intercomConf", userInfoBean.getIntercom_conf());
        hashMap.put("intercomConfName", userInfoBean.getIntercom_conf_name());
        hashMap.put("position", userInfoBean.getPosition());
        hashMap.put("company_serial", userInfoBean.getCompany_serial());
        hashMap.put("userSig", userInfoBean.getUserSig());
        hashMap.put("token", token);

        // Company info must be present in the response, since its getters are called without a
        // null check.
        UserInfoBean.CompanyListBean companyListBean = data.getCompany_info();
        hashMap.put("company_conf", companyListBean.getCompany_conf());
        hashMap.put("normal_password", companyListBean.getNormal_password());
        hashMap.put("company_name", companyListBean.getCompany_name());
        hashMap.put("role", companyListBean.getRole());
        hashMap.put("is_pay", companyListBean.getIs_pay());
        hashMap.put("company_id", companyListBean.getCompany_id());
        // is_owner is saved with a separate call rather than through the map.
        SpUtils.saveUserInfo(mContext, "is_owner", companyListBean.getIs_owner());
        SpUtils.saveUserInfo(mContext, hashMap);
        // The home screen is chosen by flags checked in order: ISZHIFA, then ISPAD, then
        // ISSHUIWUJU, with MainActivity as the fallback. For example, if ISZHIFA is false and
        // ISPAD is true, PadMainActivity opens whatever ISSHUIWUJU holds.
        if (KHBApplication.ISZHIFA) {
            startActivity(new Intent(this, ZhifaMainActivity.class));
        } else {
            if (CommonDataUrl.ISPAD) {
                startActivity(new Intent(this, PadMainActivity.class));
            } else {
                if (CommonDataUrl.ISSHUIWUJU){//税务局登录
                    startActivity(new Intent(mContext,ShuiWuJuActivity.class));
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        }
        // Closes this screen through AppManager once the next one has been started.
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}

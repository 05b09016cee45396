/*
 * Shows the companies on the signed-in account and lets the user switch to another one.
 * onCreateView binds the views and creates a presenter that reports back to this fragment, and
 * initView asks that presenter for the company list. getQueryCompanySuccess marks the entry whose
 * id matches the stored current company and fills the adapter. Tapping an unmarked entry opens a
 * confirm dialog whose yes button asks the presenter to switch. getCompanySuccess then writes the
 * returned user and company fields to local storage and opens the main screen for the running
 * edition, while failures of either request reach onError as a toast.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.my_all.adapter.SelectCompanyAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.dialog.ChangeCompanyDialog;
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
import java.util.List;

/**
 * 描述: 选择公司
 */
public class SelectCompanyFragment extends BaseFragment implements QueryCompanyView, CompanyView {
    /**
     * Log tag, used when logging the stored current company id before the rows are marked.
     */
    private static final String TAG = "SelectCompanyFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the company rows; getQueryCompanySuccess swaps in the marked list with setNewData, and
     * the click handler reads the select flag from its data.
     */
    private SelectCompanyAdapter selectCompanyAdapter;//选择公司适配器

    /**
     * Built in onCreateView with this fragment as its view, so results come back through
     * getQueryCompanySuccess, getCompanySuccess and onError.
     */
    private UserInfoPresenter userInfoPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_select_company, container, false);
        ButterKnife.bind(this, view);

        userInfoPresenter = new UserInfoPresenter(mContext, this);

        initView();
        return view;
    }

    //初始化视图
    private void initView() {
        // Only phones get the back arrow; on a tablet the header shows just its title.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            // Closes the current activity through AppManager, leaving the company
                            // list.
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        headerView.setHeader(getString(R.string.switching_company));

        //获取账户下公司列表
        userInfoPresenter.querycompany(SpUtils.getToken(mContext), "1", "");

        //初始化列表
        selectCompanyAdapter = new SelectCompanyAdapter(R.layout.item_select_company);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectCompanyAdapter);
        //添加head
        selectCompanyAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.head_select_company, null));
        //item点击
        selectCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row already marked selected is the current company, so tapping it does nothing;
            // any other row asks for confirmation first.
            if (!((QueryCompanyBean.CompanyListBean) adapter.getData().get(position)).isSelect()) {//切换非当前选中公司时，弹出切换公司框
                ChangeCompanyDialog dialog = new ChangeCompanyDialog(mContext, ((QueryCompanyBean.CompanyListBean) adapter.getData().get(position)).getCompany_name());
                //确定
                dialog.setYesOnclickListener(() -> {
                    dialog.dismiss();
                    // The dialog is closed first; the id is turned into a string by concatenation,
                    // so 12 is sent as "12" along with the stored token, and the outcome arrives
                    // later through getCompanySuccess or onError.
                    userInfoPresenter.changecompany(SpUtils.getToken(mContext), "2", "" + ((QueryCompanyBean.CompanyListBean) adapter.getData().get(position)).getCompany_id());
                });
                //取消
                dialog.setNoOnclickListener(() -> dialog.dismiss());
                //展示
                dialog.show();
            }
        });
    }

    //查询公司列表成功
    @Override
    public void getQueryCompanySuccess(QueryCompanyBean data) {
        //解析bean，获取公司列表字段
        List<QueryCompanyBean.CompanyListBean> list = data.getData();
        Log.i(TAG, SpUtils.getUserInfo(mContext).getCompany_list().getCompany_id());
        //遍历集合判断公司id与当前登录公司id一致时，设置标记选中，否则设置非选中
        for (int i = 0; i < list.size(); i++) {
            // The stored id is a string and the row id becomes one by concatenation, so a row with
            // id 12 is marked only when the stored value is exactly "12". Every other row is
            // unmarked, which leaves at most one marked row when the ids are distinct.
            if (SpUtils.getUserInfo(mContext).getCompany_list().getCompany_id().equals("" + list.get(i).getCompany_id())) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        // Replaces the adapter rows with the marked list, so later taps test the new flags.
        selectCompanyAdapter.setNewData(list);
    }

    //切换公司成功
    @Override
    public void getCompanySuccess(LoginUserBean data) {
        LoginUserBean.DataBean loginbean = data.getData();
        /***********************用户信息******************************************************/
        UserInfoBean userinfobean = loginbean.getUser_info();
        // Collects the fields written by the single saveUserInfo call below. The token is not
        // taken from the response; the stored one is copied back in.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userinfobean.getUid());
        map.put("mobile", userinfobean.getMobile());
        map.put("nickname", userinfobean.getNickname());
        map.put("username", userinfobean.getUsername());
        map.put("email", userinfobean.getEmail());
        map.put("avatar", userinfobean.getAvatar());
        map.put("selfConf", userinfobean.getSelf_conf());
        map.put("confName", userinfobean.getConf_name());
        map.put("liveConf", userinfobean.getLive_conf());
        map.put("liveConfUrl", userinfobean.getLive_conf_url());
        map.put("liveConfName", userinfobean.getLive_conf_name());
        map.put("intercomConf", userinfobean.getIntercom_conf());
        map.put("intercomConfName", userinfobean.getIntercom_conf_name());
        map.put("position", userinfobean.getPosition());
        //增加企业版
        map.put("company_serial", userinfobean.getCompany_serial());
        //保存usersig
        map.put("userSig", userinfobean.getUserSig());
        //保存token
        map.put("token", SpUtils.getToken(mContext));
        //当前公司信息
        UserInfoBean.CompanyListBean defaulecompanylist = loginbean.getCompany_info();
        // Company fields come from company_info of the switch response, not from the earlier login
        // data.
        map.put("company_conf", defaulecompanylist.getCompany_conf());
        map.put("normal_password", defaulecompanylist.getNormal_password());
        map.put("company_name", defaulecompanylist.getCompany_name());
        map.put("role", defaulecompanylist.getRole());
        map.put("is_pay", defaulecompanylist.getIs_pay());
        map.put("company_id", defaulecompanylist.getCompany_id());
        //保存是否是公司拥有者
        SpUtils.saveUserInfo(mContext, "is_owner", Integer.valueOf(defaulecompanylist.getIs_owner()));

        // Saves every collected string field in one call. is_owner was saved just before through
        // its own call because it is stored as an Integer, and Integer.valueOf throws
        // NumberFormatException if that string is not a whole number.
        SpUtils.saveUserInfo(mContext, map);
        //跳转到主页面
        if (KHBApplication.ISZHIFA) {//执法版跳转至ZhifaMainActivity
            // Edition flags are tested in order, so when ISZHIFA is set the other two are not
            // consulted, and MainActivity opens only when all three are false.
            startActivity(new Intent(mContext, ZhifaMainActivity.class));
        } else if (CommonDataUrl.ISPAD) {//PAD版跳转至PadMainActivity
            startActivity(new Intent(mContext, PadMainActivity.class));
        } else if (CommonDataUrl.ISSHUIWUJU) {
            startActivity(new Intent(mContext, ShuiWuJuActivity.class));
        } else {//默认版本
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    //失败/错误信息
    @Override
    public void onError(String errorinfo) {
        // Either failed request, list or switch, ends here as an error toast; this method changes
        // neither the list nor stored data.
        ToastUtils.showErrorStatus(mContext, errorinfo);
    }
}

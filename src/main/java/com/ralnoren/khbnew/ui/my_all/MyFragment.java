/*
 * The "My" tab screen inflates the profile and settings layout, shows or hides menu rows from
 * stored switches, the cloud version and the app package, and fills the header from stored user
 * info. On each resume it asks PayPresenter for the current plan, and the answer comes back
 * through onPlanListSuccess or onError. Row taps either swap a detail fragment into the
 * MyAllFragment.id container on tablet devices or start NextActivity with a "tag" extra that names
 * the page. The tag field is shared by all tablet branches. The presenter must be created in
 * onCreateView before onResume uses it.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.ui.home_all.HomeFindFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.login.register.RegisterFristActivity;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

/**
 * Implementing CurrentPlanView lets PayPresenter report the plan request result back to this
 * fragment.
 */
public class MyFragment extends BaseFragment implements CurrentPlanView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv_plan)
    ImageView ivPlan;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_xuni_acount)
    TextView tvXuNiAccount;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.rl_cloud_space)
    RelativeLayout rlCloudSpace;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.view_cloud_space)
    View viewCloudSpace;
    @BindView(R.id.view_setting)
    View viewSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.view_find)
    View viewFind;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.view_sjtxl)
    View viewSjtxl;
    @BindView(R.id.rl_sjtxl)
    RelativeLayout rlSjtxl;

    // On tablets: which detail page is currently shown, so it is not replaced again
    private int tag =-1;
    /**
     * Created in onCreateView and used on every onResume, so onResume relies on onCreateView
     * having run first.
     */
    private PayPresenter currentPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before any use of the bound fields below, since each of them is null
        // until this call.
        ButterKnife.bind(this, view);
        // Passing this as the view means the plan results arrive in onPlanListSuccess or onError.
        currentPresenter = new PayPresenter(mContext,this);
        headerView.setHeader(getString(R.string.my_));
        // The back arrow is added only when CommonDataUrl.ISPAD is set, which is a different check
        // from the APPUtil.isTabletDevice test used for navigation.
        if (CommonDataUrl.ISPAD) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    // Going back pops the activity's fragment back stack instead of finishing
                    // anything.
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }

                // The right header button is left with no action.
                @Override
                public void onRightClick() {

                }
            });
        }
        // These two views are hidden on every creation, and nothing in this class makes them
        // visible again.
        llOther.setVisibility(View.GONE);
        ivPlan.setVisibility(View.GONE);
        // Settings shows if either condition holds. For example, a cloud version of "public" with
        // the language switch off still shows it, and calling equals on the constant keeps a null
        // version from throwing.
        if ("public".equals(SpUtils.getcloudversion(mContext))|| SpUtils.getSwitches(mContext).isMany_languages()) {
            rlSetting.setVisibility(View.VISIBLE);
            viewSetting.setVisibility(View.VISIBLE);
        }else{
            rlSetting.setVisibility(View.GONE);
            viewSetting.setVisibility(View.GONE);
        }
        // The cloud space row and its divider follow the cloud_space switch together.
        if(SpUtils.getSwitches(mContext).isCloud_space()){
            rlCloudSpace.setVisibility(View.VISIBLE);
            viewCloudSpace.setVisibility(View.VISIBLE);
        }else {
            rlCloudSpace.setVisibility(View.GONE);
            viewCloudSpace.setVisibility(View.GONE);
        }
        // One find switch controls two rows, find and sjtxl, along with both of their dividers.
        if(SpUtils.getSwitches(mContext).isFind()){
            viewFind.setVisibility(View.VISIBLE);
            rlFind.setVisibility(View.VISIBLE);
            viewSjtxl.setVisibility(View.VISIBLE);
            rlSjtxl.setVisibility(View.VISIBLE);
        }else {
            viewFind.setVisibility(View.GONE);
            rlFind.setVisibility(View.GONE);
            viewSjtxl.setVisibility(View.GONE);
            rlSjtxl.setVisibility(View.GONE);
        }

        // These app variants hide the terminal entries and the second plan block
        if(getActivity().getPackageName().equals("com.ralnoren.rpmeet")
                ||getActivity().getPackageName().equals("com.ralnoren.jsykhb")
                ||getActivity().getPackageName().equals("com.ralnoren.khbwst")
                ||getActivity().getPackageName().equals("com.ralnoren.khbhy")){
            // This view is the local inflated layout, which shadows the bound field of the same
            // name. These rows have no bound field, so they are looked up by id.
            view.findViewById(R.id.rl_zhongduan).setVisibility(View.GONE);
            view.findViewById(R.id.rl_record2).setVisibility(View.GONE);
            view.findViewById(R.id.ll_plan_2).setVisibility(View.GONE);
            view.findViewById(R.id.view_zhongduan).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is re-read from stored user info on every resume, so edits made on another
        // screen show up when the user returns.
        getUseInfoMes();
        // The stored token goes with the request, and the result updates the plan texts
        // asynchronously through the callbacks below.
        currentPresenter.currentplan(SpUtils.getToken(mContext));
    }

    /**
     * Only the ids listed here are routed to this method; ids not in the list never reach the
     * switch.
     */
    @OnClick({R.id.rl_zhongduan,R.id.rl_feiyongjiankong,R.id.rl_server_center, R.id.rl_password_set, R.id.ll_header, R.id.rl_my_appointment,
            R.id.rl_live_hall, R.id.rl_follow, R.id.rl_my_activity, R.id.rl_plan, R.id.rl_record,R.id.rl_record2,
            R.id.rl_wallet, R.id.rl_find, R.id.rl_huiyuanfuli, R.id.rl_setting, R.id.rl_cloud_space, R.id.rl_sjtxl, R.id.iv_plan, R.id.rl_about})
    public void onViewClicked(View view) {
        Intent intent;
        // On a tablet device each branch replaces the pane only if tag differs from its own code,
        // then records that code. The codes are 0 profile, 1 plan, 2 bills, 3 wallet, 4 docs, 5
        // find, 6 settings, 7 HomeLook, 9 about, 10 server and 11 terminal history. Tapping wallet
        // twice replaces the pane once, with tag going from -1 to 3, and the second tap is
        // skipped. On phones every tap starts a new NextActivity.
        switch (view.getId()) {
            case R.id.ll_header:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=0){
                        UserInfoDetailsFragment fragment = new UserInfoDetailsFragment();
                        // No arguments are passed, so the details fragment starts with a null
                        // bundle.
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MyAllFragment.id, null);
                        tag=0;
                    }

                }else {
                    intent = new Intent(mContext, NextActivity.class);
                    // The string extra names the page that NextActivity should show.
                    intent.putExtra("tag", "UserInfoDetailsFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_password_set:
                // The password row reuses the registration screen with FLAG "forget" instead of
                // opening a separate screen.
                intent = new Intent(mContext, RegisterFristActivity.class);
                intent.putExtra("FLAG", "forget");
                startActivity(intent);
                break;
            case R.id.rl_my_appointment:
                // These rows only show a short toast and navigate nowhere.
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_live_hall:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_follow:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.rl_zhongduan:
            // Both rows fall through to the same device list activity.
            case R.id.rl_feiyongjiankong:
                startActivity(new Intent(getActivity(), ActivityZhinengList.class));
                break;
            case R.id.rl_my_activity:
                ToastUtils.showShort(mContext, "功能即将开通");
                break;
            case R.id.iv_plan:
            case R.id.rl_plan:

                // isLeft false goes to the plan page either as fragment arguments on tablets or as
                // intent extras on phones.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLeft", false);
                if(APPUtil.isTabletDevice(mContext)) {
                    if(tag!=1) {
                        PlanNewFragment planNewFragment = new PlanNewFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), planNewFragment.getClass(), MyAllFragment.id, bundle);
                        tag=1;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "PlanNewFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_huiyuanfuli:
                // The bundle is empty, so HomeLookFragment receives arguments but no keys.
                Bundle bundleIn = new Bundle();
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=7) {
                        HomeLookFragment lookFragment = new HomeLookFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), lookFragment.getClass(), MyAllFragment.id, bundleIn);
                        tag=7;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundleIn);
                    intent.putExtra("tag", "HomeLookFragment");
                    startActivity(intent);
                }
                break;

            case R.id.rl_sjtxl:
                // Like the other toast rows, this one does nothing more, even when the find switch
                // makes it visible.
                ToastUtils.showShort(mContext, "功能即将开通");
                break;

            case R.id.rl_record:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=2) {
                        HistoryBillFragment billFragment = new HistoryBillFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), billFragment.getClass(), MyAllFragment.id, null);
                        tag=2;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryBillFragment");
                    startActivity(intent);
                }
                break;

            case R.id.rl_record2:
                if(APPUtil.isTabletDevice(mContext)){
                    // Code 11 keeps this terminal history page apart from the bill history page,
                    // which uses code 2.
                    if(tag!=11) {
                        HistoryTerminalFragment billFragment = new HistoryTerminalFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), billFragment.getClass(), MyAllFragment.id, null);
                        tag=11;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HistoryTerminalFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_wallet:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=3) {
                        MyWalletFragment walletFragment = new MyWalletFragment();
                        // Each branch builds its own bundle with the same button_type "1", so the
                        // phone and tablet paths pass the same value.
                        Bundle bundleQ = new Bundle();
                        bundleQ.putString("button_type", "1");
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), walletFragment.getClass(), MyAllFragment.id, bundleQ);
                        tag=3;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    Bundle bundleS = new Bundle();
                    bundleS.putString("button_type", "1");
                    intent.putExtras(bundleS);
                    intent.putExtra("tag", "MyWalletFragment");
                    startActivity(intent);
                }
                break;

            case R.id.rl_find:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=5) {
                        HomeFindFragment findFragment = new HomeFindFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), findFragment.getClass(), MyAllFragment.id, null);
                        tag=5;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeFindFragment");
                    startActivity(intent);
                }
                break;

            case R.id.rl_setting:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=6) {
                        MySettingFragment settingFragment = new MySettingFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), settingFragment.getClass(), MyAllFragment.id, null);
                        tag=6;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MySettingFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_cloud_space:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=4) {
                        // Cloud space opens HomeDocFragment, which uses tag code 4.
                        HomeDocFragment docFragment = new HomeDocFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), docFragment.getClass(), MyAllFragment.id, null);
                        tag=4;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeDocFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_server_center:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=10) {
                        // The server center opens HomeServerFragment, which uses code 10.
                        HomeServerFragment homeServerFragment = new HomeServerFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), homeServerFragment.getClass(), MyAllFragment.id, null);
                        tag=10;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "HomeServerFragment");
                    startActivity(intent);
                }
                break;

            case R.id.rl_about:
                if(APPUtil.isTabletDevice(mContext)){
                    if(tag!=9) {
                        // About uses code 9, following the same replace-once rule.
                        AboutFragment aboutFragment = new AboutFragment();
                        FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), aboutFragment.getClass(), MyAllFragment.id, null);
                        tag=9;
                    }
                }else{
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "AboutFragment");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Avatar, name and phone are written only when non-empty, so an empty stored value keeps
     * whatever text or image is already there. Each null check guards a view that may not be bound
     * yet.
     */
    private void refreshUserInfo(UserInfoBean userInfoBean) {
        if (!com.ralnoren.khbnew.utils.TextUtils.isEmpty(userInfoBean.getAvatar())) {
            if (ivHeader != null) {
                // The avatar path is turned into a full URL by PictrueUtils, and the default
                // header icon stays visible until Glide finishes loading.
                Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfoBean.getAvatar()))
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                        .into(ivHeader);
            }
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            if (tvName != null) {
                tvName.setText(userInfoBean.getNickname());
            }
        }
        if (!TextUtils.isEmpty(userInfoBean.getMobile())) {
            if (tvPhone != null) {
                tvPhone.setText(userInfoBean.getMobile());
            }
        }
        // Unlike the fields above, this line has no emptiness or null check, and it re-reads user
        // info from SpUtils instead of using the parameter.
        tvEmail.setText(SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    /**
     * This is public and only forwards the stored user info, so any caller can force a header
     * refresh.
     */
    public void getUseInfoMes() {
        refreshUserInfo(SpUtils.getUserInfo(mContext));
    }

    /**
     * The data bean is used without a null check, so a response without data would throw here.
     */
    @Override
    public void onPlanListSuccess(CurrentData res) {
        CurrentData.DataBean data = res.getData();
        tvPlan.setText(data.getPlanName());
        // Concatenating with an empty string turns the value into text. If it were an int, passing
        // it directly would select the setText overload that treats an int as a string resource
        // id. The main value goes to the tvXuNiAccount view, and the participant value goes to
        // tvMain.
        tvXuNiAccount.setText(""+data.getMain());
        tvMain.setText(""+data.getParticipant());
    }

    /**
     * Failures from the plan request only show an error toast, and the plan texts keep their
     * previous values.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

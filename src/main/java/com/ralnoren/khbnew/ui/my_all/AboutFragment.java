/*
 * Builds the about screen: it shows the app version, shows or hides rows according to switches
 * read from SpUtils, and routes row clicks through one handler. On a tablet the feedback screen is
 * added as a fragment in the MyAllFragment.id container; otherwise NextActivity opens with a tag
 * naming that fragment. The recommend row opens an action sheet that sends an SMS built from a
 * string resource and the recommend content, and the source row opens the home URL. On phones the
 * header's left image finishes the current activity.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AboutFragment extends BaseFragment {

    private static final String TAG = "AboutFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.ll_send_call_back)
    LinearLayout llSendCallBack;
    @BindView(R.id.view_send_call_back)
    View viewSendCallBack;
    @BindView(R.id.ll_see_from)
    LinearLayout llSeeFrom;
    @BindView(R.id.view_see_from)
    View viewSeeFrom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_setting_about, container, false);
        ButterKnife.bind(this, contentView);
        // Must follow bind, since tvVersion is null until then.
        tvVersion.setText(CommonUtils.getVersionName(mContext));
        initHeaderView();
        return contentView;
    }

    private void initHeaderView() {
        // Only phones get the left image and its listener; on tablets no left-button handler is
        // set here.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        // The feedback row and its divider are shown whatever the switches say.
        llSendCallBack.setVisibility(View.VISIBLE);
        viewSendCallBack.setVisibility(View.VISIBLE);
        // Each optional row is paired with a divider view that takes the same visibility, so both
        // appear or vanish together.
        if (SpUtils.getSwitches(mContext).isRecommend_show()) {
            llRecommend.setVisibility(View.VISIBLE);
            viewRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
            viewRecommend.setVisibility(View.GONE);
        }
        if (SpUtils.getSwitches(mContext).isHomeurl_show()) {
            llSeeFrom.setVisibility(View.VISIBLE);
            viewSeeFrom.setVisibility(View.VISIBLE);
        } else {
            llSeeFrom.setVisibility(View.GONE);
            viewSeeFrom.setVisibility(View.GONE);
        }
        // The bottom area is shown only when the running package name equals this one literal.
        if (getActivity().getPackageName().equals("com.ifreecomm.uclink")) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        // The title is set outside the phone-only chain, so tablets get it too.
        headerView.setHeader(getString(R.string.about));
    }

    @OnClick({R.id.ll_send_call_back, R.id.ll_recommend, R.id.ll_check_version, R.id.ll_see_from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_send_call_back:
                // On a tablet the fragment is added by class into MyAllFragment.id with no
                // arguments; on a phone a new NextActivity gets the fragment's name under the
                // "tag" extra.
                if (APPUtil.isTabletDevice(mContext)) {
                    AboutCallBackFragment aboutCallBackFragment = new AboutCallBackFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                            aboutCallBackFragment.getClass(),
                            MyAllFragment.id,
                            null);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag","AboutCallBackFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_recommend:
                popupSendRecommend();
                break;
            case R.id.ll_check_version:
                break;
            case R.id.ll_see_from:
                // An implicit ACTION_VIEW intent lets the system pick an app for the home URL;
                // startActivity throws ActivityNotFoundException if none handles it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(SpUtils.getSwitches(mContext).getHomeurl()));
                startActivity(intent);
                break;
        }
    }

    private void popupSendRecommend() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel_))
                .setDestructive(getString(R.string.send_short_msg))
                .setOnItemClickListener((o, position) -> {
                    // Only position 0 sends the SMS; any other position does nothing.
                    if (position == 0) {
                        // The recipient is empty, and the body joins the resource text and the
                        // recommend content with no separator between them.
                        CommonUtils.sendSms(mContext,
                                "",
                                getString(R.string.long_text_7) + SpUtils.getSwitches(mContext).getRecommend_content());
                    }
                })
                .build()
                .setCancelable(true)
                .show();
    }
}

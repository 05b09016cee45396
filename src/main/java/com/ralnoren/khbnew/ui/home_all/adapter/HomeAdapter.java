/*
 * Renders the home grid, where each entry shows an icon and a name. A click dispatches on the
 * entry's type string. On tablets most types replace the fragment in the HomeAllFragment.id
 * container. On phones they start NextActivity, with a "tag" extra naming the fragment to show
 * plus the same arguments. The static frameLayout and view of HomeAllFragment are shared state:
 * they are made visible before any branch runs. Conference-mode types go through goConfMode, which
 * adds a fragment instead of replacing one.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.FileDocListActivity;
import com.ralnoren.khbnew.ui.file.VideoFileListActivity;
import com.ralnoren.khbnew.ui.file.YunPanActivity;
import com.ralnoren.khbnew.ui.home_all.ClassModeFragment;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeMoreFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.SpzyFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.home_all.StartDuiJiangFragment;
import com.ralnoren.khbnew.ui.home_all.StartZhiBOFragment;
import com.ralnoren.khbnew.ui.home_all.XczyFragment;
import com.ralnoren.khbnew.ui.home_all.YcylFragment;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.ui.resourse.ResourseCenterActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    /**
     * Used for the tablet check and for starting activities; some branches below use mContext from
     * BaseQuickAdapter instead.
     */
    private Context context;
    /**
     * Manages the HomeAllFragment.id container that tablet branches fill.
     */
    private FragmentManager fragmentManager;
    public HomeAdapter(int layoutResId, Context context, FragmentManager fragmentManager) {
        super(layoutResId);
        this.context = context;
        this.fragmentManager=fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // The icon comes from a resource id stored on the HomeBean itself, not from a URL.
        helper.setImageResource(R.id.iv_icon, item.getIcon_id());
        helper.setText(R.id.tv_nme, item.getName());

        // The listener is set on every bind, so a recycled row always dispatches on its current
        // item's type.
        helper.itemView.setOnClickListener(v -> {
            // Only frameLayout is null-checked before both statics are shown. This runs for every
            // type, including those that open a separate activity.
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            // An unknown type reaches default and does nothing, apart from the visibility change
            // above.
            switch (item.getType()) {
                case "start_conf":
                    // The same fragment is reached two ways. A tablet swaps it into the home
                    // container with no arguments, while a phone opens NextActivity with tag
                    // "StartConfFragment".
                    if (APPUtil.isTabletDevice(context)){
                        StartConfFragment startConfFragment = new StartConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, startConfFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag", "StartConfFragment");
                        context.startActivity(intent);
                    }
                    break;
                case "join_conf":
                    // Both paths receive the same bundle: type 0 and isEdit false. On a phone it
                    // goes in as intent extras next to the tag.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isEdit", false);


                    if (APPUtil.isTabletDevice(context)){
                        JoinConfFragment joinConfFragment = new JoinConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, joinConfFragment.getClass(), HomeAllFragment.id, bundle);
                    }else {
                        Intent intent2 = new Intent(context, NextActivity.class);
                        intent2.putExtras(bundle);
                        intent2.putExtra("tag", "JoinConfFragment");
                        context.startActivity(intent2);
                    }
                    break;
                case "apply_meet":
                    // The "create" flag opens the editor for a new conference; this branch sets no
                    // mode, unlike the conference-mode types below.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("flag", "create");

                    if (APPUtil.isTabletDevice(context)){
                        EditNormalConfFragment editNormalConfFragment = new EditNormalConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, editNormalConfFragment.getClass(), HomeAllFragment.id, bundle1);
                    }else {
                        Intent intent1 = new Intent(context, NextActivity.class);
                        intent1.putExtras(bundle1);
                        intent1.putExtra("tag", "EditNormalConfFragment");
                        context.startActivity(intent1);
                    }
                    break;
                // This type always opens an activity, on tablets as well.
                case "conf_zyzx":
                    mContext.startActivity(new Intent(mContext, ResourseCenterActivity.class));
                    break;
                case "conf_mode":
                    if (APPUtil.isTabletDevice(context)){
                        HomeMoreFragment homeMoreFragment = new HomeMoreFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, homeMoreFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent7 = new Intent(context, NextActivity.class);
                        intent7.putExtra("tag", "HomeMoreFragment");
                        context.startActivity(intent7);
                    }
                    break;
                case "class_mode":
                    if (APPUtil.isTabletDevice(context)){
                        ClassModeFragment classModeFragment = new ClassModeFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, classModeFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent8 = new Intent(context, NextActivity.class);
                        intent8.putExtra("tag", "ClassModeFragment");
                        context.startActivity(intent8);
                    }
                    break;
                // The cloud space always opens YunPanActivity, with the tag
                // "HomeCloudSpaceFragment", whatever the device.
                case "conf_yp":
                    Intent cloudSpaceIntent = new Intent(context, YunPanActivity.class);
                    cloudSpaceIntent.putExtra("tag", "HomeCloudSpaceFragment");
                    context.startActivity(cloudSpaceIntent);
                    break;
                case "ycyl":
                    if (APPUtil.isTabletDevice(context)){
                        YcylFragment ycylFragment = new YcylFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, ycylFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent9 = new Intent(context, NextActivity.class);
                        intent9.putExtra("tag", "YcylFragment");
                        context.startActivity(intent9);
                    }
                    break;
                case "xczy":
                    if (APPUtil.isTabletDevice(context)){
                        XczyFragment xczyFragment = new XczyFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, xczyFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent10 = new Intent(context, NextActivity.class);
                        intent10.putExtra("tag", "XczyFragment");
                        context.startActivity(intent10);
                    }
                    break;
                case "shipinzhuye":
                    if (APPUtil.isTabletDevice(context)){
                        SpzyFragment spzyFragment = new SpzyFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, spzyFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent10 = new Intent(context, NextActivity.class);
                        intent10.putExtra("tag", "SpzyFragment");
                        context.startActivity(intent10);
                    }
                    break;
                // All four of these types fall through to the same call. For example, "live_conf"
                // opens the create screen with mode "freeCamera".
                case "freeCamera":
                case "voiceConfCall":
                case "online_training_meeting":
                case "live_conf":
                    goConfMode("freeCamera");
                    break;
                // The mode string passed on is the same as the type for these two cases.
                case "mainBroadcast":
                    goConfMode("mainBroadcast");
                    break;
                case "mainCamera":

                    goConfMode("mainCamera");


                    break;
                case "conf_hywj":
                    // The file and video lists always open as activities, each given a fixed title
                    // extra.
                    mContext.startActivity(new Intent(mContext, FileDocListActivity.class).putExtra("title", "会议文件"));
                    break;
                case "conf_lx":
                    mContext.startActivity(new Intent(mContext, VideoFileListActivity.class).putExtra("title", "视频"));
                    break;
                // The "conf_ppt" type opens StartDuiJiangFragment, using the same tablet-or-phone
                // split as the other fragment types.
                case "conf_ppt":
                    if (APPUtil.isTabletDevice(context)){
                        StartDuiJiangFragment duiJiangFragment = new StartDuiJiangFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, duiJiangFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent3 = new Intent(context, NextActivity.class);
                        intent3.putExtra("tag", "StartDuiJiangFragment");
                        context.startActivity(intent3);
                    }
                    break;
                case "conf_fqzb":
                    if (APPUtil.isTabletDevice(context)){
                        StartZhiBOFragment zhiBOFragment = new StartZhiBOFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, zhiBOFragment.getClass(), HomeAllFragment.id, null);
                    }else {
                        Intent intent6 = new Intent(context, NextActivity.class);
                        intent6.putExtra("tag", "StartZhiBOFragment");
                        context.startActivity(intent6);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     *  去创建会议界面
     * @param freeCamera
     */
    private void goConfMode(String freeCamera) {
        // The parameter carries the mode name, whatever the type was. The bundle marks a new
        // conference with flag "create", stores that mode, and sets hasLeft to true.
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", freeCamera);
        bundle.putBoolean("hasLeft", true);


        // On a tablet the editor is added on top rather than replacing the current fragment, so
        // the fragment below stays in the container. On a phone the bundle is passed as extras
        // with tag "EditNormalConfFragment".
        if (APPUtil.isTabletDevice(context)){
            EditNormalConfFragment editNormalConfFragment = new EditNormalConfFragment();
            FragmentManagerUtil.addFragment(fragmentManager, editNormalConfFragment.getClass(), HomeAllFragment.id, bundle);

        }else {
            Intent intent = new Intent(context, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", "EditNormalConfFragment");
            context.startActivity(intent);
        }
    }
}

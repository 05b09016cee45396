/*
 * Shows space categories as icon-and-name tiles and routes a tap by the category's space_type
 * string. Each known type opens its own screen, either as a fragment added to a container on
 * tablets or through a NextActivity tagged with the fragment's name on phones. Empty or
 * unrecognised types do nothing.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.ShorthandFragment;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class SpaceclassAdapter extends BaseQuickAdapter<SpaceclassBean.DataBean, BaseViewHolder> {

    /**
     * Source of the fragment manager for every tablet branch; it must be non-null when a tile is
     * tapped on a tablet.
     */
    private FragmentActivity fragmentActivity;
    public SpaceclassAdapter(int layoutResId, FragmentActivity fragmentActivity) {

        super(layoutResId);
        this.fragmentActivity=fragmentActivity;

    }

    @Override
    protected void convert(BaseViewHolder holder, SpaceclassBean.DataBean dataBean) {

        ImageView iv=holder.getView(R.id.iv);
        // An Integer image is a local drawable resource id. Any other value is cast to String and
        // resolved to a URL for Glide, so it must be a String.
        if(dataBean.getImage() instanceof Integer)iv.setImageResource((Integer)dataBean.getImage());
        else Glide.with(mContext).load(PictrueUtils.getImageUrl((String)dataBean.getImage())).into(iv);
        holder.setText(R.id.tv,dataBean.getName());

        holder.itemView.setOnClickListener(v -> {

            // An empty space_type ends the tap before the switch, so no screen opens.
            if(TextUtils.isEmpty(dataBean.getSpace_type()))return;

            switch (dataBean.getSpace_type()){

                // Opens the conference document screen with hasLeft set to true, in the
                // MyAllFragment.id container on tablets.
                case "meeting_files":

                    // This bundle variable is scoped to the whole switch, which is why later cases
                    // assign it instead of redeclaring it.
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("hasLeft",true);

                    if (APPUtil.isTabletDevice(mContext)) {

                        ConfDocFragment confDocFragment=new ConfDocFragment();
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),confDocFragment.getClass(),MyAllFragment.id,bundle);

                    }else {

                        Intent intent=new Intent(mContext,NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag","ConfDocFragment");
                        mContext.startActivity(intent);
                    }

                    break;

                // No arguments are passed here: null on the tablet path and no extras on the phone
                // path.
                case "minutes_meeting":

                    if (APPUtil.isTabletDevice(mContext)) {

                        ShorthandFragment shorthandFragment=new ShorthandFragment();
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),shorthandFragment.getClass(), MyAllFragment.id,null);

                    }else {

                        Intent intent=new Intent(mContext,NextActivity.class);
                        intent.putExtra("tag","ShorthandFragment");
                        mContext.startActivity(intent);
                    }

                    break;

                // Opens the plan screen with isLeft set to true, in the HomeAllFragment.id
                // container on tablets.
                case "plan":

                    bundle=new Bundle();
                    bundle.putBoolean("isLeft",true);
                    if (APPUtil.isTabletDevice(mContext)) {

                        PlanNewFragment planNewFragment=new PlanNewFragment();
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),planNewFragment.getClass(), HomeAllFragment.id,bundle);

                    }else {

                        Intent intent=new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag","PlanNewFragment");
                        mContext.startActivity(intent);

                    }

                    break;

                // Both types share one branch and differ only in the space_type value passed
                // along.
                case "hardware":
                case "software":

                    bundle=new Bundle();
                    bundle.putString("title",dataBean.getName());
                    // The description is passed under the key "contact".
                    bundle.putString("contact",dataBean.getDescription());
                    bundle.putString("id",dataBean.getId());
                    bundle.putString("space_type",dataBean.getSpace_type());
                    // The whole bean travels under "data". putSerializable only compiles because
                    // the bean type is Serializable.
                    bundle.putSerializable("data",dataBean);
                    if (APPUtil.isTabletDevice(mContext)) {

                        HomeSpaceFragment homeSpaceFragment=new HomeSpaceFragment();
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),homeSpaceFragment.getClass(),HomeAllFragment.id,bundle);

                    }else {

                        Intent intent=new Intent(mContext,NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag","HomeSpaceFragment");
                        mContext.startActivity(intent);
                    }

                    break;

            }

        });

    }

}

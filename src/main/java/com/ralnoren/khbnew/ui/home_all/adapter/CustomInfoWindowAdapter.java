/*
 * Supplies the AMap marker popup as one inflated view, reused for every marker. It shows the
 * avatar, nickname and personal conference id of the user given to the constructor, plus a start
 * button. The marker argument is not read, so every marker shows the same user. Tapping start
 * begins that conference if the network is up; otherwise it shows an InConfDialog.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private FragmentActivity mContext;
    /**
     * Holds the cached popup view; it stays null until the first getInfoWindow call inflates it.
     */
    View infoWindow = null;

    private TextView mName;
    private TextView mConfId;
    private TextView mStart;
    private CircleImageView mIvHead;
    private UserInfoBean userInfo;

    public CustomInfoWindowAdapter(FragmentActivity context, UserInfoBean user) {
        this.mContext = context;
        userInfo = user;
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        if (null == infoWindow) {
            infoWindow = LayoutInflater.from(mContext).inflate(
                    R.layout.pop_map_view, null);
        }

        // The child views are looked up again on every call, even though the popup view itself is
        // reused.
        mName = (TextView) infoWindow.findViewById(R.id.tv_name);
        mConfId = (TextView) infoWindow.findViewById(R.id.tv_conf_id);
        mStart = (TextView) infoWindow.findViewById(R.id.tv_start_conf);
        mIvHead = (CircleImageView) infoWindow.findViewById(R.id.iv_head);
        // Empty values are skipped rather than cleared, so the layout's defaults, or the avatar
        // placeholder while an image loads, stay in place.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            if (mIvHead != null) {

                Glide.with(mContext).load(PictrueUtils.getImageUrl(userInfo.getAvatar())).apply(RequestOptions.placeholderOf(R.mipmap.icon_header)).into(mIvHead);
            }
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            if (mName != null) {
                mName.setText(userInfo.getNickname());

            }
        }
        if (!TextUtils.isEmpty(userInfo.getSelf_conf())) {
            if (mConfId != null) {
                mConfId.setText(userInfo.getSelf_conf());

            }
        }


        // Each call sets a new listener that replaces the previous one. The conference is started
        // under the signed-in user's nickname and uid from SpUtils, using the shown user's
        // self_conf id.
        mStart.setOnClickListener(v -> {
            if (NetUtil.getNetStatus(mContext)) {
                KhbManager.startConf(mContext,
                        SpUtils.getUserInfo(mContext).getNickname(),
                        SpUtils.getUserInfo(mContext).getUid(),
                        userInfo.getSelf_conf());
            } else {
                new InConfDialog(mContext).show();
            }
        });
        return infoWindow;

    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returning null here means no separate content view is supplied; the popup comes only
        // from getInfoWindow.
        return null;
    }
}

/*
 * Shows a QR code for a URL passed in the fragment's arguments and lets the user save it as an
 * image. onCreateView inflates the layout, binds the views with ButterKnife and then runs
 * initView. initView sets up the header and encodes conf_url into a 400 by 400 pixel bitmap. It
 * also attaches a long-press handler that captures the whole llErweima container into the gallery.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ErWeiMaFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.img_ewm)
    ImageView iv_ewm;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_erweima, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The left header button pops this fragment off the activity's back stack. The right
        // button does nothing.
        headerView.setHeader(getString(R.string.code_invite))
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        // The arguments bundle must be set before this point. If getArguments returns null, this
        // line throws.
        String conf_url = getArguments().getString("conf_url");
        Bitmap mBitmap = CodeCreator.createQRCode(conf_url, 400, 400, null);
        iv_ewm.setImageBitmap(mBitmap);
        llErweima.setOnLongClickListener(v -> {
            // 把一个View转换成图片
            Bitmap cachebmp = PictrueUtils.convertViewToBitmap(llErweima);
            // 去保存我们的图片
            PictrueUtils.saveImageToGallery(mContext,cachebmp);
            // The toast is shown right after saveImageToGallery returns, and nothing here checks
            // whether the save worked.
            ToastUtils.showLong(mContext,getString(R.string.save_album));
            // Returning false leaves the long press marked as not consumed.
            return false;
        });
    }
}

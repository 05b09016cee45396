/*
 * Terminal screen that loads a list of images from the server with the saved token and shows them
 * in an auto-advancing ViewPager. A button below the pager opens ActivityZhinengList. onCreate
 * binds the views and starts the ConfPresenter request, and onGetHomeManagerSuccess builds one
 * ImageView per entry and starts the timer. The Handler advances pos once a second, and the page
 * listener writes manual swipes back into the same pos. onDestroy removes all pending messages to
 * stop the loop.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.login.adapter.GuidePageAdapter;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

import java.util.ArrayList;
import java.util.List;

public class HomeZhongDActivity extends BaseActivity implements GetHomeManagerView {

    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_buy)
    NormalButton tvBuy;

    private ConfPresenter mConfPresent;
    private List<ImageView> guideViewList;
    /**
     * Index of the current page, written both by the handler loop and by onPageSelected.
     */
    private int pos = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // pos wraps from 2 back to 0, so the loop steps through pages 0, 1, 2, 0, and so on;
            // for example pos 1 becomes 2, and pos 2 becomes 0.
            if (pos == 2) {
                pos = 0;
            } else {
                pos++;
            }
            vpGuide.setCurrentItem(pos);
            // Each message schedules the next one, so a single message keeps the loop running
            // until the handler's messages are removed.
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_zd);
        ButterKnife.bind(this);
        mHeaderView
                .setHeader("终端")
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });

        mConfPresent = new ConfPresenter(mContext, this);
        // The presenter calls back with this activity as its GetHomeManagerView, and the token is
        // read through the application context.
        mConfPresent.home_zhongduan(SpUtils.getToken(getApplication()));
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), ActivityZhinengList.class));
            }
        });
    }

    @Override
    public void onGetHomeManagerSuccess(HomeManagerBean homeManagerBean) {
        initViewPager(homeManagerBean.getData());
    }

    @Override
    public void onError(String msg) {

    }

    private void initViewPager(List<HomeManagerBean.DataBean> images) {
        guideViewList = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each entry gets a full-size ImageView with centered scaling, and Glide loads its image
        // into that view asynchronously.
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(getApplication()).load(images.get(i).getImage()).into(imageView);
            guideViewList.add(imageView);
        }
        vpGuide.setAdapter(new GuidePageAdapter(guideViewList));
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // A manual swipe updates pos, so the next automatic step continues from the page
                // the user chose.
                pos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The first step comes after two seconds and later steps every second; handleMessage never
        // reads the message code, so only the delay matters.
        handler.sendEmptyMessageDelayed(10, 2000);
    }

    @Override
    protected void onDestroy() {
        // Clearing all messages ends the loop, so the handler no longer touches vpGuide once the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

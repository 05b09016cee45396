/*
 * Shows a header and a btn_chongzhi button that opens ActivityChongZhi; the header's left button
 * finishes the screen. The button handler is attached by ButterKnife, so it works only after bind
 * runs in onCreate.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityZhanghuChongzhi extends AppCompatActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghu_chongzhi);
        ButterKnife.bind(this);
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader("账户充值");
    }

    @OnClick(R.id.btn_chongzhi)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, ActivityChongZhi.class));
    }
}

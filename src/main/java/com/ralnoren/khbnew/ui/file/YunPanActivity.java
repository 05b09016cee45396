/*
 * Shows a screen with a header and three tappable rows. Each row opens NextActivity with a "tag"
 * string extra: the first row sends HomeCloudSpaceFragment, and the second and third rows both
 * send HomeCloudSpaceFragment2. The header's left button closes the screen. All wiring happens
 * once in onCreate, after the layout is inflated and bound.
 */
package com.ralnoren.khbnew.ui.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class YunPanActivity extends Activity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.img_shangchuan)
    ImageView imgShangchuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_pan);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout; before it runs, every field used below is still null.
        ButterKnife.bind(this);
        headerView.setHeader("云盘");
        // Only the left button acts; onRightClick is empty, so a right tap does nothing.
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh Intent, so an extra from an earlier launch never carries
                // into a later one.
                Intent intent = new Intent(getApplication(), NextActivity.class);
                intent.putExtra("tag", "HomeCloudSpaceFragment");
                startActivity(intent);
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), NextActivity.class);
                intent.putExtra("tag", "HomeCloudSpaceFragment2");
                startActivity(intent);
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplication(), NextActivity.class);
                intent.putExtra("tag", "HomeCloudSpaceFragment2");
                startActivity(intent);

            }
        });
    }
}

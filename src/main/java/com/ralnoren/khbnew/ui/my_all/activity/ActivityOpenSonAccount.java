/*
 * Shows an explanation text read through SpUtils and offers three actions: returning result code
 * 1001 to the caller, opening NextActivity with tag "AddInputFragment" for a result, or opening
 * NextActivity with tag "PlanNewFragment". If the screen started for a result replies with code
 * 1002, this activity also returns 1001 and closes, so the caller sees the same outcome as
 * pressing tv_check.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 开通子账号
 */
public class ActivityOpenSonAccount extends AppCompatActivity {
    private HeaderView mHeaderView;
    private Context mContext;
    private TextView tvCheck;
    private TextView tvOpen;
    private TextView tvInfo;
    private TextView tvUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_son_account);
        mContext = this;
        mHeaderView = findViewById(R.id.heardview);
        mHeaderView.setHeader("开通子账号");
        mHeaderView.setLeftImage(true);
        mHeaderView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // initView has to run after setContentView, because it looks up views in that layout.
        initView();
    }

    private void initView() {
        tvInfo = findViewById(R.id.tv_info);
        tvOpen = findViewById(R.id.tv_open);
        tvCheck = findViewById(R.id.tv_check);
        tvUp = findViewById(R.id.tv_up_plan);
        tvInfo.setText(SpUtils.getOpenExplain(mContext));
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1001 is the result the caller receives, and onActivityResult reuses the same
                // code when a child screen reports 1002.
                setResult(1001);
                finish();
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NextActivity.class);
                intent.putExtra("tag","AddInputFragment");
                // Request code 101 is passed here, but onActivityResult checks only the result
                // code, so any result of 1002 closes this screen.
                startActivityForResult(intent,101);
            }
        });
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NextActivity.class);
                intent.putExtra("tag","PlanNewFragment");
                // Started without a result, so returning from the plan screen leaves this screen
                // open.
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1002){
            setResult(1001);
            finish();
        }
    }
}

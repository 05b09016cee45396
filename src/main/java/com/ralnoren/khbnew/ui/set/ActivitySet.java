package com.ralnoren.khbnew.ui.set;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A settings screen (its binding names the mark of the chosen item and the setting's text); no screen of the app
 * opens it.
 */
public class ActivitySet extends BaseActivity {

    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.img_select2)
    ImageView imgSelect2;
    @BindView(R.id.tv_name2)
    TextView tvName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }
}

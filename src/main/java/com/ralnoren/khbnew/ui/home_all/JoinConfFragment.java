/*
 * Screen for joining a conference or, when the "type" argument is 1, a live room: the user enters
 * a room number and a nickname, can pick a number from earlier joins, and taps join. Two text
 * watchers keep mCurrentConfId and mCurrentName in step with the fields and enable the join button
 * only when both qualify. onResume reloads the saved history from the local database, and the
 * history icon opens a picker that writes the chosen number back into the number field. The join
 * click passes name, number and camera toggle to KhbManager.startConf, or shows a dialog when
 * offline.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.EditView.AutoDeleteEditText;
import com.ralnoren.khbnew.widget.EditView.SpaceEditText;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 加入会议
 */
public class JoinConfFragment extends BaseFragment {

    @BindView(R.id.et_input_content)
    SpaceEditText etInputContent;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.edit_name)
    AutoDeleteEditText editName;
    @BindView(R.id.btn_join_conf)
    NormalButton btnJoinConf;
    @BindView(R.id.iv_old_id)
    ImageView ivOldId;
    @BindView(R.id.open_camera)
    ChooseNormalItemView openCamera;

    private static final String TAG = "JoinConfFragment";

    /**
     * Kept in step with the name field by its watcher, and seeded from the stored nickname in
     * initHeaderView.
     */
    private String mCurrentName = "";
    /**
     * Room number with spaces removed; the join button needs at least 9 characters here.
     */
    private String mCurrentConfId = "";
    /**
     * 1 selects the live-room wording for the header, hint and camera label; any other value
     * selects the conference wording.
     */
    private int mType;
    private OptionsPickerView pvTextSizeOptions;
    /**
     * Entries are a name, six spaces, then a number; popupOldId relies on the number being the
     * last space-separated piece.
     */
    private List<String> oldIdList = new ArrayList<>();
    /**
     * When true, onResume shows a fixed number in a locked field and hides the history icon
     * instead of loading history.
     */
    private boolean isEdit;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view;
        // The landscape layout is used only on a tablet opened with titleType 1; every other case
        // inflates the normal layout.
        if (APPUtil.isTabletDevice(mContext) && getArguments().getInt("titleType", 0) == 1) {
            view = paramLayoutInflater.inflate(R.layout.fragment_join_conf_land, paramViewGroup, false);
        } else {
            view = paramLayoutInflater.inflate(R.layout.fragment_join_conf, paramViewGroup, false);
        }
        ButterKnife.bind(this, view);


        mContext = getActivity();
        // mType has to be read before initHeaderView, which picks its strings from it.
        mType = getArguments().getInt("type", 0);
        initHeaderView();
        isEdit = getArguments().getBoolean("isEdit");

        editName.getmEdit().setHint(getString(R.string.nickname_not_null));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so numbers saved while the screen was away show up in the history.
        if (!isEdit) {
            initOldList();
        } else {
            ivOldId.setVisibility(View.GONE);
            etInputContent.setText("888 888 888");
            // Both focus flags are turned off so the fixed number cannot be edited.
            etInputContent.setFocusableInTouchMode(false);
            etInputContent.setFocusable(false);
        }
    }

    private void initOldList() {
        List<ConfIdBean> confIdBeans;
        // Without a login token, history is read under userId "-1"; otherwise it is read under the
        // logged-in uid.
        if (SpUtils.getToken(mContext).equals("")) {
            confIdBeans = DataSupport.where("userId = ?", "-1").find(ConfIdBean.class);
        } else {
            confIdBeans = DataSupport.where("userId = ?", SpUtils.getUserInfo(mContext).getUid()).find(ConfIdBean.class);
        }
        LogUtils.e(confIdBeans.size() + "===");
        // The set collapses repeated name-and-number pairs, so a room joined several times appears
        // once; its iteration order is unspecified, so the picker order is not the join order.
        HashSet<String> hashSet = new HashSet<>();
        for (int i = 0; i < confIdBeans.size(); i++) {
            hashSet.add(confIdBeans.get(i).getConfName() + "      " + confIdBeans.get(i).getConfId());
        }
        // Cleared first because this runs on each resume and would otherwise append the same
        // entries again.
        oldIdList.clear();
        for (String str : hashSet) {
            oldIdList.add(str);
        }
        // With no history the icon is hidden, so the picker cannot be opened from it with an empty
        // list.
        if (oldIdList.size() == 0) {
            ivOldId.setVisibility(View.GONE);
        } else {
            ivOldId.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        // The back arrow and its handler are set only on phones or when titleType is 1; a tablet
        // with any other titleType gets no back action here.
        if (getArguments().getInt("titleType") == 1 || !APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    // With titleType 1 the back arrow finishes the current activity; otherwise it
                    // pops this fragment off the back stack.
                    if (getArguments().getInt("titleType") == 1) {
                        AppManager.getAppManager().finishActivity();
                    } else {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                }

                @Override
                public void onRightClick() {
                }
            });
        }
        headerView.setHeader(getString(mType == 1 ? R.string.video_live : R.string.join_conf));
        etInputContent.setHint(getString(mType == 1 ? R.string.living_room_id : R.string.conf_id));

        openCamera.setmTvName(getString(mType == 1 ? R.string.join_living_open_canmera : R.string.open_camera_before_join_conf));

        editName.addTextChangedListener(new AutoDeleteEditText.AutoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    mCurrentName = s.toString().trim();
                } else {
                    mCurrentName = "";
                }
                // Same rule as the number watcher: a number such as "123456789" with any non-empty
                // name enables the button; an 8-character number or a blank name disables it.
                if (mCurrentConfId.length() >= 9 && mCurrentName.length() != 0) {
                    btnJoinConf.setEnable(true);
                } else {
                    btnJoinConf.setEnable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before measuring, so "123 456 789" becomes "123456789", 9
                // characters, which meets the minimum.
                String noSpaceStr = s.toString().replace(" ", "");
                try {
                    if (noSpaceStr.length() != 0) {
                        mCurrentConfId = noSpaceStr;
                    } else {
                        mCurrentConfId = "";
                    }

                    if (mCurrentConfId.length() >= 9 && mCurrentName.length() != 0) {
                        btnJoinConf.setEnable(true);
                    } else {
                        btnJoinConf.setEnable(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, getString(R.string.cant_vaild_conf_number));
                }
            }
        });
        // Starts disabled; the watchers enable it once both inputs qualify.
        btnJoinConf.setEnable(false);

        // Assigned directly rather than only through the watcher, so the number watcher's check
        // already sees the nickname.
        mCurrentName = SpUtils.getUserInfo(mContext).getNickname();
        editName.getmEdit().setText(mCurrentName);
    }


    @OnClick({R.id.btn_join_conf, R.id.iv_old_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_conf:
                // When the network check fails, no join is attempted and a dialog is shown
                // instead.
                if(NetUtil.getNetStatus(mContext)) {

                    // A logged-out user joins with uid "0"; the camera toggle's checked state is
                    // passed through, and the last argument is always false from here.
                    if(!SpUtils.getToken(mContext).equals("")){
                        KhbManager.startConf(mContext, mCurrentName, SpUtils.getUserInfo(mContext).getUid(),
                                mCurrentConfId, openCamera.getmTbtn().isChecked(), false);
                    }else {
                        KhbManager.startConf(mContext, mCurrentName, "0",
                                mCurrentConfId, openCamera.getmTbtn().isChecked(), false);
                    }

                }else {
                    new InConfDialog(mContext).show();
                }

                break;
            case R.id.iv_old_id:
                popupOldId();
                // The keyboard is hidden once the picker is shown so it does not sit over the
                // list.
                CommonUtils.hideKeyboard(mContext, etInputContent);
                break;
            default:

                break;
        }
    }

    private void popupOldId() {
        // options1 indexes oldIdList; the number is cut from the last space onward and trimmed,
        // e.g. "Weekly      123456789" gives "123456789".
        pvTextSizeOptions = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
            String textStr = oldIdList.get(options1).substring(oldIdList.get(options1).lastIndexOf(" ")).trim();
            etInputContent.setText(textStr);
            // The cursor is put at the end so typing continues after the inserted number.
            etInputContent.setSelection(etInputContent.getText().length());
        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            // The title is blanked so the picker shows only the list and its two buttons.
            tvTitle.setText("");
            Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
            // These lambdas read pvTextSizeOptions at click time, after build() has assigned it,
            // so the field is set when they run.
            btnSubmit.setOnClickListener(v1 -> {
                // Submit calls returnData before dismissing; cancel only dismisses.
                pvTextSizeOptions.returnData();
                pvTextSizeOptions.dismiss();
            });
            btnCancel.setOnClickListener(v12 -> pvTextSizeOptions.dismiss());

        }).isDialog(false).build();
        // A new picker is built on every open, so it always lists the current oldIdList.
        pvTextSizeOptions.setPicker(oldIdList);
        pvTextSizeOptions.show();

    }

}

/*
 * Shows the signed-in user's profile screen with avatar, nickname, conference id, company name and
 * password rows. Switches read from preferences decide whether the avatar, nickname, company-name
 * and password rows are shown, and which of the first three can be edited. Tapping a row adds an
 * edit fragment into MyAllFragment.id on tablets, or opens NextActivity with a "tag" extra naming
 * that fragment on phones. The avatar row offers camera or gallery, and the decoded bitmap is
 * uploaded through UserInfoPresenter. A successful upload saves the URL and refreshes the screen.
 * Logout and account cancellation both run applicationLoginOut. Displayed values are re-read from
 * preferences on every onResume.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.userinfo.UploadImageView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDetailsFragment extends BaseFragment implements LogoutRegisterView, UploadImageView {
    private static final String TAG = "UserInfoDetailsFragment";
    @BindView(R.id.header_user_info)
    View headerUserInfo;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_headicon)
    ImageView ivHeadicon;
    @BindView(R.id.ll_header_user_info)
    LinearLayout llHeaderUserInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.ll_name_user_info)
    LinearLayout llNameUserInfo;
    @BindView(R.id.tv_conf_id)
    TextView tvConfId;
    @BindView(R.id.view_name_user_info)
    View viewNameUserInfo;
    @BindView(R.id.view_password_user_info)
    View viewPassword;
    @BindView(R.id.ll_password_user_info)
    LinearLayout llPassword;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv_company_name)
    ImageView ivCompanyName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;

    /**
     * The file the camera is told to write into. takePhoto sets it and onActivityResult reads it
     * back for request code 1, so it only holds a valid target after a capture has been started.
     */
    private File output;
    /**
     * Created with this fragment as its view, so upload results arrive in onUploadImageSuccess or
     * onError.
     */
    private UserInfoPresenter upLoadImagePersenter;
    /**
     * Used only to send the server logout. Its success callback is onLoginCallBackRegisterSuccess.
     */
    private RegisterPresenter loginCallBackRegisterPresenter;
    /**
     * Read once in initHeaderView, which only runs from onCreateView, so switch changes apply only
     * when the view is created again.
     */
    private CloudVersionBean.DataBean.SwitchesBean switches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_user_info, container, false);
        ButterKnife.bind(this, view);
        upLoadImagePersenter = new UserInfoPresenter(mContext, this);
        loginCallBackRegisterPresenter = new RegisterPresenter(mContext, this);
        initHeaderView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, not only at creation, shows values saved by the edit screens once the
        // user comes back from them.
        refreshView();
    }

    private void initHeaderView() {
        // Only phones get the back arrow, and its left click finishes the current activity through
        // AppManager. On tablets the header gets no click listener.
        if (!APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        switches = SpUtils.getSwitches(mContext);
        // Each feature block follows the same rule. The show switch sets visibility of the row and
        // its divider, and the update switch sets whether the row is clickable and shows its arrow
        // icon. For example, show true and update false gives a visible row that ignores taps and
        // has no icon.
        if (switches.isAvatar_show()) {
            llHeaderUserInfo.setVisibility(View.VISIBLE);
            headerUserInfo.setVisibility(View.VISIBLE);
            if (switches.isAvatar_update()) {
                // ButterKnife.bind has already attached the @OnClick listener, which makes the
                // view clickable. So these setClickable calls, coming after binding, are what
                // finally enable or disable taps.
                llHeaderUserInfo.setClickable(true);
                ivHeadicon.setVisibility(View.VISIBLE);
            } else {
                llHeaderUserInfo.setClickable(false);
                ivHeadicon.setVisibility(View.GONE);
            }
        } else {
            llHeaderUserInfo.setVisibility(View.GONE);
            headerUserInfo.setVisibility(View.GONE);
        }
        if (switches.isNickname_show()) {
            llNameUserInfo.setVisibility(View.VISIBLE);
            viewNameUserInfo.setVisibility(View.VISIBLE);
            if (switches.isNickname_update()) {
                llNameUserInfo.setClickable(true);
                ivName.setVisibility(View.VISIBLE);
            } else {
                llNameUserInfo.setClickable(false);
                ivName.setVisibility(View.GONE);
            }
        } else {
            llNameUserInfo.setVisibility(View.GONE);
            viewNameUserInfo.setVisibility(View.GONE);
        }

        // Unlike the avatar and nickname rows, the company-name row has no separate divider view
        // to toggle.
        if (switches.isCompanyname_show()) {
            llCompanyName.setVisibility(View.VISIBLE);
            if (switches.isCompanyname_update()) {
                llCompanyName.setClickable(true);
                ivCompanyName.setVisibility(View.VISIBLE);
            } else {
                llCompanyName.setClickable(false);
                ivCompanyName.setVisibility(View.GONE);
            }
        } else {
            llCompanyName.setVisibility(View.GONE);
        }

        // The password row has only a visibility switch. When shown, it stays clickable through
        // its @OnClick listener.
        if (switches.isUpdate_password()) {
            viewPassword.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
        } else {
            viewPassword.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
        }
        headerView.setHeader(getString(R.string.my_info));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the calls to startActivityForResult: 1 from takePhoto and 2 from
        // choosePhoto. Any result other than RESULT_OK, such as a cancelled capture, is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        List<Bitmap> bitmaps = new ArrayList<>();
                        // The camera returns no data here. The image is read back from the output
                        // file that takePhoto passed as EXTRA_OUTPUT.
                        Bitmap pictrue = BitmapFactory
                                .decodeStream(getActivity().getContentResolver().openInputStream(Uri.fromFile(output)));
                        bitmaps.add(pictrue);
                        // The upload API takes a list, and each branch always passes exactly one
                        // bitmap.
                        upLoadImagePersenter.changeavatar(SpUtils.getToken(mContext), bitmaps);

                    } catch (Exception e) {
                        // If opening or decoding the file throws, no upload is sent and only a
                        // generic toast appears.
                        Toast.makeText(mContext, R.string.application_crash, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        List<Bitmap> bitmaps = new ArrayList<>();
                        // The gallery picker returns the chosen image's URI in the result intent's
                        // data.
                        Uri myUri = data.getData();
                        Bitmap pictrue = BitmapFactory
                                .decodeStream(getActivity().getContentResolver().openInputStream(myUri));
                        bitmaps.add(pictrue);
                        upLoadImagePersenter.changeavatar(SpUtils.getToken(mContext), bitmaps);
                        // Logs whether decoding produced no bitmap.
                        LogUtils.e("get：" + (pictrue == null));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The gallery branch appends the exception message to the toast, while the
                        // camera branch shows only the generic text.
                        Toast.makeText(mContext, getString(R.string.application_crash) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    void takePhoto() {

        // Photos go into a folder under the external storage root, named by the photograph string
        // resource. mkdir creates only that last folder level.
        File filePath = new File(Environment.getExternalStorageDirectory(), getString(R.string.photograph));
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        // A millisecond timestamp gives each capture its own file name, so photos taken in
        // different milliseconds do not collide.
        String fileName = System.currentTimeMillis() + ".jpg";
        output = new File(filePath, fileName);

        try {
            // Deleting and recreating leaves an empty file for the camera to fill. Failures are
            // only printed, and the capture intent is still sent.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            mContext,
                            getActivity().getApplicationInfo().processName
                                    + ".fileprovider", output));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        }
        // Request code 1 sends the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1);

    }

    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 sends the result to the gallery branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    @OnClick({R.id.ll_header_user_info, R.id.btn_finish, R.id.ll_name_user_info, R.id.ll_password_user_info, R.id.ll_zhuxiao, R.id.ll_company_name})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_header_user_info:
                popupSendJoin();
                break;
            case R.id.btn_finish:
                popupLogout();
                break;
            case R.id.ll_name_user_info:
                // Both paths pass the saved nickname under the "name" key. Tablets hand it to the
                // added fragment as arguments, and phones send it to NextActivity as intent
                // extras.
                if (APPUtil.isTabletDevice(mContext)) {
                    UserInfoNameFragment next = new UserInfoNameFragment();
                    String name = SpUtils.getUserInfo(mContext).getNickname();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    // On tablets the edit screen is added into the MyAllFragment.id container of
                    // the current activity. On phones NextActivity is started and picks the
                    // fragment by the "tag" string.
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                            next.getClass(), MyAllFragment.id, bundle);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    String name = SpUtils.getUserInfo(mContext).getNickname();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "UserInfoNameFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_company_name:
                if (APPUtil.isTabletDevice(mContext)) {
                    UserInfoCompanyNameFragment next = new UserInfoCompanyNameFragment();
                    // No arguments are passed, because the company-name fragment reads the saved
                    // name from preferences itself for its hint.
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                            next.getClass(), MyAllFragment.id, null);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "UserInfoCompanyNameFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_password_user_info:
                if (APPUtil.isTabletDevice(mContext)) {
                    ChangePasswordFragment next = new ChangePasswordFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),
                            next.getClass(), MyAllFragment.id, null);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "ChangePasswordFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhuxiao:
                // Confirming the account-cancel dialog runs the same applicationLoginOut as the
                // logout sheet. Declining only dismisses it.
                ZhuxiaoDialog zhuxiaoDialog = new ZhuxiaoDialog(mContext);
                zhuxiaoDialog.setYesOnclickListener(() -> {
                    zhuxiaoDialog.dismiss();
                    applicationLoginOut();
                });
                zhuxiaoDialog.setNoOnclickListener(() -> {
                    zhuxiaoDialog.dismiss();
                });
                zhuxiaoDialog.show();

                break;

        }
    }

    private void popupLogout() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel_))
                .setDestructive(getString(R.string.logout_))
                .setOnItemClickListener((o, position) -> {
                    // The logout item is position 0. Other positions do nothing.
                    if (position == 0) {
                        applicationLoginOut();
                    }
                }).build().show();

    }

    private void applicationLoginOut() {
        //清除token
        loginCallBackRegisterPresenter.logout(SpUtils.getToken(mContext));
        SpUtils.clearToken(mContext);
        // Blanks the saved nickname and mobile, and empties the stored local contacts.
        SpUtils.saveUserInfo(mContext, "nickname", "");
        SpUtils.saveUserInfo(mContext, "mobile", "");
        SpUtils.saveLocalContact(mContext, "");
        // The IM logout runs asynchronously. Its callbacks only log, and the navigation below does
        // not wait for them.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("IM_LOGOUT", "logout failed. code: " + i + " errmsg: " + s);

            }

            @Override
            public void onSuccess() {
                Log.i("IM_LOGOUT", "logout success ");

                // Resets the push token manager's mIsTokenSet flag. This happens only on
                // successful IM logout; on failure the flag keeps its value.
                ThirdPushTokenMgr.getInstance().mIsTokenSet = false;
            }
        });
        // Opens the guide screen, then asks AppManager to finish all the activities it tracks.
        startActivity(new Intent(mContext, GuideActivity.class));
        AppManager.getAppManager().finishAllActivity();
    }

    private void popupSendJoin() {
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel_))
                .setDestructive(getString(R.string.photograph), getString(R.string.choose_from_album))
                .setOnItemClickListener((o, position) -> {
                    // Positions follow the setDestructive order: 0 is take a photo and 1 is choose
                    // from the album.
                    switch (position) {
                        case 0:
                            // From API 23 the camera needs a runtime grant. If it is missing,
                            // permission is requested with code 11, and takePhoto runs later from
                            // onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= 23) {
                                int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 11);
                                } else {
                                    takePhoto();
                                }
                            } else {
                                // Below API 23 permission comes at install time. Here a failure
                                // while preparing or starting the capture shows an open-camera
                                // error toast.
                                try {
                                    takePhoto();
                                } catch (Exception e) {
                                    ToastUtils.showShort(mContext, getString(R.string.open_camera_error));
                                }
                            }
                            break;
                        case 1:
                            choosePhoto();
                            break;
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 11:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // handled like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(mContext, R.string.need_photo_permission, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onLoginCallBackRegisterSuccess(String data) {
    }

    private void refreshView() {
        UserInfoBean userinfo = SpUtils.getUserInfo(mContext);
        // Each field is updated only when its saved value is non-empty. An empty value leaves
        // whatever the view already shows.
        if (!TextUtils.isEmpty(userinfo.getAvatar())) {
            // PictrueUtils turns the saved avatar value into a loadable URL, and the default
            // header icon shows while Glide loads it.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(userinfo.getAvatar()))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_header))
                    .into(ivHeader);
        }
        if (!TextUtils.isEmpty(userinfo.getNickname())) {
            tvName.setText(userinfo.getNickname());
        }
        if (!TextUtils.isEmpty(userinfo.getSelf_conf())) {
            tvConfId.setText(userinfo.getSelf_conf());
        }
        // The company name is read from the nested company_list object of the saved user info.
        if (!TextUtils.isEmpty(userinfo.getCompany_list().getCompany_name())) {
            tvCompanyName.setText(userinfo.getCompany_list().getCompany_name());
        }

    }

    @Override
    public void onUploadImageSuccess(AvatarBean value) {
        // Stores the URL returned by the server, so refreshView reloads the new avatar through
        // Glide.
        SpUtils.saveUserInfo(mContext, "avatar", value.getData().getUrl());
        refreshView();

    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown with the shared error-toast helper.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

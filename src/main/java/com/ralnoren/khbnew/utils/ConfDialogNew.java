/*
 * Shows a dialog built from server-side config: a title, body text, an image loaded with Glide,
 * and a list of buttons drawn by DialogButtonAdapter. Tapping any button first dismisses the
 * dialog and posts a FinishActivityEvent on EventBus. It then acts on the button's type: "entry"
 * calls the optional enter listener, and the other known types open a screen. Those screens need a
 * login token; without one, jumpLogin opens a login screen instead. On tablets the target fragment
 * is added into the HomeAllFragment.id container, and on phones NextActivity is started with a
 * "tag" extra naming the fragment.
 */
package com.ralnoren.khbnew.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.NotifyOwnerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.LoginNewActivity;
import com.ralnoren.khbnew.ui.my_all.MyRechargeFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.web.FinishActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfDialogNew extends Dialog {
    private TextView cancle;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;
    private RecyclerView recyclerview;
    private DialogButtonAdapter dialogButtonAdapter;
    /**
     * A FragmentActivity is needed rather than a plain Context because the tablet branches use its
     * support FragmentManager.
     */
    private FragmentActivity context;
    private OnEnterOnclickListener onEnterOnclickListener;
    private String title;
    private String contact;
    private String imgUrl;
    /**
     * Button configs in display order; each one's button_type picks the action and its button_text
     * the label.
     */
    private List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas;

    public void setEnterOnclickListener(OnEnterOnclickListener onEnterOnclickListener) {
        this.onEnterOnclickListener = onEnterOnclickListener;
    }

    public ConfDialogNew(FragmentActivity context, String title, String contact, String imgUrl, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas) {
        super(context, R.style.dialogstyle);
        this.context = context;
        this.title = title;
        this.contact = contact;
        this.imgUrl = imgUrl;
        this.datas = datas;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conf_new);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();

        tvTitle.setText(title);
        tvContent.setText(contact);
        // The stored value goes through PictrueUtils.getImageUrl before loading, so imgUrl does
        // not need to be a full URL already.
        Glide.with(context).load(PictrueUtils.getImageUrl(imgUrl)).into(iv);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        dialogButtonAdapter = new DialogButtonAdapter(R.layout.item_dialog_button,
                context, datas);
        recyclerview.setAdapter(dialogButtonAdapter);
        // Both the dismiss and the event post run before the switch, so every button closes the
        // dialog, including "cancel" and unknown types.
        dialogButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.dismiss();
            // The item is read back from the adapter's data, so it is the entry the user actually
            // tapped.
            ConfDeploy.DataBean.EnteryDataBean.ButtonsBean buttonsBean = (ConfDeploy.DataBean.EnteryDataBean.ButtonsBean) adapter.getData().get(position);
            EventBus.getDefault().post(new FinishActivityEvent());

            // The case labels are compared with String.equals, so a type differing in case or
            // spelling goes to default and does nothing more.
            switch (buttonsBean.getButton_type()) {
                case "entry":
                    if (onEnterOnclickListener != null) {
                        onEnterOnclickListener.onEnter();
                    }
                    break;
                case "wallet":
                    // jumpLogin returns true when it has already started a login screen, and in
                    // that case the target screen is not opened.
                    if (!jumpLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLeft", true);
                        // Only the wallet route adds button_type "3" to the arguments; plan and
                        // welfare pass just isLeft.
                        bundle.putString("button_type", "3");
                        if (APPUtil.isTabletDevice(context)) {
                            MyWalletFragment aClass = new MyWalletFragment();
                            // Tablet path: addFragment builds a fresh instance from the class and
                            // adds it over the container with a back-stack entry, so Back returns
                            // to the previous content.
                            FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), aClass.getClass(), HomeAllFragment.id, bundle);
                        } else {
                            // Phone path: the same bundle goes into the intent extras, and "tag"
                            // tells NextActivity which fragment to host.
                            Intent intent = new Intent(context, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "MyWalletFragment");
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "plan":
                    if (!jumpLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLeft", true);
                        if (APPUtil.isTabletDevice(context)) {
                            PlanNewFragment aClass = new PlanNewFragment();
                            FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), aClass.getClass(), HomeAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(context, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "PlanNewFragment");
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "notice":
                    if (!jumpLogin()) {
                        if (APPUtil.isTabletDevice(context)) {
                            NotifyOwnerFragment aClass = new NotifyOwnerFragment();
                            // Notice and recharge pass a null bundle on tablets and add no extras
                            // on phones.
                            FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), aClass.getClass(), HomeAllFragment.id, null);
                        } else {
                            Intent intent = new Intent(context, NextActivity.class);
                            intent.putExtra("tag", "NotifyOwnerFragment");
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "welfare":
                    if (!jumpLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLeft", true);
                        if (APPUtil.isTabletDevice(context)) {
                            HomeLookFragment aClass = new HomeLookFragment();
                            FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), aClass.getClass(), HomeAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(context, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "HomeLookFragment");
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "recharge":
                    if (!jumpLogin()) {
                        if (APPUtil.isTabletDevice(context)) {
                            MyRechargeFragment aClass = new MyRechargeFragment();
                            FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), aClass.getClass(), HomeAllFragment.id, null);
                        } else {

                            Intent intent = new Intent(context, NextActivity.class);
                            intent.putExtra("tag", "MyRechargeFragment");
                            context.startActivity(intent);
                        }
                    }
                    break;
                case "cancel":
                    break;
                default:
                    break;
            }
        });
    }

    private boolean jumpLogin() {
        // The user counts as logged out when the stored token is empty. For example, an empty
        // token with cloud version "public" opens LoginNewActivity and returns true, while any
        // other version value opens LoginActivity.
        if (TextUtils.isEmpty(SpUtils.getToken(context))) {

            Intent intent;
            if ("public".equals(SpUtils.getcloudversion(context))) {
                intent = new Intent(context, LoginNewActivity.class);

            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    private void initEvent() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel view posts the same FinishActivityEvent as the list buttons before
                // dismissing.
                EventBus.getDefault().post(new FinishActivityEvent());
                ConfDialogNew.this.dismiss();
            }
        });
    }

    private void initView() {
        cancle = (TextView) findViewById(R.id.tv_cancle);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        iv = (ImageView) findViewById(R.id.iv);
        recyclerview = (RecyclerView) findViewById(R.id.recycler_view);
    }

    public interface OnEnterOnclickListener {
        void onEnter();
    }
}

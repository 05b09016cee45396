/*
 * Shows a screen where the user types a message and sends it through RegisterPresenter's feedback
 * call. The text field and header bar are bound from the inflated layout. The header's right
 * button stays disabled until the field holds at least one character, and pressing it passes the
 * stored token and the trimmed text to the presenter. The fragment is the presenter's callback
 * view: on success it pops itself off the back stack and shows a toast, and on error it shows the
 * error message.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.FeedBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AboutCallBackFragment extends BaseFragment implements FeedBackRegisterView {

    private static final String TAG = "AboutCallBackFragment";
    @BindView(R.id.et_send_message)
    EditText etSendMessage;
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Created in onCreateView with this fragment as its view, so results come back through
     * onFeedBackSuccess and onError.
     */
    private RegisterPresenter feedBackPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tousu, container, false);
        // Binding must run before initHeaderView, which dereferences headerView and etSendMessage.
        ButterKnife.bind(this, contentView);
        feedBackPresenter = new RegisterPresenter(mContext, this);
        initHeaderView();
        return contentView;
    }

    private void initHeaderView() {
        headerView.setHeader("投诉")
                .setRightText(getString(R.string.send_))
                .setLeftText(getString(R.string.cancel_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                        feedBackPresenter.feedback(SpUtils.getToken(mContext), etSendMessage.getText().toString().trim());
                    }
                });
        // Starts disabled because the field begins empty; the watcher below turns it on once text
        // appears.
        headerView.setRightBtnEnable(false);
        etSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so a field holding only spaces enables the button,
                // though onRightClick trims the text before sending it.
                if (s.toString().length() == 0) {
                    headerView.setRightBtnEnable(false);
                } else {
                    headerView.setRightBtnEnable(true);
                }
            }
        });
    }

    @Override
    public void onFeedBackSuccess() {
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
        ToastUtils.showShort(mContext,getString(R.string.send_feedback_success));
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showErrorStatus(mContext, errorMessage);
    }
}

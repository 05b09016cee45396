package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * A web page under a header: arguments "header" (the title), "url", "isLeft" (a back button, shown unless false).
 */
public class CommonWebFragment extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_web, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(args.getString("header", ""))
                .setLeftImage(args.getBoolean("isLeft", true))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                        }
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = args.getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }
}

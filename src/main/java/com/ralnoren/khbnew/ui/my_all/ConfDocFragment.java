package com.ralnoren.khbnew.ui.my_all;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.ConfDocListAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.ConfDocListView;
import com.ralnoren.khbnew.view.userinfo.ConfDocUploadView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The user's conference documents (the cloud space's "meeting_files"): the web API's list of them, each opened as
 * ConfDocListAdapter does; "upload" picks a file and uploads it. Argument "hasLeft": a back button.
 */
public class ConfDocFragment extends BaseFragment implements ConfDocListView, ConfDocUploadView {

    private static final int PICK_FILE = 11;

    private UserInfoPresenter presenter;
    private ConfDocListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_conf_doc, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        boolean hasLeft = getArguments() != null && getArguments().getBoolean("hasLeft", false);
        headerView.setHeader(getString(R.string.conf_doc)).setLeftImage(hasLeft).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ConfDocListAdapter(R.layout.item_confdoc, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(this::load);
        TextView upload = view.findViewById(R.id.tv_add);
        upload.setText(R.string.upload);
        upload.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE));
        presenter = new UserInfoPresenter(mContext, this);
        load();
        return view;
    }

    private void load() {
        presenter.myself(SpUtils.getToken(mContext));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        ContentResolver resolver = mContext.getContentResolver();
        try {
            String type = resolver.getType(uri);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // the file is read as the request is sent, on the upload's thread, a piece at a time
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    try (InputStream in = resolver.openInputStream(uri)) {
                        sink.writeAll(Okio.source(in));
                    }
                }
            };
            presenter.newupload(SpUtils.getToken(mContext), MultipartBody.Part.createFormData("file", fileName(uri), body));
        } catch (RuntimeException e) {
            ToastUtils.showErrorStatus(mContext, e.toString());
        }
    }

    /** The picked file's name: the provider's display name, else the last part of its path. */
    private String fileName(Uri uri) {
        try (Cursor c = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }

    @Override
    public void onConfDocListSuccess(ConfDocListBean bean) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(bean.getData());
    }

    @Override
    public void onConfDocUploadSuccess(UploadConfdocBean uploadConfdocBean) {
        load();
    }

    @Override
    public void onError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

package com.ralnoren.khbnew.ui.contact_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.adapter.AddContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.LocalContactListAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.MyFriendAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.home_all.adapter.AddConfDocListAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.ShorthandAdapter;
import com.ralnoren.khbnew.ui.my_all.adapter.ConfDocListAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.widget.Common.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * A search bar over a list of results. The argument "flag" says what is searched: "contact" (the web API's users),
 * "phone_invite" / "phone_add" (the phone's contacts kept locally, to invite or to add), "confdoc" / "add_confdoc"
 * (conference documents, to open or to choose), "sharthand" (shorthand records); the subclass fills the list.
 */
public abstract class BaseSearchBarFragment extends BaseFragment implements ContactPhoneView {

    private SearchView searchBar;
    private RecyclerView rvSearchList;

    protected final List<MemberListBean> searchListCurrent = new ArrayList<>();
    protected final List<MemberListBean> phoneListCurrent = new ArrayList<>();
    protected final List<ConfDocListBean.DataBean> dataListBeans = new ArrayList<>();
    protected final List<ConfDocListBean.DataBean> dataListCurrent = new ArrayList<>();
    protected final List<ShorthandListBean.DataBean> shorthandListBeans = new ArrayList<>();
    protected final List<ShorthandListBean.DataBean> shorthandListCurrent = new ArrayList<>();

    protected MyFriendAdapter searchUserListAdapter;
    protected LocalContactListAdapter inviteAdapter;
    protected AddContactAdapter addAdapter;
    protected ConfDocListAdapter confDocListAdapter;
    protected AddConfDocListAdapter addConfDocListAdapter;
    protected ShorthandAdapter shorthandAdapter;
    protected ContactPresenter searchContactPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_bar, container, false);
        searchBar = view.findViewById(R.id.search_bar);
        rvSearchList = view.findViewById(R.id.rv_search_list);
        searchContactPresenter = new ContactPresenter(mContext, this);
        String flag = getArguments() == null ? "" : getArguments().getString("flag", "");
        switch (flag) {
            case "phone_invite":
                initPhoneInvite();
                break;
            case "phone_add":
                initPhoneAdd();
                break;
            case "confdoc":
                initConfDoc();
                break;
            case "add_confdoc":
                initAddConfDoc();
                break;
            case "sharthand":
                initSharthand();
                break;
            default:
                initContact();
                break;
        }
        return view;
    }

    public SearchView getSearchBar() {
        return searchBar;
    }

    public RecyclerView getRvSearchList() {
        return rvSearchList;
    }

    protected abstract void initContact();

    protected abstract void initPhoneInvite();

    protected abstract void initPhoneAdd();

    protected abstract void initConfDoc();

    protected abstract void initSharthand();

    protected abstract void initAddConfDoc();

    /** The users the web API found for the text typed. */
    @Override
    public void onSuccess(ContactBean contactBean) {
        searchListCurrent.clear();
        if (contactBean.getData() != null) {
            searchListCurrent.addAll(contactBean.getData());
        }
        if (searchUserListAdapter != null) {
            searchUserListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}

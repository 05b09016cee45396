/*
 * Supplies the concrete search modes of BaseSearchBarFragment. Each overridden hook hands off to a
 * private method, which wires the cancel button to pop the back stack, a text watcher on the
 * search field, and an adapter on the shared result RecyclerView. The lists, adapters and
 * presenter are inherited fields. The shorthand and conference-document modes filter, in memory, a
 * list passed under "phoneList". The two phone modes query the local LitePal table of
 * MemberListBean on a background thread. Contact mode sends the text to searchContactPresenter.
 * The document-selection and member-selection modes report each toggle over EventBus.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.AddContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.LocalContactListAdapter;
import com.ralnoren.khbnew.ui.contact_all.adapter.MyFriendAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.contact_all.event.BackSelEvent;
import com.ralnoren.khbnew.ui.home_all.adapter.AddConfDocListAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.ShorthandAdapter;
import com.ralnoren.khbnew.ui.home_all.event.BackConfDocSelEvent;
import com.ralnoren.khbnew.ui.my_all.adapter.ConfDocListAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SearchBarFragment extends BaseSearchBarFragment {

    @Override
    protected void initContact() {
        initContactNew();
    }

    @Override
    protected void initPhoneInvite() {
        initPhoneInviteNew();
    }

    @Override
    protected void initPhoneAdd() {
        initPhoneAddNew();
    }

    @Override
    protected void initConfDoc() {
        initConfDocNew();
    }

    @Override
    protected void initSharthand() {
        initSharthandNew();
    }

    @Override
    protected void initAddConfDoc() {
        initAddConfDocNew();
    }


    /**
     * Shorthand mode matches on conf_name when either string contains the other: query "Q3"
     * matches title "Q3 review", and query "Q3 review plan" matches title "review".
     */
    private void initSharthandNew() {
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared before each filter, so text that the check treats as empty leaves no
                // results.
                shorthandListCurrent.clear();
                if (!TextUtils.isEmpty(s.toString())){
                    // Trimming happens after the emptiness check, so input made only of spaces
                    // becomes "", and title.indexOf("") is 0 for every title, which lists
                    // everything.
                    String str = s.toString().trim();
                    for (int i = 0; i < shorthandListBeans.size(); i++){
                        ShorthandListBean.DataBean dataBean = shorthandListBeans.get(i);
                        String title = dataBean.getConf_name();
                        if (str.indexOf(title) != -1 || title.indexOf(str) != -1){
                            shorthandListCurrent.add(dataBean);
                        }
                    }
                }
                shorthandAdapter.notifyDataSetChanged();
            }
        });

        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds shorthandListCurrent by reference; the watcher changes that list and
        // then only calls notify.
        shorthandAdapter = new ShorthandAdapter(R.layout.item_confdoc,getActivity(),shorthandListCurrent);
        getRvSearchList().setAdapter(shorthandAdapter);

        //拿到数据
        ShorthandListBean bean = (ShorthandListBean) getArguments().getSerializable("phoneList");
        shorthandListBeans.clear();
        shorthandListBeans.addAll(bean.getData());
    }

    /**
     * Same two-way substring filter on document names as the conference-document mode, and both
     * modes use dataListBeans and dataListCurrent. A tap also toggles the selection and reports
     * it.
     */
    private void initAddConfDocNew() {
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataListCurrent.clear();
                if (!TextUtils.isEmpty(s.toString())){
                    String str = s.toString().trim();
                    for (int i = 0; i < dataListBeans.size(); i++){
                        ConfDocListBean.DataBean dataBean = dataListBeans.get(i);
                        String title = dataBean.getName();
                        if (str.indexOf(title) != -1 || title.indexOf(str) != -1){
                            dataListCurrent.add(dataBean);
                        }
                    }
                }
                addConfDocListAdapter.notifyDataSetChanged();
            }
        });

        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        addConfDocListAdapter = new AddConfDocListAdapter(R.layout.item_confdoc_sel,dataListCurrent);
        getRvSearchList().setAdapter(addConfDocListAdapter);

        //拿到数据
        ConfDocListBean bean = (ConfDocListBean) getArguments().getSerializable("phoneList");
        dataListBeans.clear();
        dataListBeans.addAll(bean.getData());

        addConfDocListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both branches flip isSel; the event's boolean is the new state, so tapping an
            // unselected document sends true.
            if(!addConfDocListAdapter.getItem(position).isSel()){
                addConfDocListAdapter.getItem(position).setSel(!addConfDocListAdapter.getItem(position).isSel());
                // getDocId() + "" turns the id into the string the event expects.
                EventBus.getDefault().post(new BackConfDocSelEvent(addConfDocListAdapter.getItem(position).getDocId()+"", addConfDocListAdapter.getItem(position).getName(),true));
            } else {
                addConfDocListAdapter.getItem(position).setSel(!addConfDocListAdapter.getItem(position).isSel());
                EventBus.getDefault().post(new BackConfDocSelEvent(addConfDocListAdapter.getItem(position).getDocId()+"", addConfDocListAdapter.getItem(position).getName(),false));
            }

            // Redraws the rows so the changed selection marks show.
            addConfDocListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Read-only variant: filters documents by name into ConfDocListAdapter, with no tap handling.
     */
    private void initConfDocNew() {
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataListCurrent.clear();
                if (!TextUtils.isEmpty(s.toString())){
                    String str = s.toString().trim();
                    for (int i = 0; i < dataListBeans.size(); i++){
                        ConfDocListBean.DataBean dataBean = dataListBeans.get(i);
                        String title = dataBean.getName();
                        if (str.indexOf(title) != -1 || title.indexOf(str) != -1){
                            dataListCurrent.add(dataBean);
                        }
                    }
                }
                confDocListAdapter.notifyDataSetChanged();
            }
        });

        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        confDocListAdapter = new ConfDocListAdapter(R.layout.item_confdoc,getActivity(),dataListCurrent);
        getRvSearchList().setAdapter(confDocListAdapter);

        //拿到数据
        ConfDocListBean bean = (ConfDocListBean) getArguments().getSerializable("phoneList");
        dataListBeans.clear();
        dataListBeans.addAll(bean.getData());
    }


    /**
     * Invite mode searches local members by nickname through a SQL LIKE pattern.
     */
    private void initPhoneInviteNew() {
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears and redraws at once, so old results disappear while the new query runs.
                phoneListCurrent.clear();
                inviteAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(s.toString())){
                    String inputStr = s.toString().trim();
                    // The try only surrounds creating and starting the thread; exceptions inside
                    // run() do not reach this catch.
                    try {
                        new Thread(){
                            @Override
                            public void run() {
                                // The input is wrapped in % for a substring match: "li" becomes
                                // "%li%".
                                List<MemberListBean> list  = DataSupport.where("nickname like ?", "%" + inputStr + "%").find(MemberListBean.class);
                                // Results are applied on the UI thread, because the adapter's list
                                // may only change there.
                                getActivity().runOnUiThread(() -> {
                                    // Drops results for text the user has already changed. If "l"
                                    // then "li" are typed quickly and the "l" query finishes last,
                                    // its rows are discarded.
                                    if (inputStr.equals(getSearchBar().getEtSearch().getText().toString().trim())) {
                                        phoneListCurrent.clear();
                                        phoneListCurrent.addAll(list);
                                    }
                                    inviteAdapter.notifyDataSetChanged();
                                });
                            }
                        }.start();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        // The "mflag" argument is passed through to the adapter unchanged.
        inviteAdapter = new LocalContactListAdapter(R.layout.item_contact_local_contact_list, phoneListCurrent, mContext,getArguments().getString("mflag"),getActivity());
        getRvSearchList().setAdapter(inviteAdapter);
    }

    private void initPhoneAddNew() {
        // One-element array so the click lambda can change the count; it starts from the "num"
        // argument, which defaults to 0.
        final int[] selectNum = {getArguments().getInt("num",0)};
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneListCurrent.clear();
                addAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(s.toString())){
                    String inputStr = s.toString().trim();
                    try {
                        new Thread(){
                            @Override
                            public void run() {
                                List<MemberListBean> list  = DataSupport.where("nickname like ?", "%" + inputStr + "%").find(MemberListBean.class);
                                getActivity().runOnUiThread(() -> {
                                    if (inputStr.equals(getSearchBar().getEtSearch().getText().toString().trim())) {
                                        phoneListCurrent.clear();
                                        phoneListCurrent.addAll(list);
                                    }
                                    addAdapter.notifyDataSetChanged();
                                });
                            }
                        }.start();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });



        //添加成员adapter
        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        addAdapter = new AddContactAdapter(R.layout.item_add_contact_list, phoneListCurrent, mContext);
        getRvSearchList().setAdapter(addAdapter);
        addAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!addAdapter.getItem(position).isSelect()){
                // Increments first and then checks the cap of 50. With num = 50, tapping an
                // unselected member gives 51, which is set back to 50; the toast appears and the
                // member stays unselected.
                selectNum[0]++;
                if (selectNum[0] > 50){
                    selectNum[0] = 50;
                    // At the cap, the event carries only the count, with no member.
                    EventBus.getDefault().post(new BackSelEvent(selectNum[0]));
                    ToastUtils.showLong(mContext,getString(R.string.most_select));
                    return;
                } else {
                    ((MemberListBean) adapter.getItem(position)).setSelect(!addAdapter.getItem(position).isSelect());
                    // The event carries the new count, the mobile number, true for selected, and
                    // the member itself.
                    EventBus.getDefault().post(new BackSelEvent(selectNum[0],addAdapter.getItem(position).getMobile(),true,addAdapter.getItem(position)));

                }
            } else {
                // Deselecting lowers the count and sends the same event with false.
                selectNum[0]--;
                ((MemberListBean) adapter.getItem(position)).setSelect(!addAdapter.getItem(position).isSelect());
                EventBus.getDefault().post(new BackSelEvent(selectNum[0],addAdapter.getItem(position).getMobile(),false,addAdapter.getItem(position)));
            }
            addAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Contact mode sends the untrimmed text to usersearch on every non-empty edit. Clearing the
     * field sends nothing here, so earlier results stay in searchListCurrent.
     */
    private void initContactNew() {
        getSearchBar().setOnCancleListener(() -> FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(),mContext));
        getSearchBar().getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString())){
                    searchContactPresenter.usersearch(SpUtils.getToken(mContext),s.toString());
                }
            }
        });
        getRvSearchList().setLayoutManager(new LinearLayoutManager(mContext));
        searchUserListAdapter = new MyFriendAdapter(R.layout.item_expandable_lv1, searchListCurrent, getActivity());
        // Opens the details of the tapped member; each item is cast to MemberListBean and passed
        // as "userBean".
        searchUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(APPUtil.isTabletDevice(mContext)){
                //平板跳转机制
                ContactUserListDetailsFragment contactUserListDetailsFragment = new ContactUserListDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean",(MemberListBean) adapter.getItem(position));
                // On tablets the details fragment is added over the contact container.
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(),contactUserListDetailsFragment.getClass(),ContactAllFragment.id,bundle);
            } else {
                //手机跳转机制
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean",(MemberListBean) adapter.getItem(position));
                intent.putExtras(bundle);
                // On phones NextActivity receives the bundle and the name of the fragment to host.
                intent.putExtra("tag","ContactUserListDetailsFragment");
                startActivity(intent);
            }
        });
        getRvSearchList().setAdapter(searchUserListAdapter);
    }
}

package com.ralnoren.khbnew.ui.contact_all.event;

import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;

/**
 * A contact picked or dropped in the search list: how many are picked now, and which one, added or removed.
 */
public class BackSelEvent {
    private int num;
    private String mobile;
    private boolean add;
    private MemberListBean memberListBean;

    public BackSelEvent(int num) {
        this.num = num;
    }

    public BackSelEvent(int num, String mobile, boolean add, MemberListBean memberListBean) {
        this.num = num;
        this.mobile = mobile;
        this.add = add;
        this.memberListBean = memberListBean;
    }

    public int getNum() {
        return num;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isAdd() {
        return add;
    }

    public MemberListBean getMemberListBean() {
        return memberListBean;
    }
}

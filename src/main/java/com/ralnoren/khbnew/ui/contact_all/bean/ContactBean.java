package com.ralnoren.khbnew.ui.contact_all.bean;

import java.util.List;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class ContactBean extends BaseBean {

    private List<MemberListBean> data;

    public List<MemberListBean> getData() {
        return data;
    }

    public void setData(List<MemberListBean> data) {
        this.data = data;
    }
}

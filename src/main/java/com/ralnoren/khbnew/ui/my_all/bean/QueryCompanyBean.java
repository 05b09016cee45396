package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;
import java.util.List;

public class QueryCompanyBean extends BaseBean {

    private List<CompanyListBean> data;

    public List<CompanyListBean> getData() {
        return data;
    }

    public void setData(List<CompanyListBean> data) {
        this.data = data;
    }

    public static class CompanyListBean implements Serializable {

        private boolean select;
        private String company_name;
        private String company_id;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

    }
}

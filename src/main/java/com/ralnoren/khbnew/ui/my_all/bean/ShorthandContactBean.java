/*
 * Plain data holder for a list of entries, each entry carrying eight string fields with a getter
 * and setter per field and no checks, defaults or conversions.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ShorthandContactBean extends BaseBean {
    /**
     * Stays null until setData is called, and getData returns whatever was set, so callers must
     * handle a null list as well as an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry. Every field, the time included, is kept as a String exactly as given, so no
     * parsing or validation of the time or the language codes happens in this class.
     */
    public static class DataBean {
        private String conf_id;
        private String record_user_name;
        private String src_text;
        private String src_lan_code;
        private String tar_text;
        private String tar_lan_code;
        /**
         * Text rather than a number or date, so sorting or comparing entries by this field
         * compares characters, not moments in time.
         */
        private String time;
        private String record_user_id;

        public String getRecord_user_id() {
            return record_user_id;
        }

        public void setRecord_user_id(String record_user_id) {
            this.record_user_id = record_user_id;
        }

        public String getConf_id() {
            return conf_id;
        }

        public void setConf_id(String conf_id) {
            this.conf_id = conf_id;
        }

        public String getRecord_user_name() {
            return record_user_name;
        }

        public void setRecord_user_name(String record_user_name) {
            this.record_user_name = record_user_name;
        }

        public String getSrc_text() {
            return src_text;
        }

        public void setSrc_text(String src_text) {
            this.src_text = src_text;
        }

        public String getSrc_lan_code() {
            return src_lan_code;
        }

        public void setSrc_lan_code(String src_lan_code) {
            this.src_lan_code = src_lan_code;
        }

        public String getTar_text() {
            return tar_text;
        }

        public void setTar_text(String tar_text) {
            this.tar_text = tar_text;
        }

        public String getTar_lan_code() {
            return tar_lan_code;
        }

        public void setTar_lan_code(String tar_lan_code) {
            this.tar_lan_code = tar_lan_code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

/*
 * Holds one lookup result wrapped in BaseBean: a single DataBean carrying an IM account, a
 * nickname and a meeting id, all plain strings that stay null until their setters run.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class FindCustomersBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Setters store values as given with no checks, so empty strings and null are both kept
     * unchanged.
     */
    public static class DataBean {
        private String im_account;
        private String nickname;
        private String meeting_id;

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }
    }
}

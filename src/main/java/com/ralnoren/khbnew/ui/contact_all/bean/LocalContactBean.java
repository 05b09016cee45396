/*
 * Serializable contact record holding a name, a mobile number, an email and friend and user flags.
 * Its ordering puts names whose first-letter spelling starts with a Latin letter before all
 * others.
 */
package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.utils.TextUtils;

import java.io.Serializable;

public class LocalContactBean implements Serializable,Comparable<LocalContactBean> {
    private Integer is_friend;//是否已见好友
    private Integer is_user;//是否是自己人
    private Boolean isFirst;
    /**
     * Name and mobile default to an empty string, so their getters return non-null unless a setter
     * is passed null.
     */
    private String contactName = "";
    private String contactMobile = "";
    private String email;

    public Integer getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(Integer is_friend) {
        this.is_friend = is_friend;
    }

    public Integer getIs_user() {
        return is_user;
    }

    public void setIs_user(Integer is_user) {
        this.is_user = is_user;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return contactName;
    }

    public void setNickname(String nickname) {
        this.contactName = nickname;
    }

    public String getMobile() {
        return contactMobile;
    }

    public void setMobile(String mobile) {
        this.contactMobile = mobile;
    }

    @Override
    public int compareTo(LocalContactBean localContact) {
        //汉字转成拼音
        String s1 = com.ralnoren.khbnew.utils.TextUtils.getFirstSpell(getNickname());
        String s2 =  com.ralnoren.khbnew.utils.TextUtils.getFirstSpell(localContact.getNickname());
        // An empty spelling makes charAt(0) throw StringIndexOutOfBoundsException.
        char key1 = s1.toUpperCase().charAt(0);
        char key2 = s2.toUpperCase().charAt(0);
        // Two letter keys, or two non-letter keys, compare by the full spelled strings as
        // returned, without the upper-casing used for the key check. A letter key against a
        // non-letter key sorts first: keys 'Z' and '#' give -1, so the 'Z' name comes before the
        // '#' name.
        if ((key1 >= 'A' && key1 <= 'Z')) {
            if ((key2 >= 'A' && key2 <= 'Z')) {
                return s1.compareTo(s2);
            } else
                return -1;
        }
        if (!(key2 >= 'A' && key2 <= 'Z')) {
            return s1.compareTo(s2);
        }
        return 1;
    }
}

/*
 * Member record that is stored through LitePal (it extends DataSupport), can be serialized, and is
 * shown as a level-1 child row under Level0Item headers. It holds identity, contact details, role
 * and company data, plus friend, user and same-company flags and a selection flag for the list UI.
 * Members sort by a plain comparison of the first-letter spellings of their nicknames.
 */
package com.ralnoren.khbnew.ui.contact_all.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnoren.khbnew.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MemberListBean extends DataSupport implements Serializable, MultiItemEntity, Comparable<MemberListBean> {
    /**
     * LitePal treats a field named id as the table's primary key, so this is the row id rather
     * than the server uid.
     */
    private int id;
    private String uid;
    private String nickname;
    private String mobile;
    private String email;
    private String avatar;
    private String position;
    private int rid;
    private String role;
    private String createtime;
    private String companyName;
    private int isFriend;//判断好友1表示已经是，0表示不是
    private int isUser;//判断是不是自己人1表示是自己人，0表示不是
    private int isCompany;//判断是不是同公司1表示是同公司，0表示不是
    private List<String> departmentName;
    /**
     * Defaults to true, whereas LocalContactBean leaves its isFirst null until set.
     */
    private Boolean isFirst=true;
    /**
     * Selection state for list screens; every member starts unselected.
     */
    private boolean  isSelect=false;
    private String username;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public void setDepartmentName(List<String> departmentName) {
        this.departmentName = departmentName;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }



    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public int getRid() {
        return rid;
    }

    public String getRole() {
        return role;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsUser() {
        return isUser;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public List<String> getDepartmentName() {
        return departmentName;
    }

    /**
     * Needed for reflective creation, as when LitePal builds objects from query rows.
     */
    public MemberListBean(){}

    @Override
    public int compareTo(MemberListBean chatUserBean) {
        //汉字转成拼音
        String s1 = TextUtils.getFirstSpell(getNickname());
        String s2 = TextUtils.getFirstSpell(chatUserBean.getNickname());
        // An empty spelling makes charAt(0) throw StringIndexOutOfBoundsException before any
        // comparison happens.
        char key1 = s1.toUpperCase().charAt(0);
        char key2 = s2.toUpperCase().charAt(0);
        // There is no letter-first rule here, unlike LocalContactBean: a spelling starting with
        // '#' (code 35) sorts before one starting with 'A' (65).
        return s1.compareTo(s2);
    }

    @Override
    public int getItemType() {
        // Type 1 marks a child row; Level0Item headers return 0, so a multi-type adapter can pick
        // the layout for each row.
        return 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Holds a nested configuration payload: the outer bean, which extends BaseBean, carries one
 * DataBean. That DataBean groups a version string, two paths, a SwitchesBean of feature flags, a
 * WordsBean of two-language text, a ConfModeSwitchesBean of mode flags and two lists of IndexConf
 * entries. Every class here only stores values, with a field, a getter and a setter for each and
 * no other logic, so no value is checked or derived and no call order is required. Object fields
 * stay null and boolean fields stay false until their setter runs. A caller reaching into nested
 * beans must therefore handle null at each level: getData().getSwitches().isIm() throws
 * NullPointerException if either data or switches was never set.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Wraps the whole payload in a single data field, next to whatever BaseBean itself holds; getData
 * returns null until setData has been called.
 */
public class CloudVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given DataBean reference itself rather than a copy, so later changes made through
     * that reference show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Top-level payload; its members are independent of each other, none is computed from another,
     * and each accessor reads or writes only its own field.
     */
    public static class DataBean {
        private String version;
        private SwitchesBean switches;
        private String clientUpdatePath;
        private WordsBean words;
        private ConfModeSwitchesBean confModeSwitches;
        private String webFileUrl;
        /**
         * index_conf and service_conf share the IndexConf element type, so one entry layout serves
         * both lists; a list that was never set is null rather than empty, so code that loops over
         * it must check first.
         */
        private List<IndexConf> index_conf;
        private List<IndexConf> service_conf;

        public List<IndexConf> getService_conf() {
            return service_conf;
        }

        /**
         * Keeps the caller's list object, not a copy, so adding to or clearing that list later
         * also changes what getService_conf returns.
         */
        public void setService_conf(List<IndexConf> service_conf) {
            this.service_conf = service_conf;
        }

        public List<IndexConf> getIndex_conf() {
            return index_conf;
        }

        /**
         * Same rule as setService_conf: the list passed in is the list held, and passing null
         * makes getIndex_conf return null.
         */
        public void setIndex_conf(List<IndexConf> index_conf) {
            this.index_conf = index_conf;
        }


        public String getWebFileUrl() {
            return webFileUrl;
        }

        public void setWebFileUrl(String webFileUrl) {
            this.webFileUrl = webFileUrl;
        }

        /**
         * The version is kept as text exactly as set; nothing here parses or compares it, so any
         * ordering of versions has to be done by the caller.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public SwitchesBean getSwitches() {
            return switches;
        }

        public void setSwitches(SwitchesBean switches) {
            this.switches = switches;
        }

        public String getClientUpdatePath() {
            return clientUpdatePath;
        }

        /**
         * Stored as a plain String with no check on its form; an empty string and null are kept as
         * given and stay distinct.
         */
        public void setClientUpdatePath(String clientUpdatePath) {
            this.clientUpdatePath = clientUpdatePath;
        }

        public WordsBean getWords() {
            return words;
        }

        public void setWords(WordsBean words) {
            this.words = words;
        }

        public ConfModeSwitchesBean getConfModeSwitches() {
            return confModeSwitches;
        }

        public void setConfModeSwitches(ConfModeSwitchesBean confModeSwitches) {
            this.confModeSwitches = confModeSwitches;
        }

        /**
         * Holds localized text; at present it has one entry, initiate_name, which carries one
         * variant per language.
         */
        public static class WordsBean {
            private InitiateNameBean initiate_name;

            public InitiateNameBean getInitiate_name() {
                return initiate_name;
            }

            public void setInitiate_name(InitiateNameBean initiate_name) {
                this.initiate_name = initiate_name;
            }

            /**
             * Two strings for one label, one Chinese and one English; neither is filled from the
             * other, so a missing zh_cn or en stays null instead of falling back to the other
             * language.
             */
            public static class InitiateNameBean {
                private String zh_cn;
                private String en;

                public String getZh_cn() {
                    return zh_cn;
                }

                public void setZh_cn(String zh_cn) {
                    this.zh_cn = zh_cn;
                }

                public String getEn() {
                    return en;
                }

                public void setEn(String en) {
                    this.en = en;
                }
            }
        }

        /**
         * Mostly primitive boolean feature flags plus a few strings and two nested beans. A flag
         * that is never set reads as false, so every feature here stays off unless something
         * explicitly sets it true.
         */
        public static class SwitchesBean {
            private boolean teaching_model;
            private boolean telemedicine;

            /**
             * Stored as a plain String exactly as passed to setDefaultConfMode; getDefaultConfMode
             * returns null, not a video default, when nothing was set.
             */
            private String defaultConfMode;//默认开会模式:video视频（正常开会）,audio音频(语音会议)

            private boolean many_languages;
            private boolean cloud_server;
            private boolean shorthand;
            private boolean find;
            private boolean shareDocument;
            private boolean online_experience;//在线体验注册开关 true 打开
            private boolean join_meeting;//加入会议入口开关
            private boolean start_img;
            private boolean register;
            private boolean captcha_login;
            private boolean third_login;
            private boolean forget_password;
            private boolean change_company;
            private boolean im;
            private boolean start_meeting;
            private boolean arrange_meeting;
            private boolean map_position;
            private boolean plan;
            private boolean address_book;
            private boolean about;
            private boolean feedback;
            /**
             * A nested bean rather than a flag, so it has no false default: it is null until
             * setInvitation runs, and reading one of its channel flags needs a null check first.
             */
            private InvitationBean invitation;
            /**
             * The link text and its display flag below are separate fields; setting homeurl does
             * not turn homeurl_show on, and the reverse holds as well.
             */
            private String homeurl;
            private boolean homeurl_show;//公司链接的isShow,首页底部显示链接，关于首页链接
            private boolean recommend_show;//推荐展示开关，设置页面入口
            private String recommend_content;//推荐内容
            /**
             * Follows the same null rule as invitation: getAddressbook_show returns null until a
             * bean is set, even though the flags inside it default to false.
             */
            private AddressbookShowBean addressbook_show;//通讯录显示填写部分
            private String username_prompt;

            private boolean cloud_space;
            private boolean avatar_show;
            private boolean avatar_update;
            private boolean nickname_show;
            private boolean nickname_update;
            private boolean companyname_show;
            private boolean companyname_update;
            private boolean update_password;
            private boolean password_login;//密码登录开关

            private boolean learning_center;

            private boolean video_home;//视频首页

            /**
             * specialnote_content, specialnote_link and the special_note flag further down are set
             * independently, so the flag can be true while the content or the link is still null.
             */
            private String specialnote_content;//特别通知
            private String specialnote_link;//特别通知链接

            /**
             * Both paths are plain strings with no format check, and either can be null on its own
             * while the other is set.
             */
            private String privacy_path;//隐私政策
            private String terms_path;//服务条款

            private boolean special_note;//特别通知是否显示

            private boolean video_playback;//视频点播

            private boolean field_operation;//设备状态讨论

            /**
             * Boolean getters in this class use the is prefix and all others use get, following
             * the JavaBean naming pattern; keeping that pairing matters for anything that finds
             * properties by accessor name.
             */
            public boolean isLearning_center() {
                return learning_center;
            }

            public void setLearning_center(boolean learning_center) {
                this.learning_center = learning_center;
            }

            public boolean isVideo_home() {
                return video_home;
            }

            public void setVideo_home(boolean video_home) {
                this.video_home = video_home;
            }

            public boolean isTeaching_model() {
                return teaching_model;
            }

            public void setTeaching_model(boolean teaching_model) {
                this.teaching_model = teaching_model;
            }

            public boolean isTelemedicine() {
                return telemedicine;
            }

            public void setTelemedicine(boolean telemedicine) {
                this.telemedicine = telemedicine;
            }

            public boolean isField_operation() {
                return field_operation;
            }

            public void setField_operation(boolean field_operation) {
                this.field_operation = field_operation;
            }

            public boolean isVideo_playback() {
                return video_playback;
            }

            public void setVideo_playback(boolean video_playback) {
                this.video_playback = video_playback;
            }

            public boolean isSpecial_note() {
                return special_note;
            }

            public void setSpecial_note(boolean special_note) {
                this.special_note = special_note;
            }

            public String getSpecialnote_content() {
                return specialnote_content;
            }

            public void setSpecialnote_content(String specialnote_content) {
                this.specialnote_content = specialnote_content;
            }

            public String getSpecialnote_link() {
                return specialnote_link;
            }

            public void setSpecialnote_link(String specialnote_link) {
                this.specialnote_link = specialnote_link;
            }

            public String getPrivacy_path() {
                return privacy_path;
            }

            public void setPrivacy_path(String privacy_path) {
                this.privacy_path = privacy_path;
            }

            public String getTerms_path() {
                return terms_path;
            }

            public void setTerms_path(String terms_path) {
                this.terms_path = terms_path;
            }

            /**
             * Returns whatever was last set, or null; nothing maps the value onto the flags in
             * ConfModeSwitchesBean.
             */
            public String getDefaultConfMode() {
                return defaultConfMode;
            }

            public void setDefaultConfMode(String defaultConfMode) {
                this.defaultConfMode = defaultConfMode;
            }

            public boolean isFeedback() {
                return feedback;
            }

            public void setFeedback(boolean feedback) {
                this.feedback = feedback;
            }

            /**
             * recommend_show and recommend_content are unrelated in code; turning the flag on does
             * not require content, and setting content does not change the flag.
             */
            public boolean isRecommend_show() {
                return recommend_show;
            }

            public void setRecommend_show(boolean recommend_show) {
                this.recommend_show = recommend_show;
            }

            public String getRecommend_content() {
                return recommend_content;
            }

            public void setRecommend_content(String recommend_content) {
                this.recommend_content = recommend_content;
            }

            public boolean isHomeurl_show() {
                return homeurl_show;
            }

            public void setHomeurl_show(boolean homeurl_show) {
                this.homeurl_show = homeurl_show;
            }

            public String getHomeurl() {
                return homeurl;
            }

            public void setHomeurl(String homeurl) {
                this.homeurl = homeurl;
            }

            /**
             * Like the other primitive flags, cloud_space is false on a new object, so "never set"
             * and "set to false" look the same to a reader of this bean.
             */
            public boolean isCloud_space() {
                return cloud_space;
            }

            public void setCloud_space(boolean cloud_space) {
                this.cloud_space = cloud_space;
            }

            public String getUsername_prompt() {
                return username_prompt;
            }

            public void setUsername_prompt(String username_prompt) {
                this.username_prompt = username_prompt;
            }

            public boolean isAvatar_show() {
                return avatar_show;
            }

            public void setAvatar_show(boolean avatar_show) {
                this.avatar_show = avatar_show;
            }

            public boolean isAvatar_update() {
                return avatar_update;
            }

            public void setAvatar_update(boolean avatar_update) {
                this.avatar_update = avatar_update;
            }

            public boolean isNickname_show() {
                return nickname_show;
            }

            public void setNickname_show(boolean nickname_show) {
                this.nickname_show = nickname_show;
            }

            public boolean isNickname_update() {
                return nickname_update;
            }

            public void setNickname_update(boolean nickname_update) {
                this.nickname_update = nickname_update;
            }

            public boolean isCompanyname_show() {
                return companyname_show;
            }

            public void setCompanyname_show(boolean companyname_show) {
                this.companyname_show = companyname_show;
            }

            public boolean isCompanyname_update() {
                return companyname_update;
            }

            public void setCompanyname_update(boolean companyname_update) {
                this.companyname_update = companyname_update;
            }

            public boolean isUpdate_password() {
                return update_password;
            }

            public void setUpdate_password(boolean update_password) {
                this.update_password = update_password;
            }

            /**
             * password_login, captcha_login and third_login are separate flags, and nothing here
             * requires at least one of them to be true.
             */
            public boolean isPassword_login() {
                return password_login;
            }

            public void setPassword_login(boolean password_login) {
                this.password_login = password_login;
            }

            public boolean isMany_languages() {
                return many_languages;
            }

            public void setMany_languages(boolean many_languages) {
                this.many_languages = many_languages;
            }

            public boolean isCloud_server() {
                return cloud_server;
            }

            public void setCloud_server(boolean cloud_server) {
                this.cloud_server = cloud_server;
            }

            public boolean isShorthand() {
                return shorthand;
            }

            public void setShorthand(boolean shorthand) {
                this.shorthand = shorthand;
            }

            public boolean isFind() {
                return find;
            }

            public void setFind(boolean find) {
                this.find = find;
            }

            public boolean isShareDocument() {
                return shareDocument;
            }

            public void setShareDocument(boolean shareDocument) {
                this.shareDocument = shareDocument;
            }

            public boolean isStart_img() {
                return start_img;
            }

            public void setStart_img(boolean start_img) {
                this.start_img = start_img;
            }

            public boolean isJoin_meeting() {
                return join_meeting;
            }

            public void setJoin_meeting(boolean join_meeting) {
                this.join_meeting = join_meeting;
            }

            public boolean isOnline_experience() {
                return online_experience;
            }

            public void setOnline_experience(boolean online_experience) {
                this.online_experience = online_experience;
            }

            public boolean isRegister() {
                return register;
            }

            public void setRegister(boolean register) {
                this.register = register;
            }

            public boolean isCaptcha_login() {
                return captcha_login;
            }

            public void setCaptcha_login(boolean captcha_login) {
                this.captcha_login = captcha_login;
            }

            public boolean isThird_login() {
                return third_login;
            }

            public void setThird_login(boolean third_login) {
                this.third_login = third_login;
            }

            public boolean isForget_password() {
                return forget_password;
            }

            public void setForget_password(boolean forget_password) {
                this.forget_password = forget_password;
            }

            public boolean isChange_company() {
                return change_company;
            }

            public void setChange_company(boolean change_company) {
                this.change_company = change_company;
            }

            public boolean isIm() {
                return im;
            }

            public void setIm(boolean im) {
                this.im = im;
            }

            public boolean isStart_meeting() {
                return start_meeting;
            }

            public void setStart_meeting(boolean start_meeting) {
                this.start_meeting = start_meeting;
            }

            public boolean isArrange_meeting() {
                return arrange_meeting;
            }

            public void setArrange_meeting(boolean arrange_meeting) {
                this.arrange_meeting = arrange_meeting;
            }

            public boolean isMap_position() {
                return map_position;
            }

            public void setMap_position(boolean map_position) {
                this.map_position = map_position;
            }

            public boolean isPlan() {
                return plan;
            }

            public void setPlan(boolean plan) {
                this.plan = plan;
            }

            public boolean isAddress_book() {
                return address_book;
            }

            public void setAddress_book(boolean address_book) {
                this.address_book = address_book;
            }

            /**
             * Returns the stored nested bean or null; the contacts, myfriend and invite flags are
             * only reachable through a non-null result.
             */
            public AddressbookShowBean getAddressbook_show() {
                return addressbook_show;
            }

            public void setAddressbook_show(AddressbookShowBean addressbook_show) {
                this.addressbook_show = addressbook_show;
            }

            public InvitationBean getInvitation() {
                return invitation;
            }

            public void setInvitation(InvitationBean invitation) {
                this.invitation = invitation;
            }

            public boolean isAbout() {
                return about;
            }

            public void setAbout(boolean about) {
                this.about = about;
            }


            /**
             * Four independent channel flags, each false until set, so a fresh InvitationBean
             * enables no channel.
             */
            public static class InvitationBean {
                private boolean wechat;
                private boolean email;
                private boolean message;
                private boolean copy;

                public boolean isWechat() {
                    return wechat;
                }

                public void setWechat(boolean wechat) {
                    this.wechat = wechat;
                }

                public boolean isEmail() {
                    return email;
                }

                public void setEmail(boolean email) {
                    this.email = email;
                }

                public boolean isMessage() {
                    return message;
                }

                public void setMessage(boolean message) {
                    this.message = message;
                }

                public boolean isCopy() {
                    return copy;
                }

                public void setCopy(boolean copy) {
                    this.copy = copy;
                }
            }

            /**
             * Three independent display flags, all false by default, so a freshly created object
             * shows none of the three parts.
             */
            public static class AddressbookShowBean {
                private boolean contacts;
                private boolean myfriend;
                private boolean invite;

                public boolean isContacts() {
                    return contacts;
                }

                public void setContacts(boolean contacts) {
                    this.contacts = contacts;
                }

                public boolean isMyfriend() {
                    return myfriend;
                }

                public void setMyfriend(boolean myfriend) {
                    this.myfriend = myfriend;
                }

                public boolean isInvite() {
                    return invite;
                }

                public void setInvite(boolean invite) {
                    this.invite = invite;
                }
            }
        }


        /**
         * Flags for meeting modes, each false until set. They are separate from
         * SwitchesBean.defaultConfMode, so nothing keeps the default mode and these switches
         * consistent.
         */
        public static class ConfModeSwitchesBean {
            private boolean live;
            private boolean freeCamera;
            private boolean mainBroadcast;
            private boolean mainCamera;
            //无线对讲
            private boolean intercom;
            private boolean EHSfieldOperation;//EHS现场作业
            private boolean voiceSeminar;//语音研讨
            private boolean trainingConference;//培训会
            private boolean multilingualTranslation;//多语言翻译
            private boolean videomarketing;//视频营销

            public boolean isLive() {
                return live;
            }

            public void setLive(boolean live) {
                this.live = live;
            }

            public boolean isFreeCamera() {
                return freeCamera;
            }

            public void setFreeCamera(boolean freeCamera) {
                this.freeCamera = freeCamera;
            }

            public boolean isMainBroadcast() {
                return mainBroadcast;
            }

            public void setMainBroadcast(boolean mainBroadcast) {
                this.mainBroadcast = mainBroadcast;
            }

            public boolean isMainCamera() {
                return mainCamera;
            }

            public void setMainCamera(boolean mainCamera) {
                this.mainCamera = mainCamera;
            }

            public boolean isIntercom() {
                return intercom;
            }

            public void setIntercom(boolean intercom) {
                this.intercom = intercom;
            }

            /**
             * The field name starts with capital letters, while every other field in this class
             * starts lower-case; the accessor pair still follows the isX/setX pattern.
             */
            public boolean isEHSfieldOperation() {
                return EHSfieldOperation;
            }

            public void setEHSfieldOperation(boolean EHSfieldOperation) {
                this.EHSfieldOperation = EHSfieldOperation;
            }

            public boolean isVoiceSeminar() {
                return voiceSeminar;
            }

            public void setVoiceSeminar(boolean voiceSeminar) {
                this.voiceSeminar = voiceSeminar;
            }

            public boolean isTrainingConference() {
                return trainingConference;
            }

            public void setTrainingConference(boolean trainingConference) {
                this.trainingConference = trainingConference;
            }

            public boolean isMultilingualTranslation() {
                return multilingualTranslation;
            }

            public void setMultilingualTranslation(boolean multilingualTranslation) {
                this.multilingualTranslation = multilingualTranslation;
            }

            public boolean isVideomarketing() {
                return videomarketing;
            }

            public void setVideomarketing(boolean videomarketing) {
                this.videomarketing = videomarketing;
            }

        }
        /**
         * One entry of index_conf or service_conf: a numeric conf_id plus remark, type and icon
         * strings. An unset conf_id reads 0, which cannot be told apart from a real id of 0.
         */
        public static class IndexConf{
            private int conf_id;
            private String remark;
            private String type;
            /**
             * Kept as an unchecked string; an empty value and null stay distinct.
             */
            private String icon;
            public int getConf_id() {
                return conf_id;
            }

            public void setConf_id(int conf_id) {
                this.conf_id = conf_id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}

/*
 * Stores and restores app settings, login data and server addresses through Android
 * SharedPreferences, using fourteen private preference files named by the constants below or by
 * literals. Each setter fills an Editor and ends with apply(), which updates the in-memory copy at
 * once and writes to disk in the background, so a getter called right afterwards already sees the
 * new value. Getters rebuild beans such as the switch set or the user info key by key, with a
 * default for every key never written. Setter and getter must agree on file, key and stored type,
 * or the typed getter throws ClassCastException.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ServerBean;
import com.ralnoren.khbnew.ui.my_all.bean.MesNotifyBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.Map;
import java.util.Set;

/**
 * Holds only static helpers; each call looks up its preference file again from the passed Context,
 * and the class keeps no state of its own beyond the file-name fields.
 */
public class SpUtils {

    /**
     * These are preference file names, not keys, though several files reuse the same word as their
     * only key. The fields are public and not final, so assigning one changes which file every
     * later call opens, and values saved under the old name are no longer found.
     */
    public static String USER_INFO = "userInfo";
    public static String ACCOUNT_NUMBER = "account_number";
    public static String MES_NOTIFY = "mes_notify";
    public static String CLOUDVERSION = "cloudversion";
    public static String WEBFILEURL = "webFileUrl";
    public static String HTTP = "http";
    public static String CONF = "conf";
    public static String BIANMA = "bianma";
    public static String YINSIXIEYI = "yinsixieyi";
    public static String SWITCHES = "switches";

    /**
     * 存储开关的值,键值对
     * @param context
     * @param userInfoBean
     */
    public static void saveSwitches(Context context, Map<String, Boolean> userInfoBean) {
        // Shares the 'switches' file with saveUserNameType, so boolean and string switches sit
        // side by side and must use distinct keys.
        SharedPreferences preferences = context.getSharedPreferences(SWITCHES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Keys are written exactly as given, so only the names getSwitches asks for have any
        // effect. Nested flags must arrive flattened, e.g. 'invitation_wechat' for the invitation
        // bean's wechat flag. A null map throws NullPointerException, and an empty map leaves the
        // file unchanged.
        for (Map.Entry<String, Boolean> me : userInfoBean.entrySet()) {
            // Each entry is passed to LogUtils.e before the null check, so skipped entries reach
            // it too.
            LogUtils.e(me.getKey() + "===" + me.getValue());
            //getValue 为null表示传过来的参数不需要修改sp值
            if (me.getValue() != null) {
                editor.putBoolean(me.getKey(), me.getValue());
            }
        }
        // A single apply() covers the whole batch, so all non-null entries are committed together
        // as one change.
        editor.apply();

    }
    /**
     * 存储开关中的字符串值,键值对
     * @param context
     * @param userInfoBean
     */
    public static void saveUserNameType(Context context, Map<String, String> userInfoBean) {
        SharedPreferences preferences = context.getSharedPreferences(SWITCHES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Same null-skip rule as saveSwitches, for the string-typed entries that getSwitches
        // reads, such as username_prompt, homeurl or defaultConfMode. A string stored under a key
        // that getSwitches reads with getBoolean would make that read throw ClassCastException.
        for (Map.Entry<String, String> me : userInfoBean.entrySet()) {
            LogUtils.e(me.getKey() + "===" + me.getValue());
            //getValue 为null表示传过来的参数不需要修改sp值
            if (me.getValue() != null) {
                editor.putString(me.getKey(), me.getValue());
            }
        }
        editor.apply();
    }

    /**
     * 取出开关的值
     * @param context
     * @return
     */
    public static CloudVersionBean.DataBean.SwitchesBean getSwitches(Context context) {
        // Every flag defaults to true, so a feature counts as on until a false has been stored for
        // it. On a fresh file, every boolean in the returned bean is true.
        SharedPreferences preferences = context.getSharedPreferences(SWITCHES, context.MODE_PRIVATE);
        CloudVersionBean.DataBean.SwitchesBean userInfoBean = new CloudVersionBean.DataBean.SwitchesBean();
        userInfoBean.setJoin_meeting(preferences.getBoolean("join_meeting", true));
        userInfoBean.setOnline_experience(preferences.getBoolean("online_experience", true));
        userInfoBean.setRegister(preferences.getBoolean("register", true));
        userInfoBean.setCaptcha_login(preferences.getBoolean("captcha_login", true));
        userInfoBean.setThird_login(preferences.getBoolean("third_login", true));
        userInfoBean.setForget_password(preferences.getBoolean("forget_password", true));
        userInfoBean.setChange_company(preferences.getBoolean("change_company", true));
        userInfoBean.setIm(preferences.getBoolean("im", true));
        userInfoBean.setStart_meeting(preferences.getBoolean("start_meeting", true));
        userInfoBean.setArrange_meeting(preferences.getBoolean("arrange_meeting", true));
        userInfoBean.setMap_position(preferences.getBoolean("map_position", true));
        userInfoBean.setPlan(preferences.getBoolean("plan", true));
        userInfoBean.setAddress_book(preferences.getBoolean("address_book", true));
        userInfoBean.setAbout(preferences.getBoolean("about", true));
        userInfoBean.setShareDocument(preferences.getBoolean("shareDocument", true));
        userInfoBean.setStart_img(preferences.getBoolean("start_img", true));
        userInfoBean.setFind(preferences.getBoolean("find", true));
        userInfoBean.setShorthand(preferences.getBoolean("shorthand", true));
        userInfoBean.setPassword_login(preferences.getBoolean("password_login", true));
        userInfoBean.setMany_languages(preferences.getBoolean("many_languages", true));
        userInfoBean.setCloud_server(preferences.getBoolean("cloud_server", true));
        userInfoBean.setNickname_show(preferences.getBoolean("nickname_show", true));
        userInfoBean.setNickname_update(preferences.getBoolean("nickname_update", true));
        userInfoBean.setAvatar_show(preferences.getBoolean("avatar_show", true));
        userInfoBean.setAvatar_update(preferences.getBoolean("avatar_update", true));
        userInfoBean.setCompanyname_show(preferences.getBoolean("companyname_show", true));
        userInfoBean.setCompanyname_update(preferences.getBoolean("companyname_update", true));
        userInfoBean.setUpdate_password(preferences.getBoolean("update_password", true));

        // String defaults: username_prompt falls back to 'mobile', defaultConfMode to
        // 'freeCamera', homeurl to CommonDataUrl.getMainUrl(), and the text and path entries to
        // the empty string.
        userInfoBean.setUsername_prompt(preferences.getString("username_prompt", "mobile"));
        userInfoBean.setCloud_space(preferences.getBoolean("cloud_space", true));
        userInfoBean.setFeedback(preferences.getBoolean("feedback", true));
        userInfoBean.setRecommend_show(preferences.getBoolean("recommend_show", true));
        userInfoBean.setRecommend_content(preferences.getString("recommend_content", ""));
        userInfoBean.setHomeurl_show(preferences.getBoolean("homeurl_show", true));
        // The homeurl default is computed at each call, so until homeurl is stored the result
        // follows whatever CommonDataUrl returns at that moment.
        userInfoBean.setHomeurl(preferences.getString("homeurl", CommonDataUrl.getMainUrl()));
        userInfoBean.setDefaultConfMode(preferences.getString("defaultConfMode", "freeCamera"));
        userInfoBean.setPrivacy_path(preferences.getString("privacy_path", ""));
        userInfoBean.setTerms_path(preferences.getString("terms_path", ""));
        userInfoBean.setSpecial_note(preferences.getBoolean("special_note", true));
        userInfoBean.setSpecialnote_content(preferences.getString("specialnote_content", ""));
        userInfoBean.setSpecialnote_link(preferences.getString("specialnote_link", ""));
        userInfoBean.setTeaching_model(preferences.getBoolean("teaching_model", true));
        userInfoBean.setTelemedicine(preferences.getBoolean("telemedicine", true));
        userInfoBean.setField_operation(preferences.getBoolean("field_operation", true));
        userInfoBean.setVideo_home(preferences.getBoolean("video_home", true));
        userInfoBean.setVideo_playback(preferences.getBoolean("video_playback", true));
        userInfoBean.setLearning_center(preferences.getBoolean("learning_center", true));

        // The two nested beans have no file of their own. Their flags come from prefixed keys in
        // the same 'switches' file, e.g. the value under 'addressbook_showcontacts' goes to
        // setContacts.
        CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean addressbookShowBean = new CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean();
        addressbookShowBean.setContacts(preferences.getBoolean("addressbook_showcontacts", true));
        addressbookShowBean.setInvite(preferences.getBoolean("addressbook_showinvite", true));
        addressbookShowBean.setMyfriend(preferences.getBoolean("addressbook_showmyfriend", true));
        userInfoBean.setAddressbook_show(addressbookShowBean);
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitationBean = new CloudVersionBean.DataBean.SwitchesBean.InvitationBean();
        invitationBean.setWechat(preferences.getBoolean("invitation_wechat", true));
        invitationBean.setEmail(preferences.getBoolean("invitation_email", true));
        invitationBean.setMessage(preferences.getBoolean("invitation_message", true));
        invitationBean.setCopy(preferences.getBoolean("invitation_copy", true));
        userInfoBean.setInvitation(invitationBean);
        return userInfoBean;
    }

    /**
     * 存储开关的值
     * @param context
     * @param userInfoBean
     */
    public static void saveConfModeSwitches(Context context, Map<String, Boolean> userInfoBean) {
        // Uses a file separate from 'switches', so these keys never collide with the general
        // feature switches. Null values are skipped, as in saveSwitches.
        SharedPreferences preferences = context.getSharedPreferences("ConfModeSwitch", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        for (Map.Entry<String, Boolean> me : userInfoBean.entrySet()) {
            LogUtils.e(me.getKey() + "===" + me.getValue());
            //getValue 为null表示传过来的参数不需要修改sp值
            if (me.getValue() != null) {
                editor.putBoolean(me.getKey(), me.getValue());
            }
        }
        editor.apply();
    }

    /**
     * 取出开关的值
     * @param context
     * @return
     */
    public static CloudVersionBean.DataBean.ConfModeSwitchesBean getConfModeSwitches(Context context) {
        // Ten conference-mode flags, each true unless false was stored. Key case matters:
        // 'EHSfieldOperation' and 'freeCamera' must be written with exactly that spelling.
        SharedPreferences preferences = context.getSharedPreferences("ConfModeSwitch", context.MODE_PRIVATE);
        CloudVersionBean.DataBean.ConfModeSwitchesBean userInfoBean = new CloudVersionBean.DataBean.ConfModeSwitchesBean();
        userInfoBean.setFreeCamera(preferences.getBoolean("freeCamera", true));
        userInfoBean.setMainBroadcast(preferences.getBoolean("mainBroadcast", true));
        userInfoBean.setMainCamera(preferences.getBoolean("mainCamera", true));
        userInfoBean.setIntercom(preferences.getBoolean("intercom", true));
        userInfoBean.setEHSfieldOperation(preferences.getBoolean("EHSfieldOperation", true));
        userInfoBean.setVoiceSeminar(preferences.getBoolean("voiceSeminar", true));
        userInfoBean.setTrainingConference(preferences.getBoolean("trainingConference", true));
        userInfoBean.setMultilingualTranslation(preferences.getBoolean("multilingualTranslation", true));
        userInfoBean.setVideomarketing(preferences.getBoolean("videomarketing", true));
        userInfoBean.setLive(preferences.getBoolean("live", true));
        return userInfoBean;
    }

    /**
     * 存储用户信息中的单个值
     * @param context
     * @param key
     * @param value
     */
    public static void saveUserInfo(Context context, String key, Object value) {
        // Picks the Editor method from the runtime type of value, so the stored type is whatever
        // the boxed argument happens to be.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // With a null key nothing is put, yet apply() still runs as an empty commit.
        if (key != null) {
            // Integer and Long go to different typed slots. Saving 1 as an Integer lets
            // getUserInfo read 'is_owner' through getInt, while saving 1L would make that getInt
            // throw ClassCastException.
            if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof Set) {
                // Stored through a raw cast, so the set's elements must be strings for
                // getStringSet to hand them back as strings.
                editor.putStringSet(key, (Set) value);
            } else if (value instanceof String) {
                // This is the last branch. A null value, or any type outside these six such as
                // Double, falls past it, so nothing is stored and any earlier value for the key
                // stays.
                editor.putString(key, String.valueOf(value));
            }
        }

        editor.apply();

    }

    /**
     * 存储Token
     * @param context
     * @param token
     */
    public static void setToken(Context context, String token) {
        // Writes to the 'userInfo' file that also holds the user fields and server settings;
        // getToken and clearToken use the same 'token' key.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * 存储UserInfoBean的值,键值对
     * @param context
     * @param userInfoBean
     */
    public static void saveUserInfo(Context context, Map<String, String> userInfoBean) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Only string values go through here, so the int-typed 'is_owner' must be saved with
        // saveUserInfo(Context, String, Object) instead; a string under that key would make
        // getUserInfo throw ClassCastException. Null values are skipped and keep the stored
        // string.
        for (Map.Entry<String, String> me : userInfoBean.entrySet()) {
            LogUtils.e(me.getKey() + "===" + me.getValue());
            //getValue 为null表示传过来的参数不需要修改sp值
            if (me.getValue() != null) {
                editor.putString(me.getKey(), me.getValue());
            }
        }
        editor.apply();
    }

    /**
     * 取出用户值
     * @param context
     * @return
     */
    public static UserInfoBean getUserInfo(Context context) {
        // Each missing string key yields the empty string and is_owner yields 0, so a fresh file
        // gives a bean of empty fields rather than nulls.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUid(preferences.getString("uid", ""));
        userInfoBean.setMobile(preferences.getString("mobile", ""));
        userInfoBean.setNickname(preferences.getString("nickname", ""));
        userInfoBean.setUsername(preferences.getString("username", ""));
        userInfoBean.setEmail(preferences.getString("email", ""));
        userInfoBean.setAvatar(preferences.getString("avatar", ""));
        // Stored keys are camelCase while the bean setters use underscores, e.g. the value under
        // 'selfConf' goes to setSelf_conf, so writers must use the camelCase keys.
        userInfoBean.setSelf_conf(preferences.getString("selfConf", ""));
        userInfoBean.setLive_conf(preferences.getString("liveConf", ""));
        userInfoBean.setLive_conf_url(preferences.getString("liveConfUrl", ""));
        userInfoBean.setLive_conf_name(preferences.getString("liveConfName", ""));
        userInfoBean.setIntercom_conf(preferences.getString("intercomConf", ""));
        userInfoBean.setIntercom_conf_name(preferences.getString("intercomConfName", ""));
        userInfoBean.setConf_name(preferences.getString("confName", ""));
        userInfoBean.setPosition(preferences.getString("position", ""));
        userInfoBean.setCompany_serial(preferences.getString("company_serial", ""));
        userInfoBean.setUserSig(preferences.getString("userSig", ""));

        // Only one company is rebuilt, from flat keys in the same file; is_owner is the one
        // int-typed entry among them.
        UserInfoBean.CompanyListBean companyListBean = new UserInfoBean.CompanyListBean();

        companyListBean.setNormal_password(preferences.getString("normal_password", ""));
        companyListBean.setCompany_id(preferences.getString("company_id", ""));
        companyListBean.setCompany_name(preferences.getString("company_name", ""));
        companyListBean.setRole(preferences.getString("role", ""));
        companyListBean.setCompany_conf(preferences.getString("company_conf", ""));
        companyListBean.setIs_owner(preferences.getInt("is_owner", 0));
        companyListBean.setIs_pay(preferences.getString("is_pay", ""));
        userInfoBean.setCompany_list(companyListBean);
        return userInfoBean;
    }

    /**
     * 存储账户
     * @param context
     * @param accountNumber
     */
    public static void saveAccountNumber(Context context, String accountNumber) {

        // Uses its own 'account_number' file, with a single key of the same name.
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_NUMBER, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account_number", accountNumber);
        editor.apply();
    }

    public static String getAccountNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_NUMBER, context.MODE_PRIVATE);
        // Returns the empty string until saveAccountNumber has run.
        return preferences.getString("account_number", "");
    }

    /**
     * 保存消息通知的设置
     * @param context
     * @param mesNotify
     * @param shake
     * @param voice
     * @param showContact
     */
    public static void saveMesNotify(Context context, boolean mesNotify, boolean shake, boolean voice, boolean showContact) {

        // All four flags are written in one commit, so the notification settings are replaced as a
        // set.
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("mesNotify", mesNotify);
        editor.putBoolean("shake", shake);
        editor.putBoolean("voice", voice);
        editor.putBoolean("showContact", showContact);
        editor.apply();
    }

    /**
     * 获取消息通知的设置
     * @param context
     * @return
     */
    public static MesNotifyBean getMesNotify(Context context) {
        // Unlike the feature switches, every notification flag defaults to false, so nothing is on
        // until saveMesNotify has run once.
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        MesNotifyBean mesNotifyBean = new MesNotifyBean();
        mesNotifyBean.setMesNotify(preferences.getBoolean("mesNotify", false));
        mesNotifyBean.setShake(preferences.getBoolean("shake", false));
        mesNotifyBean.setVoice(preferences.getBoolean("voice", false));
        mesNotifyBean.setShowContact(preferences.getBoolean("showContact", false));
        return mesNotifyBean;
    }

    /**
     * 获取token
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns the empty string both before any token is stored and after clearToken, so
        // callers only need an emptiness test.
        return preferences.getString("token", "");
    }

    /**
     * 清除token
     * @param context
     */
    public static void clearToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes an empty string rather than removing the key; getToken gives the same result
        // either way.
        editor.putString("token", "");
        editor.apply();
    }

    /**
     * 获取云平台版本
     * @param context
     * @return
     */
    public static String getcloudversion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Defaults to 'public' until savecloudversion stores another value.
        return preferences.getString("cloudversion", "public");
    }

    /**
     * 存储云平台版本
     * @param context
     * @param cloudversion
     */
    public static void savecloudversion(Context context, String cloudversion) {

        SharedPreferences preferences = context.getSharedPreferences(CLOUDVERSION, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cloudversion", cloudversion);
        editor.apply();
    }

    /**
     * 获取文件网址url
     * @param context
     * @return
     */
    public static String getwebFileUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(WEBFILEURL, Context.MODE_PRIVATE);
        // Returns the empty string until savewebFileUrl has stored a value.
        return preferences.getString("webFileUrl", "");
    }

    /**
     * 存储文件网址url
     * @param context
     * @param webFileUrl
     */
    public static void savewebFileUrl(Context context, String webFileUrl) {

        SharedPreferences preferences = context.getSharedPreferences(WEBFILEURL, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("webFileUrl", webFileUrl);
        editor.apply();
    }

    /**
     * 存储服务器地址和端口
     * @param context
     * @param url
     * @param port
     */
    public static void saverServerPort(Context context, String url, String port) {

        // The address and port go into the 'userInfo' file next to the token, under 'server' and
        // 'port', and both are kept as strings.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("server", url);
        editor.putString("port", port);
        editor.apply();
    }

    /**
     * 获取服务器地址和端口
     * @param context
     * @return
     */
    public static ServerBean getServerPort(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        ServerBean serverBean = new ServerBean();
        // Each field is the empty string when not yet saved, so a caller cannot tell an unsaved
        // port from an empty one.
        serverBean.setServerUrl(preferences.getString("server", ""));
        serverBean.setPort(preferences.getString("port", ""));
        return serverBean;
    }

    /**
     * 存储http
     * @param context
     * @param http
     */
    public static void saveHttp(Context context, String http) {
        SharedPreferences preferences = context.getSharedPreferences(HTTP, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("http", http);
        editor.apply();
    }

    /**
     * 获取http
     * @param context
     * @return
     */
    public static String getHttp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(HTTP, context.MODE_PRIVATE);
        return preferences.getString("http", "http://");
    }

    /**
     * 存储本地联系人设置
     * @param context
     * @param localContact
     */
    public static void saveLocalContact(Context context, String localContact) {

        // The 'conf' file holds only this one key, 'localContact'.
        SharedPreferences preferences = context.getSharedPreferences(CONF, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("localContact", localContact);
        editor.apply();
    }

    /**
     * 获取本地联系人设置
     * @param context
     * @return
     */
    public static String getLocalContact(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CONF, context.MODE_PRIVATE);
        return preferences.getString("localContact", "");
    }

    /**
     * 快捷存储String的值
     * @param context
     * @param key
     * @param value
     */
    public static void addString(Context context, String key, String value) {
        // Generic string store in the 'mes_notify' file, which also holds the notification flags,
        // language and apk URL. A key such as 'language' or 'apkUrl' overwrites those settings,
        // and a string stored under 'shake' would make getMesNotify throw ClassCastException.
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 快捷取出String的值
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns the empty string for unknown keys; reading a key that addInt stored throws
        // ClassCastException.
        return preferences.getString(key, "");
    }

    /**
     * 快捷储存Int值
     * @param context
     * @param key
     * @param value
     */
    public static void addInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Shares the file and key space with addString, so a key must keep one type across both
        // helpers.
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 快捷获取Int值
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns 0 for a missing key, so a stored 0 and no value look the same.
        return preferences.getInt(key, 0);
    }

    /**
     * 存本地语言
     * @param context
     * @param language
     */
    public static void saveLocalLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Kept in the 'mes_notify' file under 'language', so getString(context, "language") reads
        // the same value.
        editor.putString("language", language);
        editor.apply();
    }

    /**
     * 获取本地语言
     * @param context
     * @return
     */
    public static String getLocalLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // The empty string means no language has been saved yet.
        return preferences.getString("language", "");
    }

    /**
     * 获取apk的Url
     * @param context
     * @return
     */
    public static String getApkUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Same as getString(context, "apkUrl"); the empty string until setApkUrl runs.
        return preferences.getString("apkUrl", "");
    }

    /**
     * 保存apk的URL
     * @param context
     * @param apkUrl
     */
    public static void setApkUrl(Context context, String apkUrl) {
        SharedPreferences preferences = context.getSharedPreferences(MES_NOTIFY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("apkUrl", apkUrl);
        editor.apply();
    }

    /**
     * 获取编码的设置
     * @param context
     * @return
     */

    public static Boolean getBianMaSetting(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(BIANMA, Context.MODE_PRIVATE);
        // The return type is a boxed Boolean, but getBoolean with a default never gives null, so
        // the result is false until setBianMaSetting stores true.
        return preferences.getBoolean("bianma", false);
    }

    /**
     * 保存编码的设置
     * @param context
     * @param bianma
     */
    public static void setBianMaSetting(Context context, boolean bianma) {
        SharedPreferences preferences = context.getSharedPreferences(BIANMA, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("bianma", bianma);
        editor.apply();
    }

    /**
     * 获取服务器配置
     * @param context
     * @return
     */
    public static Boolean getCloudServer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("CloudServer", Context.MODE_PRIVATE);
        // Defaults to true, the opposite of the default used for the bianma setting.
        return preferences.getBoolean("cloudserver", true);
    }

    /**
     * 保存服务器配置
     * @param context
     * @param cloudServer
     */
    public static void setCloudServer(Context context, boolean cloudServer) {
        SharedPreferences preferences = context.getSharedPreferences("CloudServer", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("cloudserver", cloudServer);
        editor.apply();
    }

    /**
     * 获取地区
     * @param context
     * @return
     */
    public static String getCounty(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("County", Context.MODE_PRIVATE);
        // Defaults to 'china' until setCounty stores another value.
        return preferences.getString("county", "china");
    }

    /**
     * 保存地区
     * @param context
     * @param county
     */
    public static void setCounty(Context context, String county) {
        SharedPreferences preferences = context.getSharedPreferences("County", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("county", county);
        editor.apply();
    }

    /**
     * 获取主页面的URL
     * @param context
     * @return
     */
    public static String getMainUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MainUrl", Context.MODE_PRIVATE);
        // Uses a separate 'MainUrl' file, apart from the 'homeurl' switch, and defaults to the
        // empty string rather than to CommonDataUrl.getMainUrl().
        return preferences.getString("mainurl", "");
    }

    /**
     * 存主页面的URL
     * @param context
     * @param mainurl
     */
    public static void saveMainUrl(Context context, String mainurl) {
        SharedPreferences preferences = context.getSharedPreferences("MainUrl", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mainurl", mainurl);
        editor.apply();
    }

    /**
     * 储存隐私协议
     * @param context
     */
    public static void setYinsixieyi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(YINSIXIEYI, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only ever writes true; no method in this class stores false or removes the key, so once
        // set the flag stays set.
        editor.putBoolean("yinsixieyi", true);
        editor.apply();
    }

    /**
     * 获取隐私协议的设置
     * @param context
     * @return
     */
    public static Boolean getYinsixieyi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(YINSIXIEYI, Context.MODE_PRIVATE);
        // Returns false until setYinsixieyi has been called.
        return preferences.getBoolean("yinsixieyi", false);
    }


}

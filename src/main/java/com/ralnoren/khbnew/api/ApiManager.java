/*
 * Builds the app's single Retrofit client and exposes one typed wrapper per ApiService endpoint,
 * covering login, meetings, contacts, files, billing and updates. The private constructor settles
 * the base URL and passes it to initApi, which stores the resulting ApiService in a static field
 * that every wrapper reads. getInstance must run before any wrapper or getApiService is used,
 * because that field stays null until initApi has run. Every request then passes through the
 * nested interceptor, which appends device and app query parameters before the call goes out.
 */
package com.ralnoren.khbnew.api;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiManager {

    /**
     * Shared by every wrapper and replaced whenever initApi runs again, so calls made after a
     * rebuild go to the new base URL.
     */
    private static ApiService apiService;

    /**
     * Created lazily by getInstance; creating it is what triggers the first initApi call.
     */
    private static ApiManager apiManager;

    /**
     * Returns the one cached instance. The null check creates it only on the first call, so the
     * base-URL setup in the constructor runs once per process.
     */
    public static ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    private ApiManager() {
        // Falls back to the built-in default only when both the in-memory URL held by
        // CommonDataUrl and the URL saved through SpUtils are empty; in every other case the saved
        // value wins.
        if (TextUtils.isEmpty(CommonDataUrl.getMainUrl()) && TextUtils.isEmpty(SpUtils.getMainUrl(KHBApplication.getApp().getApplicationContext()))) {
            CommonDataUrl.setMainUrl("https://meeting.example/");
            // Saves the default right away, so the next launch takes the else branch and reads it
            // back from storage.
            SpUtils.saveMainUrl(KHBApplication.getApp().getApplicationContext(), CommonDataUrl.getMainUrl());

        } else {
            // Copies the stored URL into CommonDataUrl so other code reading CommonDataUrl sees
            // the same base address the client is built with.
            CommonDataUrl.setMainUrl(SpUtils.getMainUrl(KHBApplication.getApp().getApplicationContext()));
        }
        // Reads the URL back from CommonDataUrl rather than a local variable, so whichever branch
        // ran, the client is built with the value now held there.
        initApi(CommonDataUrl.getMainUrl());
    }

    /**
     * Returns null until getInstance or initApi has run at least once.
     */
    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * Public and static so callers can rebuild the client against a different server; it replaces
     * apiService but leaves CommonDataUrl and the saved URL untouched. Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    public static void initApi(String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // request bodies carry passwords and tokens, so they are not logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before the common parameters are appended. Only the connect timeout is
        // changed (15 s); read and write timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new HttpBaseParamsLoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // Responses are parsed by Gson into the bean types, and each endpoint returns an RxJava 1
        // Observable that does nothing until it is subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();

        // Assigning the new proxy is the last step, so wrappers keep using the old service until
        // the new one is fully built.
        apiService = retrofit.create(ApiService.class);
        Log.v("apimanager99", "strbufurl" + "==" + url);
    }

    /**
     * The platform argument is fixed to "Android" here; callers supply only the account fields.
     */
    public Observable<LoginUserBean> register(String username, String pwd, String auth_code, String session_id, String inviteCode) {
        return apiService.register(username, pwd, auth_code, session_id, inviteCode, "Android");
    }

    public Observable<BaseBean> saveFile(String userFileId, String id, String name, String size) {
        return apiService.saveFile(userFileId, id, name, size);
    }

    //重置密码
    public Observable<BaseBean> resetpwd(String auth_code, String session_id, String pwd, String tel) {
        return apiService.resetpwd(auth_code, session_id, pwd, tel);
    }

    // 验证码
    public Observable<BaseBean> send(String tel, String role) {
        return apiService.send(tel, role);
    }

    // 登录
    public Observable<LoginUserBean> login(String tel, String pwd) {
        // Adds the same fixed "Android" platform value as register.
        return apiService.login(tel, pwd, "Android");
    }

    // 自动登录
    public Observable<LoginUserBean> autologin(String timestamp, String sign_key) {
        // Only the timestamp and the fixed platform value reach the service; the sign_key
        // parameter is not passed on.
        return apiService.AutoLogin(timestamp, "Android");
    }

    // 第三方登录
    public Observable<ThirdLoginBean> loginThird(String access_token, String session_id, String auth_code, String inviteCide, String wx_open_id, String tt_open_id) {
        // The fixed "Android" value is inserted as the fifth argument, between the invite code and
        // the two open-id values, matching the service method's parameter order.
        return apiService.third(access_token, session_id, auth_code, inviteCide, "Android", wx_open_id, tt_open_id);
    }

    public Observable<CloudVersionBean> cloudversion(String tel) {
        return apiService.cloudversion(tel);
    }

    public Observable<LoginUserBean> captchaloginRegister(String account,
                                                          String user_name,
                                                          String pwd, String auth_code,
                                                          String session_id,
                                                          String inviteCode,
                                                          String code_pwd) {
        // The platform value goes in sixth place, after session_id and before inviteCode, so the
        // argument order differs from this method's own parameter list.
        return apiService.captchaloginRegister(account, user_name, pwd, auth_code, session_id, "Android", inviteCode, code_pwd);
    }

    public Observable<CaptchaLoginBean> captchalogin(String tel,
                                                     String role,
                                                     String auth_code, String session_id,
                                                     String inviteCode, String action, String code_pwd) {
        return apiService.captchalogin(tel, role, auth_code, session_id, inviteCode, action, code_pwd);
    }

    // 退出登陆
    public Observable<BaseBean> logout(String k) {
        return apiService.logout(k);
    }

    // feedback
    public Observable<BaseBean> feedback(String access_token, String content) {
        return apiService.feedback(access_token, content);
    }

    public Observable<BaseBean> profile(String access_token, String user_name, String email, String company,
                                        String department_id, String position, String weixin) {
        return apiService.profile(access_token, user_name, email, company, department_id, position, weixin);
    }

    public Observable<BaseBean> perfectuser(String access_token, String user_name, String company, String channel) {
        return apiService.perfectuser(access_token, user_name, company, channel);
    }

    public Observable<UserDataBean> index(String access_token) {
        return apiService.index(access_token);
    }

    public Observable<LoginUserBean> changecompany(String access_token, String company, String timestamp) {
        // Switching company uses the same fixed "Android" platform value as the login calls.
        return apiService.changecompany(access_token, company, timestamp, "Android");
    }

    public Observable<QueryCompanyBean> querycompany(String access_token, String company, String timestamp) {
        return apiService.querycompany(access_token,company,timestamp);
    }


    public Observable<AvatarBean> changeavatar(String access_token, MultipartBody.Part avatar) {
        return apiService.changeavatar(access_token, avatar);
    }

    public Observable<UploadConfdocBean> newupload(String access_token, MultipartBody.Part file_data) {
        return apiService.newupload(access_token, file_data);
    }

    public Observable<ConfDocListBean> myself(String access_token) {
        return apiService.myself(access_token);
    }

    public Observable<TerminalListBean> getTerminalList(String access_token) {
        return apiService.terminalList(access_token);
    }

    public Observable<ShorthandListBean> shorthandAll(String access_token) {
        return apiService.shorthandAll(access_token);
    }

    public Observable<ShorthandContactBean> shorthandContactAll(String access_token, String account, int type, String pwd) {
        // The int type is sent as its decimal string, for example 2 becomes "2".
        return apiService.shorthandContactAll(access_token, account, type + "", pwd);
    }

    public Observable<BaseBean> shorthandRecord(String access_token, String account, String pwd, String location,
                                                String starred, String out, String conf_id, String comment, long phrasestamp) {
        // Converts the millisecond stamp to whole seconds by integer division before sending it as
        // a string: 1234567 ms becomes "1234", and the remainder is dropped.
        return apiService.shorthandRecord(access_token, account, pwd, location, starred, out, conf_id, comment, phrasestamp / 1000 + "");
    }

    public Observable<MessageListBean> message_classification(String access_token) {
        return apiService.message_classification(access_token);
    }

    public Observable<MessageBean> message_list(String access_token, String flag_id) {
        return apiService.message_list(access_token, flag_id);
    }

    public Observable<MessageBean> home_message(String access_token) {
        return apiService.home_message(access_token);
    }

    public Observable<SpaceclassBean> spaceclass(String access_token) {
        return apiService.spaceclass(access_token);
    }

    public Observable<WalletServerBean> service(String access_token) {
        return apiService.service(access_token);
    }

    public Observable<SpacelistBean> spacelist(String access_token, String id) {
        return apiService.spacelist(access_token, id);
    }

    public Observable<ConfDetailBean> info(String access_token, String conf_id) {
        // Always requests the "all" variant of the conference detail, so callers cannot ask for a
        // narrower view.
        return apiService.info(access_token, conf_id, "all");
    }

    public Observable<ConfListBean> all(String access_token, String category_id, String prev_week_day_time) {
        return apiService.all(access_token, category_id, prev_week_day_time);
    }

    public Observable<BaseBean> del(String access_token, String conf_id) {
        return apiService.del(access_token, conf_id);
    }

    public Observable<BaseBean> edit(String access_token, String category_id, String conf_id, String name, String start_at, String
            duration_minute, String function_option, String password, String attendee
            , String upload_option, String mic_option, String screen_on, String waiting_room_on, String asr_option, String email_invitation) {
        return apiService.edit(access_token, category_id, conf_id, name, start_at, duration_minute, function_option, password, attendee, upload_option, mic_option,
                screen_on, waiting_room_on, asr_option, email_invitation);
    }


    public Observable<CidBean> create(String access_token, String category_id, String name, String start_at, String duration_minute,
                                      String function_option, String password, String attendee, String upload_option
            , String mic_option, String screen_on, String waiting_room_on, String asr_option, String email_invitation) {
        return apiService.create(access_token, category_id, name, start_at, duration_minute, function_option, password, attendee,
                upload_option, mic_option, screen_on, waiting_room_on, asr_option, email_invitation);
    }

    public Observable<CidBean> createclass(String access_token, String category_id, String name, String start_at, String duration_minute,
                                           String function_option, String password, String attendee, String upload_option
            , String mic_option, String screen_on, String option, String asr_option, String email_invitation) {
        return apiService.createclass(access_token, category_id, name, start_at, duration_minute, function_option, password, attendee,
                upload_option, mic_option, screen_on, option, asr_option, email_invitation);
    }


    public Observable<SortListBean> sortlist(String access_token) {
        return apiService.sortlist(access_token);
    }

    public Observable<CenterListBean> centerlist(String access_token, String session_id) {
        return apiService.centerlist(access_token, session_id);
    }

    public Observable<CenterInfoBean> centerinfo(String access_token, String cid) {
        return apiService.centerinfo(access_token, cid);
    }

    public Observable<HomeManagerBean> home_index(String access_token) {
        return apiService.home_index(access_token);
    }

    public Observable<HomeManagerBean> home_zhongduan(String access_token) {
        return apiService.home_zhongduan(access_token);
    }

    public Observable<HomeTransBean> home_trans(String access_token) {
        return apiService.home_trans(access_token);
    }

    //通讯录列表
    public Observable<ContactListBean> list(String access_token) {
        return apiService.list(access_token);
    }

    public Observable<ConfDeploy> config(String access_token, String cid) {
        // The service's third argument is always true here.
        return apiService.config(access_token, cid, true);
    }

    public Observable<BaseBean> add_group_member(String access_token, String cid, String att_list) {
        return apiService.add_group_member(access_token, cid, att_list);
    }

    public Observable<ConfPsdVerification> verify(String access_token, String conf_id) {
        // The verification mode is fixed to "normal".
        return apiService.verify(access_token, conf_id, "normal");
    }

    /**
     * 获取订单记录
     */
    public Observable<OrderListData> planrecord(String token, String flag) {
        return apiService.planrecord(token, flag);
    }

    /**
     * 获取终端订单记录(分页)
     */
    public Observable<TerminalOrderListData> getTerminalList(String token, String flag, int index,int pagesize) {
        return apiService.terminalrecord(token, flag, index,pagesize);
    }

    /**
     * 获取会议录像列表(分页)
     */
    public Observable<ConfVideoListBean> getConfrecordList(String token, int index,int pagesize, String cid) {
        // The service takes the conference id before the paging values, so the arguments are
        // reordered relative to this method's parameters.
        return apiService.getConfrecordList(token, cid, index,pagesize);
    }

    /**
     * 获取文件列表
     */
    public Observable<ConfrecordListBean> getConfrecordIndexList(String token, int index,int pagesize) {
        return apiService.getConfrecordIndexList(token, index,pagesize);
    }
    /**
     * 获取文件列表
     */
    public Observable<ConfrecordListBean> getConfdocList(String token, int index,int pagesize) {
        // Backed by the service's getConfrenceList, not its getConfdocList; that one is used by
        // getConffileIndexList below.
        return apiService.getConfrenceList(token, index,pagesize);
    }
     /**
     * 获取文档文件列表
     */
    public Observable<ConfFileListBean> getConffileIndexList(String token, int index,int pagesize, String type) {
        // Passes the type filter through as the last argument of the service's getConfdocList.
        return apiService.getConfdocList(token, index,pagesize, type);
    }

    /**
     * 获取云盘目录
     */
    public Observable<ConfFileListBean> getCloudList(String token, int index,int pagesize, int project) {
        return apiService.getCloudList(token, index, pagesize ,project);
    }

    /**
     * 保存通讯录好友
     */
    public Observable<BaseBean> add(String access_token, String name, String phone, String gid, String did, String company, String position) {
        return apiService.add(access_token, name, phone, gid, did, company, position);
    }

    public Observable<BaseBean> updateLocalContact(String access_token, String phones) {
        return apiService.updateLocalContact(access_token, phones);
    }

    //查询用户信息
    public Observable<ContactBean> info(String access_token) {
        return apiService.info(access_token);
    }

    public Observable<ContactNumBean> modelcount(String access_token) {
        return apiService.modelcount(access_token);
    }

    //添加用户
    public Observable<BaseBean> adduser(String access_token, String name, String phone) {
        return apiService.adduser(access_token, name, phone);
    }

    public Observable<AddInputBean> publicinfo(String access_token, String id, String type) {
        return apiService.publicinfo(access_token, id, type);
    }

    public Observable<OrganizationBean> infodepart(String access_token, String department_id) {
        return apiService.infodepart(access_token, department_id);
    }

    public Observable<ContactBean> usersearch(String access_token, String keyword) {
        return apiService.usersearch(access_token, keyword);
    }

    public Observable<BaseBean> add(String access_token, String data) {
        return apiService.add(access_token, data);
    }

    public Observable<ContactBean> all(String access_token) {
        return apiService.all(access_token);
    }

    public Observable<PlanListData> planlist(String access_token) {
        // Requests the plan list with the fixed value "4" as its second argument.
        return apiService.planlist(access_token, "4");
    }

    public Observable<ModeListBean> modelist(String access_token, String type) {
        return apiService.modelist(access_token, type);
    }

    public Observable<ModeDetailBean> modeinfo(String access_token, String id) {
        return apiService.modeinfo(access_token, id);
    }

    public Observable<PlanDetailData> detail(String access_token, String id, String appleId) {
        return apiService.detail(access_token, id, appleId);
    }

    public Observable<PlanListData> servicelist(String access_token) {
        return apiService.servicelist(access_token);
    }

    public Observable<PlanDetailData> servicedetail(String access_token, String id, String appleId) {
        return apiService.servicedetail(access_token, id, appleId);
    }

    public Observable<CurrentData> currentplan(String access_token) {
        // Sends the fixed value "2" as the second argument to currentplan.
        return apiService.currentplan(access_token, "2");
    }

    public Observable<PayBean> appPay(String access_token, String id, String type, String applyId, String payType, String startAt, String mode, String pricePlanId) {
        return apiService.appPay(access_token, id, type, applyId, payType, startAt, mode, pricePlanId);
    }

    public Observable<PayBean> appTerminalPay(String access_token, String type, String modeId, int payType, String batch_order_ids) {
        return apiService.appTerminalPay(access_token, type, modeId, payType, batch_order_ids);
    }

    //modeorder
    public Observable<PayBean> modeorder(String access_token, String type, String amount, String validMonth, String mode, String option) {
        return apiService.modeorder(access_token, type, amount, validMonth, mode, option);
    }

    public Observable<PayBackInfoBean> payVerify(String access_token, String type, String order_id) {
        // Picks the endpoint from the application-wide status flag: 0 selects payVerify, and any
        // other value selects payZDVerify, with the same arguments either way.
        if (KHBApplication.getApp().status == 0) {
            return apiService.payVerify(access_token, type, order_id);
        } else {
            return apiService.payZDVerify(access_token, type, order_id);
        }
    }

    //closeTimePlan
    public Observable<BaseBean> closeTimePlan(String access_token) {
        return apiService.closeTimePlan(access_token);
    }

    public Observable<BaseBean> closeTimeService(String access_token, String apply_id) {
        return apiService.closeTimeService(access_token, apply_id);
    }

    public Observable<FreePlanBean> freeplan(String access_token) {
        return apiService.freeplan(access_token);
    }

    public Observable<CurrentServiceListBean> currentservice(String access_token) {
        return apiService.currentservice(access_token);
    }

    public Observable<TimePlanBean> dredgeTimePlan(String access_token, String year, String month) {
        return apiService.dredgeTimePlan(access_token, year, month);
    }

    public Observable<MyWalletEntity> getMyWallet(String access_token) {
        return apiService.getMyWallet(access_token);
    }

    //充值金额列表
    public Observable<RechargeBean> rechargeAmount(String access_token) {
        return apiService.rechargeAmount(access_token);
    }

    //充值
    public Observable<RechargeSubBean> recharge(String access_token, String amount, String pay_type, String platform) {
        return apiService.recharge(access_token, amount, pay_type, platform);
    }

    public Observable<PayBackInfoBean> getRechargeBackInfo(String access_token, String type, String order_id) {
        return apiService.getRechargeBackInfo(access_token, type, order_id);
    }

    public Observable<RechargeListBean> walletRecord(String access_token, String category) {
        return apiService.walletRecord(access_token, category);
    }

    public Observable<UpdateAppBean> update(String access_token, String timestamp) {
        // Unlike the login calls, this sends the platform value in lower case, "android".
        return apiService.update(access_token, timestamp, "android");
    }

    public Observable<FindCustomersBean> findcustomerss(String timestamp) {
        return apiService.findcustomerss(timestamp);
    }


    public Observable<BaseBean> savecallLog(String timestamp, int type, String conf_id) {
        return apiService.savecallLog(timestamp, type, conf_id);
    }

    /**
     * Appends the common device and app parameters to every request URL.
     */
    static class HttpBaseParamsLoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Compares the running process name against a fixed chain of package names; the first
            // match decides the label, and any unmatched name, or a null one, gets "khb". The
            // chain is evaluated on every request.
            String appName = "com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "skb"
                    : "com.ralnoren.khbnew".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "khbyhy"
                    : "com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "vymeet"
                    : "com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "onzoom"
                    : "com.ralnoren.khbfyjp".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "fengyunjipai"
                    : "com.ralnoren.khbtcys".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "ticaiyunshi"
                    : "com.ralnoren.khbmtc".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "mtc"
                    : "com.ralnoren.khbdoc".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "doc"
                    : "com.ralnoren.khbwh".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "weihai"
                    : "com.ralnoren.kk".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "kongke"
                    : "com.ralnoren.yxt".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "yaxuetang"
                    : "com.ralnoren.zj".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "zhongjiao"
                    : "com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "umefit"
                    : "cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "chengxun"
                    : "com.ifreecomm.uclink".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "uclinking"
                    : "com.ralnoren.khbkly".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "kly"
                    : "com.ralnoren.khbwst".equals(TUIKit.getAppContext().getApplicationInfo().processName) ? "wst"
                    : "khb";
            // addQueryParameter appends rather than replaces, so a parameter already present under
            // the same name is sent twice. The time value is in milliseconds and is read
            // separately from the one logged below, so the two can differ.
            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .addQueryParameter("app_version", APPUtil.getVersionName())
                    .addQueryParameter("device_id", APPUtil.getDeviceID())
                    .addQueryParameter("time", System.currentTimeMillis() + "")
                    .addQueryParameter("device_plat", "android")
                    .addQueryParameter("channel", APPUtil.getChannelName())
                    .addQueryParameter("device_brand", APPUtil.getPhoneModel())
                    .addQueryParameter("device_version", Build.VERSION.RELEASE)
                    .addQueryParameter("lang", APPUtil.getLanguage())
                    .addQueryParameter("appname", appName).build();
            Log.v("device_version", Build.VERSION.RELEASE + "*" + Build.VERSION.PREVIEW_SDK_INT);
            Log.i("ApiManager", "lang " + APPUtil.getLanguage() + " app_version" + APPUtil.getVersionName() +
                    "device_id" + APPUtil.getDeviceID() + "time" + System.currentTimeMillis() + "channel" + APPUtil.getChannelName()
                    + "device_brand" + APPUtil.getPhoneModel());
            // Only the URL changes; method, headers and body are copied from the original request.
            request = request.newBuilder().url(httpUrl).build();
            // Returns whatever the rest of the chain produces; an IOException from the network
            // passes straight to the caller.
            return chain.proceed(request);
        }
    }
}

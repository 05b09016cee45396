/*
 * Declares the Retrofit description of the app's backend HTTP API. Each method ties one endpoint
 * path and HTTP verb to a set of form fields, query parameters, headers or multipart parts, and to
 * a response bean; Retrofit builds the working implementation at runtime. A call goes from the
 * caller, which supplies the token and arguments, to the generated proxy, which encodes them into
 * a request. A converter then parses the reply into the bean and delivers it inside an RxJava 1
 * Observable. Methods share no state and need no call order; each authenticated call carries
 * whatever token its caller passes in.
 */
package com.ralnoren.khbnew.api;

import com.ralnoren.khbnew.base.BaseBean;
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

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * 登录
     **/
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<LoginUserBean> login(@Field("username") String username, @Field("password") String password, @Field("loginEquipment") String loginEquipment);

    /**
     * 退出登录
     **/
    @POST("/api/user/logout")
    Observable<BaseBean> logout(@Header("token") String token);

    /**
     * 第三方登录
     **/
    @FormUrlEncoded
    @POST("/api/user/third")
    Observable<ThirdLoginBean> third(@Field("platform") String platform, @Field("code") String code, @Field("openid") String openid, @Field("expires_in") String expires_in, @Field("loginEquipment") String loginEquipment,
                                     @Field("access_token") String accessToken, @Field("app") String app);

    /**
     * 验证码登录
     **/
    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<CaptchaLoginBean> captchalogin(@Field("step") String step, @Field("mobile") String mobile, @Field("captcha") String captcha,
                                              @Field("password") String password, @Field("source") String source, @Field("platform") String platform, @Field("openid") String openid);

    /**
     * 第三方登录使用账号登录
     **/
    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<LoginUserBean> captchaloginRegister(@Field("step") String step, @Field("mobile") String mobile, @Field("captcha") String captcha,
                                                   @Field("password") String password, @Field("source") String source, @Field("loginEquipment") String loginEquipment, @Field("platform") String platform, @Field("openid") String openid);

    /**
     * 登录后选择企业
     **/
    @FormUrlEncoded
    @POST("/api/user/changecompany")
    Observable<QueryCompanyBean> querycompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id);

    /**
     * Posts to the same changecompany path as querycompany, with the same type and company_id
     * fields, but adds loginEquipment and parses the reply as LoginUserBean instead of
     * QueryCompanyBean. Nothing in this interface ties either bean to a particular type value, so
     * the caller must pick the method whose bean matches the reply it expects; a mismatch shows up
     * only when conversion runs. A null loginEquipment is dropped from the form, which makes the
     * body identical to querycompany's.
     */
    @FormUrlEncoded
    @POST("/api/user/changecompany")
    Observable<LoginUserBean> changecompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id, @Field("loginEquipment") String loginEquipment);

    /**
     * 注册
     **/
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<LoginUserBean> register(@Field("step") String step, @Field("mobile") String mobile, @Field("captcha") String captcha, @Field("password") String password, @Field("source") String source, @Field("loginEquipment") String loginEquipment);

    /**
     * 忘记密码
     **/
    @FormUrlEncoded
    @POST("/api/user/resetpwd")
    Observable<BaseBean> resetpwd(@Field("step") String step, @Field("mobile") String mobile, @Field("captcha") String captcha, @Field("new_password") String new_password);

    /**
     * 发送验证码
     **/
    @FormUrlEncoded
    @POST("/api/sms/send")
    Observable<BaseBean> send(@Field("mobile") String mobile, @Field("event") String event);

    /**
     * 完善资料
     **/
    @FormUrlEncoded
    @POST("/api/user/perfectuser")
    Observable<BaseBean> perfectuser(@Header("token") String token, @Field("nickname") String nickname, @Field("company_name") String company_name, @Field("position") String position);

    /**
     * 修改个人资料或密码
     **/
    @FormUrlEncoded
    @POST("/api/user/profile")
    Observable<BaseBean> profile(@Header("token") String token, @Field("type") String type, @Field("nickname") String nickname, @Field("company_name") String company_name,
                                 @Field("old_password") String old_password, @Field("new_password") String new_password, @Field("confirm_password") String confirm_password);

    /**
     * 获取公共信息
     **/
    @FormUrlEncoded
    @POST("/api/user/publicinfo")
    Observable<AddInputBean> publicinfo(@Header("token") String token, @Field("type") String type, @Field("role_type") String role_type);

    /**
     * 检查会议密码接口
     **/
    @FormUrlEncoded
    @POST("/api/conference/verify")
    Observable<ConfPsdVerification> verify(@Field("conf_id") String conf_id, @Field("password") String password, @Field("disting") String disting);

    /**
     * 会议列表接口
     **/
    @FormUrlEncoded
    @POST("/api/conference/all")
    Observable<ConfListBean> all(@Header("token") String token, @Field("limit") String limit, @Field("offset") String offset);

    /**
     * 会议详情
     **/
    @FormUrlEncoded
    @POST("/api/conference/info")
    Observable<ConfDetailBean> info(@Header("token") String token, @Field("cid") String cid, @Field("advice") String advice);

    @POST("/api/contact/all")
    Observable<ContactBean> all(@Header("token") String token);

    /**
     * Fetches the home-screen messages as a bodiless POST that carries only the token header. It
     * returns MessageBean, the same type that message_list returns for one classification's
     * messages, so both replies are parsed into one shape. message_list differs only in posting
     * classification_id as a form field.
     */
    @POST("/api/message/home_message")
    Observable<MessageBean> home_message(@Header("token") String token);

    /**
     * 首页管理
     **/
    @POST("/api/home_management/index")
    Observable<HomeManagerBean> home_index(@Header("token") String token);

    /**
     * 首页终端管理
     **/
    @GET("/api/Home_Management/zhongduan")
    Observable<HomeManagerBean> home_zhongduan(@Header("token") String token);

    /**
     * 首页同传系统
     **/
    @POST("/api/interpreter/system")
    Observable<HomeTransBean> home_trans(@Header("token") String token);

    /**
     * 消息提醒首页
     **/
    @POST("/api/message/message_classification")
    Observable<MessageListBean> message_classification(@Header("token") String token);

    /**
     * 消息提醒分类的消息列表
     **/
    @FormUrlEncoded
    @POST("/api/message/message_list")
    Observable<MessageBean> message_list(@Header("token") String token, @Field("classification_id") String classification_id);

    @POST("/api/user/index")
    Observable<UserDataBean> index(@Header("token") String token);

    /**
     * 个人中心意见反馈
     **/
    @FormUrlEncoded
    @POST("/api/user/feedback")
    Observable<BaseBean> feedback(@Header("token") String token, @Field("content") String content);

    /**
     * Queries a cloud version record by type without any token header, so the caller needs no
     * session to use it. The form carries only the type field. A null type is omitted, and the
     * POST is then sent with an empty form body, which the reply is still parsed against as
     * CloudVersionBean.
     */
    @FormUrlEncoded
    @POST("/api/index/cloudversion")
    Observable<CloudVersionBean> cloudversion(@Field("type") String type);

    /**
     * Asks the version/update endpoint about an app build, again without a token. versionCode
     * travels as a String, so a caller holding an integer code converts it first: for example 42
     * becomes versionCode=42, followed by packageName and device in declaration order. Any of the
     * three that is null is omitted from the form. The reply is parsed as UpdateAppBean.
     */
    @FormUrlEncoded
    @POST("/api/version/update")
    Observable<UpdateAppBean> update(@Field("versionCode") String versionCode, @Field("packageName") String packageName, @Field("device") String device);

    /**
     * Fetches a meeting's configuration for conf_id. noSlash is a primitive boolean, so it can
     * never be null and is always sent, unlike the String fields that drop out when null.
     * Retrofit's default string conversion writes it as true or false. For conf_id 1001 and
     * noSlash true, the body reads conf_id=1001&noSlash=true, with fields in declaration order.
     */
    @FormUrlEncoded
    @POST("/api/conference/config")
    Observable<ConfDeploy> config(@Header("token") String token, @Field("conf_id") String conf_id, @Field("noSlash") boolean noSlash);

    /**
     * 获取用户通讯录列表
     **/
    @POST("/api/member/list")
    Observable<ContactListBean> list(@Header("token") String token);

    /**
     * 更新本地通讯录
     **/
    @FormUrlEncoded
    @POST("/api/addressbook/update")
    Observable<BaseBean> updateLocalContact(@Header("token") String token, @Field("arr") String arr);

    /**
     * Loads department information for the given pid and returns an OrganizationBean. Its distinct
     * name keeps it apart from the two info overloads, so it cannot be confused with them by
     * argument count. pid is sent as a form string, so a numeric id must be converted by the
     * caller, and a null pid is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/api/department/info")
    Observable<OrganizationBean> infodepart(@Header("token") String token, @Field("pid") String pid);

    /**
     * Overloads info by arity. This token-only form posts an empty body to addressbook/info for a
     * ContactBean, while the three-argument form sends cid and advice to conference/info for a
     * ConfDetailBean. ContactBean is also the type returned by the one-argument all and by
     * usersearch, so these three endpoints share one bean.
     */
    @POST("/api/addressbook/info")
    Observable<ContactBean> info(@Header("token") String token);

    /**
     * 添加用户
     */
    @FormUrlEncoded
    @POST("/api/member/add")
    Observable<BaseBean> add(@Header("token") String token, @Field("nickname") String nickname, @Field("mobile") String mobile, @Field("role") String role, @Field("department") String department, @Field("position") String position, @Field("source") String source);

    /**
     * 添加通讯录
     */
    @FormUrlEncoded
    @POST("/api/contact/add")
    Observable<BaseBean> add(@Header("token") String token, @Field("mobile") String mobile);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/api/user/changeavatar")
    Observable<AvatarBean> changeavatar(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * 会议上传资料
     */
    @Multipart
    @POST("/api/confdoc/newupload")
    Observable<UploadConfdocBean> newupload(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * 获取我的会议资料
     */
    @GET("/api/confdoc/myself")
    Observable<ConfDocListBean> myself(@Header("token") String token);

    /**
     * 提交保存文件
     */
    @FormUrlEncoded
    @POST("/api/Confdoc/up_doc")
    Observable<BaseBean> saveFile(@Header("token") String token,@Field("docId") String jsonStr, @Field("get_file_type") String mGetFileType, @Field("roomId") String roomId);

    /**
     * 获取个人空间文件列表
     */
    @GET("/api/Confdoc/cloud_disk")
    Observable<ConfFileListBean> getCloudList(@Header("token") String token, @Query("page") int page, @Query("size") int size, @Query("type")int type);

    /**
     * 获取会议资料文件列表
     */
    @GET("/api/Confdoc/confdocdetail")
    Observable<ConfFileListBean> getConfdocList(@Header("token") String token, @Query("page") int page, @Query("size") int size, @Query("ids") String ids);

    /**
     * 获取会议视频记录列表
     */
    @GET("/api/Confrecord/index_list")
    Observable<ConfrecordListBean> getConfrecordIndexList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * Lists the recorded videos of one meeting as a GET with query parameters, unlike
     * getConfrecordIndexList, which pages over recordings without a conf_id. Parameters are
     * appended in declaration order: id "12", page 1 and size 20 give
     * /api/Confrecord/index?conf_id=12&page=1&size=20. page and size are ints and are always
     * present. A null id is dropped, leaving only page and size in the query. The reply is a
     * ConfVideoListBean.
     */
    @GET("/api/Confrecord/index")
    Observable<ConfVideoListBean> getConfrecordList(@Header("token") String token, @Query("conf_id") String id, @Query("page") int page, @Query("size") int size);

    /**
     * 获取会议文件资料列表
     */
    @GET("/api/Confdoc/conferencesdoc")
    Observable<ConfrecordListBean> getConfrenceList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * 获取我的钱包总额
     *
     * @return MyWalletEntity
     */
    @POST("/api/wallet/myWallet")
    Observable<MyWalletEntity> getMyWallet(@Header("token") String token);

    /**
     * 钱包记录
     *
     * @return RechargeListBean
     */
    @FormUrlEncoded
    @POST("/api/wallet/walletRecord")
    Observable<RechargeListBean> walletRecord(@Header("token") String token, @Field("wallet_id") String wallet_id);

    /**
     * 充值金额列表
     *
     * @return RechargeBean
     */
    @POST("/api/wallet/rechargeAmount")
    Observable<RechargeBean> rechargeAmount(@Header("token") String token);

    /**
     * 获取充值回调信息
     *
     * @return PayBackInfoBean
     */
    @FormUrlEncoded
    @POST("/api/wallet/payVerify")
    Observable<PayBackInfoBean> getRechargeBackInfo(@Header("token") String token, @Field("order_num") String orderNum,@Field("type") String pay_Type);

    /**
     * 我的云空间
     *
     * @return SpaceclassBean
     */
    @POST("/api/cloudspace/spaceclass")
    Observable<SpaceclassBean> spaceclass(@Header("token") String token);

    /**
     * 我的云空间查看详情
     *
     * @return SpacelistBean
     */
    @FormUrlEncoded
    @POST("/api/cloudspace/spacelist")
    Observable<SpacelistBean> spacelist(@Header("token") String token, @Field("spaceclass_id") String spaceclass_id);


    /**
     * 删除会议接口
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/conference/del")
    Observable<BaseBean> del(@Header("token") String token, @Field("cid") String cid);

    /**
     * 编辑会议接口
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/conference/edit")
    Observable<BaseBean> edit(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("cid") String cid,
                                        @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("confMode") String confMode, @Field("confdoc") String confdoc);

    /**
     * 创建会议接口
     *
     * @return CidBean
     */
    @FormUrlEncoded
    @POST("/api/conference/create")
    Observable<CidBean> create(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat,
                               @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("confMode") String confMode, @Field("confdoc") String confdoc);

    /**
     * 使用高级模板创建会议
     *
     * @return CidBean
     */
    @FormUrlEncoded
    @POST("/api/conference/create")
    Observable<CidBean> createclass(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat,
                                    @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("advanced_mode_id") String advancedModeId, @Field("confdoc") String confdoc);


    /**
     * 套餐下单支付
     *
     * @return PayBean
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/appPay")
    Observable<PayBean> appPay(@Header("token") String token, @Field("id") String consumer_Id, @Field("payType") String pay_Type,@Field("distinct") String distinct,@Field("type") String type,@Field("main") String main,@Field("index") String index,
                               @Field("orderType") String orderType);


    /**
     * 获取云硬件支付必要信息
     *
     * @return PayBean
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/appPay")
    Observable<PayBean> appTerminalPay(@Header("token") String token, @Field("id") String payment_id, @Field("payType") String pay_Type, @Field("number") int number,@Field("type") String type);


    /**
     * 获取云硬件支付回调信息
     *
     * @return PayBackInfoBean
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/payVerify")
    Observable<PayBackInfoBean> payZDVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("type") String pay_Type);

    /**
     * 获取云硬件列表
     *
     * @return TerminalListBean
     */
    @GET("api/Terminal/index")
    Observable<TerminalListBean> terminalList(@Header("token") String token);

    /**
     * 我的订单
     *
     * @return TerminalOrderListData
     */
    @GET("/api/Terminal/myorder")
    Observable<TerminalOrderListData> terminalrecord(@Header("token") String token, @Query("payStatus") String payStatus, @Query("page") int page, @Query("size") int size);

    /**
     * 自动登录
     */
    @GET("/api/user/auto_login")
    Observable<LoginUserBean> AutoLogin(@Query("token") String token, @Query("loginEquipment") String loginEquipment);

    /**
     * 获取充值信息
     *
     * @return RechargeSubBean
     */
    @FormUrlEncoded
    @POST("/api/wallet/recharge")
    Observable<RechargeSubBean> recharge(@Header("token") String token, @Field("amount") String amount, @Field("type") String type, @Field("button_type") String pay);


    /**
     * 服务中心分类
     *
     * @return SortListBean
     */
    @POST("/api/service_center/sortlist")
    Observable<SortListBean> sortlist(@Header("token") String token);

    /**
     * 助手列表
     *
     * @return CenterListBean
     */
    @FormUrlEncoded
    @POST("/api/service_center/centerlist")
    Observable<CenterListBean> centerlist(@Header("token") String token, @Field("sort_id") String id);

    /**
     * 助手内容
     *
     * @return CenterInfoBean
     */
    @FormUrlEncoded
    @POST("/api/service_center/centerinfo")
    Observable<CenterInfoBean> centerinfo(@Header("token") String token, @Field("id") String id);

    /**
     * 套餐支付回调信息
     *
     * @return PayBackInfoBean
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/payVerify")
    Observable<PayBackInfoBean> payVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("type") String pay_Type);

    /**
     * 查找客户
     *
     * @return FindCustomersBean
     */
    @POST("/api/customerss/findcustomerss")
    Observable<FindCustomersBean> findcustomerss(@Header("token") String token);

    /**
     * 通讯录数量
     *
     * @return ContactNumBean
     */
    @POST("/api/addressbook/modelcount")
    Observable<ContactNumBean> modelcount(@Header("token") String token);

    /**
     * 模板列表
     *
     * @return ModeListBean
     */
    @FormUrlEncoded
    @POST("/api/advanced/modelist")
    Observable<ModeListBean> modelist(@Header("token") String token, @Field("mode") String mode);

    /**
     * 云能力套餐
     *
     * @return WalletServerBean
     */
    @POST("/api/wallet/service")
    Observable<WalletServerBean> service(@Header("token") String token);

    /**
     * 模板下单
     *
     * @return PayBean
     */
    @FormUrlEncoded
    @POST("/api/advanced/modeorder")
    Observable<PayBean> modeorder(@Header("token") String token, @Field("id") String payment_id, @Field("payType") String pay_Type, @Field("type") String appType, @Field("main") String main, @Field("index") String index);

    /**
     * 高级模板详情
     *
     * @return ModeDetailBean
     */
    @FormUrlEncoded
    @POST("/api/advanced/modeinfo")
    Observable<ModeDetailBean> modeinfo(@Header("token") String token, @Field("id") String id);

    /**
     * 套餐列表
     *
     * @return PlanListData
     */
    @FormUrlEncoded
    @POST("/api/plan/planlist")
    Observable<PlanListData> planlist(@Header("token") String token, @Field("plan_type") String plan_type);

    /**
     * 服务列表
     *
     * @return PlanListData
     */
    @POST("/api/plan/servicelist")
    Observable<PlanListData> servicelist(@Header("token") String token);

    /**
     * 套餐详情
     *
     * @return PlanDetailData
     */
    @FormUrlEncoded
    @POST("/api/plan/detail")
    Observable<PlanDetailData> detail(@Header("token") String token, @Field("id") String id, @Field("orderType") String orderType);

    /**
     * 服务详情
     *
     * @return PlanDetailData
     */
    @FormUrlEncoded
    @POST("/api/plan/servicedetail")
    Observable<PlanDetailData> servicedetail(@Header("token") String token, @Field("id") String id, @Field("orderType") String orderType);

    /**
     * 当前套餐
     *
     * @return CurrentData
     */
    @FormUrlEncoded
    @POST("/api/plan/currentplan")
    Observable<CurrentData> currentplan(@Header("token") String token, @Field("plan_type") String plan_type);

    /**
     * 当前服务
     *
     * @return CurrentServiceListBean
     */
    @POST("/api/plan/currentservice")
    Observable<CurrentServiceListBean> currentservice(@Header("token") String token);

    /**
     * 订单记录
     *
     * @return OrderListData
     */
    @FormUrlEncoded
    @POST("/api/plan/planrecord")
    Observable<OrderListData> planrecord(@Header("token") String token, @Field("payStatus") String payStatus);

    /**
     * 免费套餐
     *
     * @return FreePlanBean
     */
    @POST("/api/plan/freeplan")
    Observable<FreePlanBean> freeplan(@Header("token") String token);

    /**
     * 会议速记接口
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/shorthand/record")
    Observable<BaseBean> shorthandRecord(@Header("token") String token, @Field("conf_id") String conf_id, @Field("record_user_id") String record_user_id, @Field("record_user_name") String record_user_name, @Field("src_text") String src_text
            , @Field("src_lan_code") String src_lan_code, @Field("tar_text") String tar_text, @Field("tar_lan_code") String tar_lan_code, @Field("time") String time);

    /**
     * 保存通话记录
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/customerss/savecallLog")
    Observable<BaseBean> savecallLog(@Header("token") String token, @Field("status") int status, @Field("meeting_id") String meeting_id);

    /**
     * 搜索员工
     *
     * @return ContactBean
     */
    @FormUrlEncoded
    @POST("/api/department/usersearch")
    Observable<ContactBean> usersearch(@Header("token") String token, @Field("name") String name);

    /**
     * 申请时间套餐
     *
     * @return TimePlanBean
     */
    @FormUrlEncoded
    @POST("/api/wallet/dredgeTimePlan")
    Observable<TimePlanBean> dredgeTimePlan(@Header("token") String token, @Field("distinct") String distinct, @Field("id") String id);

    /**
     * 添加群组成员
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/txim/add_group_member")
    Observable<BaseBean> add_group_member(@Header("token") String token, @Field("confSerial") String confSerial, @Field("username") String username);

    /**
     * 取消时间套餐
     *
     * @return BaseBean
     */
    @POST("/api/wallet/closeTimePlan")
    Observable<BaseBean> closeTimePlan(@Header("token") String token);

    /**
     * 取消高级服务
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/wallet/closeTimeService")
    Observable<BaseBean> closeTimeService(@Header("token") String token, @Field("id") String id);

    /**
     * 上传通讯录用户
     *
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("/api/addressbook/adduser")
    Observable<BaseBean> adduser(@Header("token") String token, @Field("source") String source, @Field("mobileList") String mobileList);

    /**
     * 获取速记列表
     *
     * @return ShorthandListBean
     */
    @GET("/api/shorthand/all")
    Observable<ShorthandListBean> shorthandAll(@Header("token") String token);

    /**
     * 获取速记联系人列表
     *
     * @return ShorthandContactBean
     */
    @FormUrlEncoded
    @POST("/api/shorthand/all")
    Observable<ShorthandContactBean> shorthandContactAll(@Header("token") String token, @Field("conf_id") String conf_id, @Field("offset") String offset, @Field("limit") String limit);

}

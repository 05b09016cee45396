/*
 * Hosts second-level screens in a single activity. The launching intent carries a string extra
 * "tag" that names a screen; onCreate reads it into a field and calls setFragment. setFragment
 * uses a string switch to map the tag to a fragment class, then hands that class, the container
 * R.id.frame_next and either the intent's extras or null to
 * FragmentManagerUtil.addActivityFragment. The tag field is the only shared state: it is written
 * once in onCreate before setFragment runs, and read again by onBackPressed. Pressing back closes
 * the activity, except on the EditNormalConfFragment screen, which is asked first and can keep the
 * activity open.
 */
package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.util.Log;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.contact_all.AddContactFragment;
import com.ralnoren.khbnew.ui.contact_all.AddInputFragment;
import com.ralnoren.khbnew.ui.contact_all.AddMemberFragment;
import com.ralnoren.khbnew.ui.contact_all.ContactFragment;
import com.ralnoren.khbnew.ui.contact_all.ContactUserListDetailsFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.ui.contact_all.MyFriendFragment;
import com.ralnoren.khbnew.ui.contact_all.OrganizationFragment;
import com.ralnoren.khbnew.ui.contact_all.SearchBarFragment;
import com.ralnoren.khbnew.ui.contact_all.SelDevelopFragment;
import com.ralnoren.khbnew.ui.home_all.AddConfDocFragment;
import com.ralnoren.khbnew.ui.home_all.ClassModeFragment;
import com.ralnoren.khbnew.ui.home_all.ConfAgainFragment;
import com.ralnoren.khbnew.ui.home_all.ConfControllerFragment;
import com.ralnoren.khbnew.ui.home_all.ConfIntroduceFragment;
import com.ralnoren.khbnew.ui.home_all.ConfListDetailsFragment;
import com.ralnoren.khbnew.ui.home_all.ConfModeFragment;
import com.ralnoren.khbnew.ui.home_all.EditNonNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.EditPrivateConfInfoConfNameFragment;
import com.ralnoren.khbnew.ui.home_all.EditPrivateConfInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ErWeiMaFragment;
import com.ralnoren.khbnew.ui.home_all.HomeCloudSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.HomeCloudSpaceFragment2;
import com.ralnoren.khbnew.ui.home_all.HomeDocFragment;
import com.ralnoren.khbnew.ui.home_all.HomeFindFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.HomeMoreFragment;
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeSpaceFragment;
import com.ralnoren.khbnew.ui.home_all.HomeTransFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.MapLocationFragment;
import com.ralnoren.khbnew.ui.home_all.ModeOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.OrderOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.OrderOverviewPlanFragment;
import com.ralnoren.khbnew.ui.home_all.OverFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.ServerInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ShareErweimaFragment;
import com.ralnoren.khbnew.ui.home_all.ShorthandDocFragment;
import com.ralnoren.khbnew.ui.home_all.ShorthandFragment;
import com.ralnoren.khbnew.ui.home_all.SpaceListFragment;
import com.ralnoren.khbnew.ui.home_all.SpzyFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.home_all.StartDuiJiangFragment;
import com.ralnoren.khbnew.ui.home_all.StartZhiBOFragment;
import com.ralnoren.khbnew.ui.home_all.VideoServiceFragment;
import com.ralnoren.khbnew.ui.home_all.XczyFragment;
import com.ralnoren.khbnew.ui.home_all.YcylFragment;
import com.ralnoren.khbnew.ui.home_all.ZhiNengConfListDetailsFragment;
import com.ralnoren.khbnew.ui.meeting_all.MeetingFragment;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.ui.message_all.ChatFragment;
import com.ralnoren.khbnew.ui.message_all.ConversationFragment;
import com.ralnoren.khbnew.ui.message_all.MessageFragment;
import com.ralnoren.khbnew.ui.my_all.AboutCallBackFragment;
import com.ralnoren.khbnew.ui.my_all.AboutFragment;
import com.ralnoren.khbnew.ui.my_all.ChangePasswordFragment;
import com.ralnoren.khbnew.ui.my_all.ConfDocFragment;
import com.ralnoren.khbnew.ui.my_all.HistoryBillFragment;
import com.ralnoren.khbnew.ui.my_all.HistoryTerminalFragment;
import com.ralnoren.khbnew.ui.my_all.MyFragment;
import com.ralnoren.khbnew.ui.my_all.MyRechargeFragment;
import com.ralnoren.khbnew.ui.my_all.MySettingFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.ui.my_all.RechargeHistoryFragment;
import com.ralnoren.khbnew.ui.my_all.SelectCompanyFragment;
import com.ralnoren.khbnew.ui.my_all.SetMultiLanguageFragment;
import com.ralnoren.khbnew.ui.my_all.SettingConfSettingFragment;
import com.ralnoren.khbnew.ui.my_all.SettingMesNotifyFragment;
import com.ralnoren.khbnew.ui.my_all.UserInfoCompanyNameFragment;
import com.ralnoren.khbnew.ui.my_all.UserInfoDetailsFragment;
import com.ralnoren.khbnew.ui.my_all.UserInfoNameFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * 二级界面载体Activity
 */
public class NextActivity extends BaseActivity {
    /**
     * Screen key read from the launching intent's "tag" extra. It is written once in onCreate and
     * read by setFragment and onBackPressed. It is null when the intent has no such extra, and a
     * Java string switch throws NullPointerException on a null value.
     */
    private String tag;

    /**
     * The steps run in a fixed order: base setup, layout, tag read, fragment choice. setFragment
     * must come after setContentView so the layout holding the container is in place. It must also
     * come after the tag read, because it switches on the field that line fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        // getStringExtra returns null rather than throwing when the key is absent. Callers must
        // therefore put one of the case labels below under "tag", spelled exactly, or the screen
        // stays empty or the switch fails.
        tag = getIntent().getStringExtra("tag");
        // This runs on every creation, including a recreation after a configuration change,
        // because savedInstanceState is not checked. Whether a fragment the system already
        // restored gets a second copy depends on FragmentManagerUtil.
        setFragment();

    }

    /**
     * Each case builds an instance of the named fragment, but only its getClass() result is passed
     * on. FragmentManagerUtil.addActivityFragment also receives the support fragment manager, the
     * container R.id.frame_next and an arguments bundle. Screens that take data from the caller
     * get getIntent().getExtras(); the others get null. To add a screen, import its class and add
     * a case whose label is the string callers put under "tag".
     */
    private void setFragment() {
        // String switch matching uses equals, so labels are exact and case-sensitive:
        // "HomeCloudSpaceFragment2" never matches the "HomeCloudSpaceFragment" case. There is no
        // default branch, so an unknown tag adds nothing and the activity shows only its bare
        // layout.
        switch (tag) {
            case "StartConfFragment":
                StartConfFragment startConfFragment = new StartConfFragment();
                // Passing null means this screen gets no arguments from the launching intent.
                // Anything a caller adds next to "tag" is not forwarded; the same holds for every
                // other case that passes null.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), startConfFragment.getClass(), R.id.frame_next
                        , null);
                // Every case ends in break. Without it, control would fall through into the next
                // case and add a second fragment to the same container.
                break;
            case "StartDuiJiangFragment":
                StartDuiJiangFragment startDuiJiangFragment = new StartDuiJiangFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), startDuiJiangFragment.getClass(), R.id.frame_next
                        , null);
                break;
            case "StartZhiBOFragment":
                StartZhiBOFragment startZhiBOFragment = new StartZhiBOFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), startZhiBOFragment.getClass(), R.id.frame_next
                        , null);
                break;
            case "JoinConfFragment":
                JoinConfFragment joinConfFragment = new JoinConfFragment();
                // Passing the whole extras bundle forwards every extra, including the "tag" entry
                // itself. For example, an intent with tag "JoinConfFragment" and one more extra
                // hands the fragment a bundle with both keys.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), joinConfFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "EditNormalConfFragment":
                EditNormalConfFragment editNormalConfFragment = new EditNormalConfFragment();
                // Verbose log under the log tag "editNormalConfFragment9". The message is the
                // fully qualified class name followed by six asterisks:
                // com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment******.
                Log.v("editNormalConfFragment9", editNormalConfFragment.getClass().getName() + "******");
                // This is the only screen with its own back handling. onBackPressed looks it up by
                // the fully qualified class name as a fragment tag, so renaming or moving this
                // class must be matched there.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), editNormalConfFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "EditNonNormalConfFragment":
                EditNonNormalConfFragment editNonNormalConfFragment = new EditNonNormalConfFragment();
                // Takes the caller's extras, like the normal edit screen above, but has no special
                // back handling; back on this screen finishes the activity directly.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), editNonNormalConfFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //地图定位界面
            case "MapLocationFragment":
                MapLocationFragment mapLocationFragment = new MapLocationFragment();
                // The map location screen gets null arguments, so any position a caller wants to
                // pass through the intent does not reach it this way.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), mapLocationFragment.getClass(), R.id.frame_next, null);
                break;
            case "PlanNewFragment":
                PlanNewFragment planNewFragment = new PlanNewFragment();
                // Arguments come from the caller's extras, so whatever the plan screen reads must
                // be put on the intent that opens NextActivity.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), planNewFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            /**
             * 修改会议信息
             * */
            case "EditPrivateConfInfoFragment":
                EditPrivateConfInfoFragment editPrivateConfInfoFragment = new EditPrivateConfInfoFragment();
                // Each of the conference-info edit screens in this and the next case receives the
                // intent's extras unchanged.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), editPrivateConfInfoFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "EditPrivateConfInfoConfNameFragment":
                EditPrivateConfInfoConfNameFragment editPrivateConfInfoConfNameFragment = new EditPrivateConfInfoConfNameFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), editPrivateConfInfoConfNameFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //会议详情
            case "ConfListDetailsFragment":
                ConfListDetailsFragment confListDetailsFragment = new ConfListDetailsFragment();
                // The detail screens in this and the following cases all forward the intent
                // extras. A caller opening a detail view therefore supplies its data as intent
                // extras next to "tag".
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confListDetailsFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //智能会议详情
            case "ZhiNengConfListDetailsFragment":
                ZhiNengConfListDetailsFragment zhiNengconfListDetailsFragment = new ZhiNengConfListDetailsFragment();
                // The local variable name uses a lower-case "c" in the middle, but only its class
                // matters to the call, and the label still matches the class name exactly.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), zhiNengconfListDetailsFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //再来一次
            case "ConfAgainFragment":
                ConfAgainFragment confAgainFragment = new ConfAgainFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confAgainFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //会议介绍
            case "ConfIntroduceFragment":
                ConfIntroduceFragment confIntroduceFragment = new ConfIntroduceFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confIntroduceFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //模式概览
            case "ModeOverviewFragment":
                ModeOverviewFragment modeOverviewFragment = new ModeOverviewFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), modeOverviewFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "OrderOverviewFragment":
                OrderOverviewFragment orderOverviewFragment = new OrderOverviewFragment();
                // The order overview and order overview plan screens each have their own label and
                // class, and both get the intent extras.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), orderOverviewFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "OrderOverviewPlanFragment":
                OrderOverviewPlanFragment orderOverviewPlanFragment = new OrderOverviewPlanFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), orderOverviewPlanFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //单聊
            case "ChatFragment":
                ChatFragment chatFragment = new ChatFragment();
                // A chat screen opened here receives the launching extras as its arguments, so the
                // intent that opens it must carry whatever it reads.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), chatFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //搜索栏
            case "SearchBarFragment":
                SearchBarFragment searchBarFragment = new SearchBarFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), searchBarFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //联系人上传和下载
            case "LocalContactListFragment":
                LocalContactListFragment localContactListFragment = new LocalContactListFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), localContactListFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //我的朋友
            case "MyFriendFragment":
                MyFriendFragment myFriendFragment = new MyFriendFragment();
                // Unlike the organization and contact-detail cases that follow, the friend list
                // gets null and takes no caller data through the intent.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(),myFriendFragment.getClass(), R.id.frame_next, null);
                break;
            //组织架构
            case "OrganizationFragment":
                // Copies the extras into a local before the call; the effect is the same as
                // passing getIntent().getExtras() directly, as the other cases do.
                Bundle bundle1 = getIntent().getExtras();
                OrganizationFragment organizationFragment = new OrganizationFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), organizationFragment.getClass(), R.id.frame_next, bundle1);
                break;
            //组织架构/联系人详情
            case "ContactUserListDetailsFragment":
                // Same pattern as bundle1: the intent's extras go unchanged to the contact detail
                // screen.
                Bundle bundle2 = getIntent().getExtras();
                ContactUserListDetailsFragment contactUserListDetailsFragment=new ContactUserListDetailsFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), contactUserListDetailsFragment.getClass(), R.id.frame_next, bundle2);
                break;
            //个人详情
            case "UserInfoDetailsFragment":
                UserInfoDetailsFragment userInfoDetailsFragment = new UserInfoDetailsFragment();
                // The profile details screen gets null, while the name-edit screen below gets the
                // extras. Values the edit screen shows must therefore travel on the intent.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), userInfoDetailsFragment.getClass(), R.id.frame_next, null);
                break;
            //历史账单
            case "HistoryBillFragment":
                HistoryBillFragment historyBillFragment = new HistoryBillFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), historyBillFragment.getClass(), R.id.frame_next, null);
                break;
            //历史被叫终端
            case "HistoryTerminalFragment":
                HistoryTerminalFragment historyTerminalFragment = new HistoryTerminalFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), historyTerminalFragment.getClass(), R.id.frame_next, null);
                break;
            //我的钱包
            case "MyWalletFragment":
                MyWalletFragment myWalletFragment = new MyWalletFragment();
                // The wallet screen receives the extras, whereas the recharge screen further down
                // gets null; the two differ in what a caller can hand over.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), myWalletFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //会议设置
            case "SettingConfSettingFragment":
                SettingConfSettingFragment settingConfSettingFragment = new SettingConfSettingFragment();
                // The settings screens in this and the next cases (conference, message, language,
                // about, company selection) all start without arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), settingConfSettingFragment.getClass(), R.id.frame_next, null);
                break;
            //消息设置
            case "SettingMesNotifyFragment":
                SettingMesNotifyFragment settingMesNotifyFragment = new SettingMesNotifyFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), settingMesNotifyFragment.getClass(), R.id.frame_next, null);
                break;
            //语言设置
            case "SetMultiLanguageFragment":
                SetMultiLanguageFragment setMultiLanguageFragment = new SetMultiLanguageFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), setMultiLanguageFragment.getClass(), R.id.frame_next, null);
                break;
            //关于
            case "AboutFragment":
                AboutFragment aboutFragment = new AboutFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), aboutFragment.getClass(), R.id.frame_next, null);
                break;
            //选择公司/部门
            case "SelectCompanyFragment":
                SelectCompanyFragment selectCompanyFragment = new SelectCompanyFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), selectCompanyFragment.getClass(), R.id.frame_next, null);
                break;
            //名字修改
            case "UserInfoNameFragment":
                UserInfoNameFragment userInfoNameFragment = new UserInfoNameFragment();
                // The name-edit screen is one of the few in the "my" group that receives the
                // intent extras.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), userInfoNameFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //公司/部门添加
            case "UserInfoCompanyNameFragment":
                UserInfoCompanyNameFragment userInfoCompanyNameFragment = new UserInfoCompanyNameFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), userInfoCompanyNameFragment.getClass(), R.id.frame_next, null);
                break;
            //修改密码
            case "ChangePasswordFragment":
                ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                // The password change screen gets null, so nothing from the launching intent
                // reaches it.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), changePasswordFragment.getClass(), R.id.frame_next, null);
                break;
            //意见反馈
            case "AboutCallBackFragment":
                AboutCallBackFragment aboutCallBack = new AboutCallBackFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), aboutCallBack.getClass(), R.id.frame_next, null);
                break;
            //组织架构/新的组员
            case "AddMemberFragment":
                AddMemberFragment addMemberFragment = new AddMemberFragment();
                // The member, contact and message-input screens in the organization group all take
                // null arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), addMemberFragment.getClass(), R.id.frame_next, null);
                break;
            //组织架构/新的联系人
            case "AddContactFragment":
                AddContactFragment addContactFragment = new AddContactFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), addContactFragment.getClass(), R.id.frame_next, null);
                break;
            //组织架构/联系人发消息
            case "AddInputFragment":
                AddInputFragment addInputFragment = new AddInputFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), addInputFragment.getClass(), R.id.frame_next, null);
                break;
            //充值历史
            case "RechargeHistoryFragment":
                RechargeHistoryFragment rechargeHistoryFragment = new RechargeHistoryFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), rechargeHistoryFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                // The recharge history screen receives the caller's extras, unlike
                // MyRechargeFragment, which gets null.
                break;
            //云端会议模式选择
            case "ConfModeFragment":
                ConfModeFragment confModeFragment = new ConfModeFragment();
                // The mode selection screen and the selection screens after it receive the intent
                // extras, so a caller can pass the current choice along.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confModeFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //开发教育选择人数
            case "SelDevelopFragment":
                SelDevelopFragment selDevelopFragment = new SelDevelopFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), selDevelopFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //二维码分享
            case "ShareErweimaFragment":
                ShareErweimaFragment shareErweimaFragment = new ShareErweimaFragment();
                // The QR sharing screen gets null; the separate ErWeiMaFragment case near the end
                // does receive extras.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), shareErweimaFragment.getClass(), R.id.frame_next, null);
                break;
            //选择同事
            case "SelCorContactFragment":
                SelCorContactFragment selCorContactFragment = new SelCorContactFragment();
                // The colleague picker receives the launching extras unchanged.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), selCorContactFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //视频会议服务类型
            case "VideoServiceFragment":
                VideoServiceFragment videoServiceFragment = new VideoServiceFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), videoServiceFragment.getClass(), R.id.frame_next, null);
                break;
            //会议文档
            case "ConfDocFragment":
                ConfDocFragment confDocFragment = new ConfDocFragment();
                // The conference document screen and the document picker in the next case both
                // forward the intent extras.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confDocFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //选择Doc
            case "AddConfDocFragment":
                AddConfDocFragment addConfDocFragment = new AddConfDocFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), addConfDocFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //消息具体
            case "MessageFragment":
                MessageFragment messageFragment = new MessageFragment();
                // The message detail screen is opened with the caller's extras as its arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), messageFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;

            //邀请主持人
            case "NotifyOwnerFragment":
                // This case creates the fragment and passes its class with null arguments, in the
                // same way as the cases around it.
                NotifyOwnerFragment notifyOwnerFragment = new NotifyOwnerFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), notifyOwnerFragment.getClass(), R.id.frame_next, null);
                break;
            //首页更多
            case "HomeMoreFragment":
                HomeMoreFragment homeMoreFragment = new HomeMoreFragment();
                // The home-more screen and the mode screens in the next cases (class, remote,
                // on-site and video operation) all start with null arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeMoreFragment.getClass(), R.id.frame_next, null);
                break;
            case "ClassModeFragment":
                ClassModeFragment classModeFragment = new ClassModeFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), classModeFragment.getClass(), R.id.frame_next, null);
                break;
            case "YcylFragment":
                YcylFragment ycylFragment = new YcylFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), ycylFragment.getClass(), R.id.frame_next, null);
                break;
            //现场直营
            case "XczyFragment":
                XczyFragment xczyFragment = new XczyFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), xczyFragment.getClass(), R.id.frame_next, null);
                break;
            //视频直营
            case "SpzyFragment":
                SpzyFragment spzyFragment = new SpzyFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), spzyFragment.getClass(), R.id.frame_next, null);
                break;
            //选择文档
            case "HomeDocFragment":
                HomeDocFragment homeDocFragment = new HomeDocFragment();
                // The document chooser reached from the home screen gets null, while
                // ShorthandDocFragment below receives the extras.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeDocFragment.getClass(), R.id.frame_next, null);
                break;
            case "CommonWebFragment":
                CommonWebFragment commonWebFragment = new CommonWebFragment();
                // The web screen receives the launching extras, so anything it loads has to be
                // supplied by the caller on the intent.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), commonWebFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            //速记模式
            case "ShorthandFragment":
                ShorthandFragment shorthandFragment = new ShorthandFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), shorthandFragment.getClass(), R.id.frame_next, null);
                break;
            case "ShorthandDocFragment":
                ShorthandDocFragment shorthandDocFragment = new ShorthandDocFragment();
                // The shorthand document screen gets the extras, while the shorthand screen in the
                // case above gets null.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), shorthandDocFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "HomeFindFragment":
                HomeFindFragment homeFindFragment = new HomeFindFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeFindFragment.getClass(), R.id.frame_next, null);
                break;
            case "HomeLookFragment":
                HomeLookFragment homeLookFragment = new HomeLookFragment();
                // The look screen receives the intent extras; the find screen just above gets
                // none.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeLookFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "MeetingFragment":
                MeetingFragment meetingFragment = new MeetingFragment();
                // The meeting, conversation, contact and "my" screens are also reachable here by
                // their own labels, each with null arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), meetingFragment.getClass(), R.id.frame_next, null);
                break;
            case "ConversationFragment":
                ConversationFragment conversationFragment = new ConversationFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), conversationFragment.getClass(), R.id.frame_next, null);
                break;
            case "ContactFragment":
                ContactFragment contactFragment = new ContactFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), contactFragment.getClass(), R.id.frame_next, null);
                break;
            case "MyFragment":
                MyFragment myFragment = new MyFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), myFragment.getClass(), R.id.frame_next, null);
                break;
            case "HomeSpaceFragment":
                HomeSpaceFragment homeSpaceFragment = new HomeSpaceFragment();
                // The space and space-list screens both forward the intent extras to their
                // fragment.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeSpaceFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "SpaceListFragment":
                SpaceListFragment spaceListFragment = new SpaceListFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), spaceListFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "ConfControllerFragment":
                ConfControllerFragment confControllerFragment = new ConfControllerFragment();
                // The conference controller receives the caller's extras unchanged.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), confControllerFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "ErWeiMaFragment":
                ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), erWeiMaFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "MySettingFragment":
                MySettingFragment mySettingFragment = new MySettingFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), mySettingFragment.getClass(), R.id.frame_next, null);
                break;
            case "MyRechargeFragment":
                MyRechargeFragment myRechargeFragment = new MyRechargeFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), myRechargeFragment.getClass(), R.id.frame_next, null);
                break;
            case "HomeServerFragment":
                HomeServerFragment homeServerFragment = new HomeServerFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeServerFragment.getClass(), R.id.frame_next, null);
                break;
            case "ServerInfoFragment":
                ServerInfoFragment serviceInfoFragment = new ServerInfoFragment();
                // The server info screen gets the extras, whereas the server list case just above
                // passes null.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), serviceInfoFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "OverFragment":
                OverFragment overFragment = new OverFragment();
                // The over screen takes the launching extras as its arguments.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), overFragment.getClass(), R.id.frame_next, getIntent().getExtras());
                break;
            case "HomeTransFragment":
                HomeTransFragment homeTransFragment = new HomeTransFragment();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeTransFragment.getClass(), R.id.frame_next, null);
                break;
            case "HomeCloudSpaceFragment":
                HomeCloudSpaceFragment homeCloudSpaceFragment = new HomeCloudSpaceFragment();
                // The two cloud space screens have separate labels and classes. Both get null
                // arguments, and the exact label decides which one opens.
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeCloudSpaceFragment.getClass(), R.id.frame_next, null);
                break;
            case "HomeCloudSpaceFragment2":
                HomeCloudSpaceFragment2 homeCloudSpaceFragment2 = new HomeCloudSpaceFragment2();
                FragmentManagerUtil.addActivityFragment(getSupportFragmentManager(), homeCloudSpaceFragment2.getClass(), R.id.frame_next, null);
                break;
        }
    }

    /**
     * Replaces the default back behaviour without calling super.onBackPressed. Back therefore
     * finishes the activity instead of popping a fragment back stack, except where the edit screen
     * keeps it open.
     */
    @Override
    public void onBackPressed() {
        // Checks the same tag that chose the fragment in onCreate. Only the EditNormalConfFragment
        // screen gets a say before the activity closes.
        if (tag.equals("EditNormalConfFragment")) {
            // The lookup uses the fully qualified class name as the fragment tag. It finds the
            // fragment only if FragmentManagerUtil added it under that tag, and the cast expects
            // an EditNormalConfFragment to be stored under it.
            EditNormalConfFragment fragment = (EditNormalConfFragment) getSupportFragmentManager().findFragmentByTag("com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment");
            // The fragment's own onBackPressed decides: a true result keeps the activity open, a
            // false result finishes it.
            if (!fragment.onBackPressed()) {
                finish();
            }
        } else {
            // For every other tag, back closes the whole activity, so the user returns to whatever
            // started NextActivity.
            finish();
        }
    }
}

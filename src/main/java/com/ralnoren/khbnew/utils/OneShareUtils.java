/*
 * Static helpers that share meeting invitations and company-join invitations through several
 * channels. The meeting variants build the same labelled text (topic, start time, meeting number,
 * password or "无" when absent, and a join link), then hand it to the WeChat share UI, the
 * clipboard, email or SMS. The company variants build a registration link from the main URL and
 * the user's company serial. The remaining overloads share caller-supplied text to WeChat or
 * WeChat Moments. Nickname and company data are read from SpUtils.getUserInfo.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.westone.sdk.entity.CXMediaMessage;
import cn.com.westone.sdk.entity.SendMessageReq;
import cn.com.westone.sdk.msgmodle.CXJumpAppObject;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

public class OneShareUtils {
    public static void shareByWeChat(Context context, ConfDetailBean.ConfdetailBean confdetailBean){
        String shareTitle=SpUtils.getUserInfo(context).getNickname()+context.getString(R.string.invite_you_conf_meet);
        // Appends the ref marker and version code with "&", which assumes the room URL already has
        // a query string; for example "...?id=1" with version code 23 gives
        // "...?id=1&ref=android23".
        String shareRoomUrl=confdetailBean.getRoomUrl() +"&ref=android"+ CommonUtils.getVersionCode(context);
        String shareContent="会议主题："+confdetailBean.getName()
                +"\n开始时间："+confdetailBean.getCreateTime()
                +"\n会议号码："+confdetailBean.getCid()
                +"\n会议密码："+(confdetailBean.getNormalPassword()==null?"无":confdetailBean.getNormalPassword())
                +"\n点击链接直接加入会议\n"+shareRoomUrl;
        OnekeyShare oks = new OnekeyShare();
        // Saves the share icon as a local PNG on each call and passes its path as the share image.
        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(context, R.drawable.icon_share_1),"icon_share1.png"));
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareRoomUrl);
        oks.setText(shareContent);
        oks.setUrl(shareRoomUrl);
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(context);
    }
    /**
     * Shares through the CX SDK as a jump message. The receiving app's entry activity is named
     * explicitly, and the meeting number is carried as app data.
     */
    public static void shareChengxun(Context context, ConfDetailBean.ConfdetailBean confdetailBean){
        UserInfoBean userInfo = SpUtils.getUserInfo(context);
        CXJumpAppObject jumpObj = new CXJumpAppObject();
        jumpObj.mClassName = "cn.com.chengxun.huiyi.CXEntryActivity";
        jumpObj.mAppData = confdetailBean.getCid();

        CXMediaMessage msg = new CXMediaMessage(jumpObj);
        String shareTitle=userInfo.getNickname()+context.getString(R.string.invite_you_conf_meet);
        msg.mTitle =shareTitle ;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
        // The thumbnail is encoded at full quality first and re-encoded at half quality only when
        // the bytes exceed 64000. No further check follows, so the second result is used whatever
        // its size.
        msg.mThumbData = PictrueUtils.Bitmap2Bytes(bmp, 1f);
        // 缩略图过大时降低质量
        if (msg.mThumbData.length > 64000) {
            msg.mThumbData = PictrueUtils.Bitmap2Bytes(bmp, 0.5f);
        }
        msg.mLogoUrl = "http://static.example/assets/img/logo/share.png";
        msg.mAppName =context.getString(R.string.application_name) ;

        SendMessageReq req = new SendMessageReq();
        req.mMessage = msg;
        // Sends through the API object held on KHBApplication, which must already be set up before
        // this is called.
        KHBApplication.icxapi.sendReq(req);
    }
    public static void shareByPainter(Context context, ConfDetailBean.ConfdetailBean confdetailBean){
        String url=confdetailBean.getRoomUrl() +"&ref=android"+ CommonUtils.getVersionCode(context);
        String content="会议主题："+confdetailBean.getName()
                +"\n开始时间："+confdetailBean.getCreateTime()
                +"\n会议号码："+confdetailBean.getCid()
                +"\n会议密码："+(confdetailBean.getNormalPassword()==null?"无":confdetailBean.getNormalPassword())
                +"\n点击链接直接加入会议\n"+url;
        // This "painter" channel only copies the invitation text via CommonUtils.copyPaintString;
        // nothing is sent.
        CommonUtils.copyPaintString(context,content);
    }

    public static void shareByEmail(Context context, ConfDetailBean.ConfdetailBean confdetailBean){

        String url=confdetailBean.getRoomUrl() +"&ref=android"+ CommonUtils.getVersionCode(context);
        String content="会议主题："+confdetailBean.getName()
                +"\n开始时间："+confdetailBean.getCreateTime()
                +"\n会议号码："+confdetailBean.getCid()
                +"\n会议密码："+(confdetailBean.getNormalPassword()==null?"无":confdetailBean.getNormalPassword())
                +"\n点击链接直接加入会议\n"+url;
        // The meeting name is used as the email subject and the full invitation as the body.
        CommonUtils.sendEmail(context,confdetailBean.getName(),content);
    }

    public static void shareBySMS(Context context, ConfDetailBean.ConfdetailBean confdetailBean){
        String url=confdetailBean.getRoomUrl() +"&ref=android"+ CommonUtils.getVersionCode(context);
        String content="会议主题："+confdetailBean.getName()
                +"\n开始时间："+confdetailBean.getCreateTime()
                +"\n会议号码："+confdetailBean.getCid()
                +"\n会议密码："+(confdetailBean.getNormalPassword()==null?"无":confdetailBean.getNormalPassword())
                +"\n点击链接直接加入会议\n"+url;
        // Passes an empty recipient, so only the message body is prefilled.
        CommonUtils.sendSms(context,"",content);
    }

    public static void shareByWeChat(Context context){
        UserInfoBean userInfo = SpUtils.getUserInfo(context);
        String title=userInfo.getNickname()+"邀请您加入他的企业";
        // The registration link carries the user's company serial as the cs parameter, so the
        // invitee is tied to that company.
        String url=CommonDataUrl.getMainUrl() +"/admin/index/register?cs="+userInfo.getCompany_serial();
        String content="我们在使用示例公司的开会宝，开会简单更高效。";
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(context, R.drawable.icon_share_1),"icon_share1.png"));
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(context);
    }
    public static void shareByQQ(Context context){
        UserInfoBean userInfo = SpUtils.getUserInfo(context);
        String title=userInfo.getNickname()+"邀请您加入他的企业";
        String url=CommonDataUrl.getMainUrl() +"/admin/index/register?cs="+userInfo.getCompany_serial();
        String content="我们在使用示例公司的开会宝，开会简单更高效。";
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(context, R.drawable.icon_share_1),"icon_share1.png"));
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        // Identical to the company WeChat share except for the target platform.
        oks.setPlatform(QQ.NAME);
        // 启动分享GUI
        oks.show(context);
    }
    public static void shareBySMS(Context context){
        UserInfoBean userInfo = SpUtils.getUserInfo(context);
        String url=CommonDataUrl.getMainUrl() +"/admin/index/register?cs="+userInfo.getCompany_serial();
        // SMS has no separate title, so the nickname invitation and the link are merged into one
        // text.
        String content=userInfo.getNickname()+"邀请您加入他的企业。点击"+url;
        CommonUtils.sendSms(context,"",content);
    }
    public static void shareByWeChat(Context context,String shareRoomUrl,String shareTitle,String shareContent){

        OnekeyShare oks = new OnekeyShare();
        // Uses the launcher icon but the same file name as the other shares, so it overwrites that
        // saved image.
        oks.setImagePath(PictrueUtils.saveBitmap(PictrueUtils.drawableToBitmap(context, R.drawable.icon_launcher),"icon_share1.png"));
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareRoomUrl);
        oks.setText(shareContent);
        oks.setUrl(shareRoomUrl);
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(context);
    }
    public static void shareByWeChat(Context context,String shareRoomUrl,String shareTitle,String shareContent,String imageUrl){

        OnekeyShare oks = new OnekeyShare();
        // A remote image URL is given instead of a saved local file.
        oks.setImageUrl(imageUrl);
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareRoomUrl);
        oks.setText(shareContent);
        oks.setUrl(shareRoomUrl);
        oks.setPlatform(Wechat.NAME);
        // 启动分享GUI
        oks.show(context);
    }
    public static void shareByWeChatMoments(Context context,String shareRoomUrl,String shareTitle,String shareContent,String imageUrl){

        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareRoomUrl);
        oks.setText(shareContent);
        oks.setUrl(shareRoomUrl);
        // Same as the image-URL WeChat overload, but targets Moments.
        oks.setPlatform(WechatMoments.NAME);
        // 启动分享GUI
        oks.show(context);
    }
}

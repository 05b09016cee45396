/*
 * Base activity that subclasses extend for shared startup, network, permission and download
 * handling. onCreate registers the activity with AppManager, applies the saved language and sets
 * the status bar; onStart registers one connectivity receiver whose changes are republished as
 * sticky EventBus NetMonitoring events. Each permission helper calls a listener set beforehand
 * when its group is already held, or else asks the user, and @AfterPermissionGranted makes
 * EasyPermissions rerun the helper once all are granted. The download helpers bind DownloadService
 * with a URL and route its progress to a GuideActivity dialog; onDestroy unregisters the receiver
 * and cancels the download.
 */
package com.ralnoren.khbnew.base;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.NetBroadcastReceiver;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.StatusBarUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks,
        NetBroadcastReceiver.NetStatusMonitor {
    private static final int CONF_PERMISSIONS = 0x01, CONTACT_PERMISSIONS = 0x03,
            READ_PHONE_PERMISSION = 0x04, MAP_PERMISSION = 0x06;
    String[] localContactPermission = new String[]{Manifest.permission.WRITE_CONTACTS,Manifest.permission.READ_CONTACTS};
    String[] mapPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    String[] confPermissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,android.Manifest.permission.ACCESS_FINE_LOCATION};
    String[] readPhoneStatusPermission = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Set to this activity in onCreate; the bind helpers and the download callback use it, so they
     * must run after onCreate.
     */
    public Context mContext;
    private OnConfListener onConfListener;
    private OnLocalContactListener onLocalContactListener;
    private ConfPermissionsListener confPermissionsListener;
    private ReadPhoneStatusPermissionsListener readPhoneStatusPermissionsListener;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Set when DownloadService connects; onDestroy uses it to cancel the queued download, and it
     * stays null if nothing was bound.
     */
    private DownloadService.DownloadBinder binder;
    /**
     * Holds the result of the last bind call and is cleared after unbinding, so the connection
     * callback unbinds at most once per bind.
     */
    public boolean isBindService;
    @Override
    public void onNetChange(boolean netState) {
        // Sticky posting keeps the latest network state in EventBus, so subscribers that register
        // after the change still receive it on registration.
        EventBus.getDefault().postSticky(new NetMonitoring(netState));
    }

    /**
     * 注册广播（监听网络状态改变）
     */
    private void registerBroadcastReceiver() {
        // The null check makes repeated onStart calls register the receiver only once; the same
        // instance is unregistered in onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, mFilter);
            netBroadcastReceiver.setStatusMonitor(this);
        }
    }

    /**
     * Success comes from requestConfPermissions when all conference permissions are held, error
     * from onPermissionsDenied for CONF_PERMISSIONS only.
     */
    public interface ConfPermissionsListener{
        void onConfPermissionsSuccess();
        void onConfPermissionsError();
    }

    public void setConfPermissionsListener(ConfPermissionsListener confPermissionsListener){
        this.confPermissionsListener=confPermissionsListener;
    }

    /**
     * 会议需要的权限
     * */
    @AfterPermissionGranted(CONF_PERMISSIONS)
    public void requestConfPermissions() {
        // When every permission is held the listener is told at once; otherwise the user is asked,
        // and after a full grant EasyPermissions calls this method again, reaching this branch.
        if (EasyPermissions.hasPermissions(this, confPermissions)) {
            if(confPermissionsListener!=null){
                confPermissionsListener.onConfPermissionsSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_enter_conf_permission), CONF_PERMISSIONS, confPermissions);
        }
    }

    public interface ReadPhoneStatusPermissionsListener{
        void onReadPhoneStatusPermissionsSuccess();
    }

    public void setReadPhoneStatusPermissionsListener(ReadPhoneStatusPermissionsListener readPhoneStatusPermissionsListener){
        this.readPhoneStatusPermissionsListener=readPhoneStatusPermissionsListener;
    }

    /**
     * 读取手机状态的权限
     *
     * */
    @AfterPermissionGranted(READ_PHONE_PERMISSION)
    public void initReadPhoneStatusPermissions() {
        // Same flow as requestConfPermissions for phone-state access, except a denial only logs
        // and may show the settings dialog.
        if (EasyPermissions.hasPermissions(this, readPhoneStatusPermission)) {
            if(readPhoneStatusPermissionsListener!=null){
                readPhoneStatusPermissionsListener.onReadPhoneStatusPermissionsSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.call_permission),
                    READ_PHONE_PERMISSION,
                    readPhoneStatusPermission);
        }
    }

    public interface OnLocalContactListener{
        void onLocalContactSuccess();
    }

    public void setOnLocalContactListener(OnLocalContactListener onLocalContactListener){
        this.onLocalContactListener=onLocalContactListener;
    }

    /**
     * 添加本地联系人
     * */
    @AfterPermissionGranted(CONTACT_PERMISSIONS)
    public void initLocalContactPermissions() {
        // The request is built with PermissionRequest.Builder and no rationale string of its own;
        // the contact listener runs either now or when the annotated method is rerun after a
        // grant.
        if (EasyPermissions.hasPermissions(this, localContactPermission)) {
            if(onLocalContactListener!=null){
                onLocalContactListener.onLocalContactSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, CONTACT_PERMISSIONS, localContactPermission)
                            .build());
        }
    }

    public interface OnConfListener{
        void onConfSuccess();
    }

    public void setOnConfListener(OnConfListener onConfListener){
        this.onConfListener=onConfListener;
    }

    /**
     * 获取地图定位权限
     * */
    @AfterPermissionGranted(MAP_PERMISSION)
    public void initMapPermissions1() {
        // Location access for the map; success is reported through OnConfListener.onConfSuccess,
        // the listener set with setOnConfListener.
        if (EasyPermissions.hasPermissions(this, mapPermission)) {
            if(onConfListener!=null){
                onConfListener.onConfSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.get_map_permission),
                    MAP_PERMISSION,
                    mapPermission);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the annotated method for this code; without it no listener fires after a prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A partial grant lands here and in onPermissionsDenied for the rest; success listeners
        // fire only from the annotated methods, after all are held.
        LogUtils.e("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode,@NonNull List<String> perms) {
        // Only the conference request reports a denial to its listener; the other groups leave
        // their listeners uncalled.
        if(CONF_PERMISSIONS==requestCode && confPermissionsListener!=null){
            confPermissionsListener.onConfPermissionsError();
        }
        LogUtils.e("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Once the user has chosen not to be asked again the system prompt no longer appears, so
        // the settings dialog sends the user to the app's settings page instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        LogUtils.i("onCreate");
        //语言切换
        TextUtils.switchLanguage(BaseActivity.this,SpUtils.getLocalLanguage(BaseActivity.this),false);
        mContext=this;
        if(CommonDataUrl.ISPAD){
            StatusBarUtil.setTranslucentDiff(this);
        }else{
            StatusBarUtil.setBlack(this);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        AppManager.getAppManager().finishActivity(this);
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        // Leaving the activity removes its queued download from DownloadManager, so the download
        // does not outlive the activity.
        if(binder!=null){
            binder.cancleDownLoad();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        //广播的注册
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("onStop");
    }

    protected void bindService(String url){
        // The storage permission is requested without waiting for the answer; binding continues at
        // once, and code 11 is not tied to any @AfterPermissionGranted method here.
        ActivityCompat.requestPermissions(BaseActivity.this,
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 11);
        // The URL travels under the download_url extra, which DownloadService.onBind reads on its
        // first bind to start the download.
        Intent intent=new Intent(mContext, DownloadService.class);
        intent.putExtra("download_url",url);
        isBindService = bindService(intent,conn,BIND_AUTO_CREATE);
    }

    protected void bindLoadFileService(String url){
        Intent intent=new Intent(mContext, DownloadService.class);
        intent.putExtra("download_url",url);
        isBindService = bindService(intent,conn,BIND_AUTO_CREATE);
    }
    private ServiceConnection conn=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.e("service onServiceConnected");
            // The cast works because DownloadService.onBind returns its DownloadBinder, a local
            // binder in the same process.
            binder= (DownloadService.DownloadBinder) service;
            binder.getService().setOnProgressListener(progress -> {
                Log.v("onservice", progress + "%");
                // Progress arrives as downloaded bytes over total, so multiplying by 100 gives a
                // percentage: 512 of 2048 bytes is 0.25, shown as 25.
                if(mContext instanceof GuideActivity) {
                    ((GuideActivity) mContext).setDialogProgress(progress * 100);
                }
                // Completion is signalled with DownloadService.UNBIND_SERVICE (2) instead of a
                // fraction; the isBindService check makes the unbind and dialog dismissal happen
                // once, then the flag is cleared.
                if(progress==DownloadService.UNBIND_SERVICE && isBindService){
                    mContext.unbindService(conn);
                    ((GuideActivity) mContext).DismissDialogProgress();
                    isBindService = false;
                }

            });
        }

        // Left empty, so binder keeps its last value if the service is lost unexpectedly.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}

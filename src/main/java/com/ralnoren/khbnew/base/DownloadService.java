/*
 * Downloads an update APK through the system DownloadManager and reports progress to a bound
 * client. The URL arrives as an extra on the first bind or start, and downloadApk enqueues the
 * request, registers a ContentObserver on the downloads provider and a completion receiver.
 * Provider changes schedule polling every 2 seconds on a single-thread executor; each poll reads
 * the byte counts and posts them to downLoadHandler, which passes the fraction to the
 * OnProgressListener. When this download completes, polling stops, the APK path is saved,
 * installation starts and UNBIND_SERVICE is sent; onDestroy unregisters everything.
 */
package com.ralnoren.khbnew.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.MNUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {


    /**
     * Message code for progress updates; downLoadHandler ignores messages with any other what.
     */
    public static final int HANDLE_DOWNLOAD = 1;
    /**
     * Passed to onProgress in place of a fraction to say the download finished; BaseActivity
     * compares against it to unbind.
     */
    public static final float UNBIND_SERVICE = 2;

    private DownloadChangeObserver downloadObserver;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; cancleDownLoad, the progress query and the completion receiver all
     * use it to pick out this download.
     */
    private long downloadId;
    private ScheduledExecutorService scheduledExecutorService;
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";
    private OnProgressListener onProgressListener;
    private DownloadBinder binder;
    private Activity activity;
    private String downloadUrl;
    //广播
    private BroadcastReceiver downLoadBroadcast;

    @Override
    public void onCreate() {
        super.onCreate();
        binder=new DownloadBinder();
        LogUtils.e("service onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the first bind starts a download; once downloadUrl is set, later binds just return
        // the existing binder.
        if (downloadUrl == null) {
            downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
            LogUtils.e("Apk下载路径传递成功："+downloadUrl);
            downloadApk(downloadUrl);
        }
        return binder;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("onStartCommand");
        // Same one-time start for startService; the intent can be null when the system restarts
        // the service, hence the extra check.
        if (downloadUrl == null && intent != null) {
            downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
            if (downloadUrl != null) {
                downloadApk(downloadUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService(){
            return DownloadService.this;
        }
        /**
         * Removes the enqueued download by its id; downloadApk has already set downloadManager and
         * downloadId by the time onBind hands this binder out.
         */
        public void cancleDownLoad(){
            downloadManager.remove(downloadId);
        }
    }


    /***** 下载部分 ******/
    /**
     * 使用系统DownloadManager下载安装包
     */
    private void downloadApk(String downloadUrl) {
        //相对路径时补全下载地址
        if(!downloadUrl.contains("http")){
            // A URL without "http" is treated as relative and prefixed with the fixed download
            // host.
            downloadUrl="https://downloads.example//"+downloadUrl;
        }
        // The file name is the text after the last slash, e.g. a relative value of apk/app.apk
        // becomes app.apk; it is stored in CommonDataUrl and used below as the destination name.
        CommonDataUrl.setAppName(downloadUrl.substring(downloadUrl.lastIndexOf("/")+1));
        //下载管理器
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        //监听下载
        downloadObserver = new DownloadChangeObserver();

        //Observer监听下载的进度
        registerContentObserver();

        //设置下载路径等参数
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        //下载过程中在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        //设置是否允许漫游
        request.setAllowedOverRoaming(true);

        // 在系统下载管理界面中显示
         request.setVisibleInDownloadsUi(true);

        //指定下载路径和下载文件名
        request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, CommonDataUrl.getAppName());

        //开始下载异步任务
        LogUtils.e("开始下载异步任务");
        downloadId = downloadManager.enqueue(request);

        //广播监听下载
        registerBroadcast();
    }

    private void registerBroadcast(){
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadBroadcast = new DownLoadBroadcast();
        registerReceiver(downLoadBroadcast, filter);
    }

    private void unregisterBroadcast(){
        if (downLoadBroadcast!=null) {
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast=null;
        }
    }

    /**
     * 注册ContentObserver
     */
    private void registerContentObserver() {
        if (downloadObserver != null) {
            // notifyForDescendants is false, so only notifications for this exact URI reach
            // onChange.
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    /**
     * 注销ContentObserver
     */
    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    private void close() {
        // Stops polling and drops queued progress messages, so no stale update reaches the
        // listener after completion or destruction.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 下载过程监听
     */
    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Change callbacks run on downLoadHandler's thread; the constructor also creates the
            // polling executor, so each downloadApk call gets a fresh one.
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        /**
         * Each notification schedules a further repeating task on the same executor, starting at
         * once and running every 2 seconds until close() shuts it down.
         */
        @Override
        public void onChange(boolean selfChange) {
            //每2秒更新progress
            scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
        }
    }

    private Runnable progressRunnable = () -> updateProgress();

    /**
     * 通知进度条更新进度
     */
    private void updateProgress() {
        //已经下载的字节数，总需下载的字节数，下载状态 int[]{bytesSoFar, totalSizeBytes ,status}
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        // Bytes so far and total go in arg1 and arg2, status in obj as a boxed Integer.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    /**
     * handler赋值进度
     */
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener != null) {
                // Messages without a known size are skipped, since the default -1 counts fail
                // these checks. Example: 3,145,728 of 6,291,456 bytes gives 0.5.
                if (HANDLE_DOWNLOAD == msg.what && msg.arg1 >= 0 && msg.arg2 > 0) {
                    float progress = (float) msg.arg1 / (float) msg.arg2;
                    onProgressListener.onProgress(progress);
                }
            }
        }
    };

    /**
     * 查询下载状态，返回已经下载的字节数，总需下载的字节数，下载状态 int[]{bytesSoFar, totalSizeBytes , status}
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Defaults of -1 bytes and status 0 are returned when the query finds no row, which the
        // handler then skips.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                //已经下载的字节数
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    public void setTargetActivity(Activity activity) {
        this.activity = activity;
    }


    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        unregisterContentObserver();
        close();
        LogUtils.e("下载任务服务销毁");
    }

    private class DownLoadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the extra is missing and is rejected below, as are
            // completions carrying other ids.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action){
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    if (downloadId == completeDownLoadId && completeDownLoadId != -1 && downloadManager!=null) {
                        // The URI is null when the download did not succeed, so only a successful
                        // download installs, yet the listener is told to finish either way.
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        close();
                        //下载成功安装apk
                        if (uri != null) {
                            LogUtils.e("广播监听下载完成，APK存储路径为 ："+MNUtils.getUpdateAPKFilePath(context));
                            // The saved path comes from MNUtils rather than the returned URI, and
                            // installApk is handed only the context.
                            SpUtils.setApkUrl(context, MNUtils.getUpdateAPKFilePath(context));
                            APPUtil.installApk(context);
                        }
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(UNBIND_SERVICE);
                        }
                    }
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
            }

        }
    }

}

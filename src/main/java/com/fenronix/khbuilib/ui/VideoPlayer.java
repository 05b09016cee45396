/*
 * Shows a live video stream in a VideoView driven by a StandardVideoController. onCreate sets the
 * layout and then calls initView, which builds the controller from its components, picks the
 * stream URL from the launching intent, attaches a state listener and starts playback. The
 * listener logs the video width and height each time playback reaches the playing state. The
 * lifecycle callbacks pause, resume and finally release the same mVideoView, which initView
 * assigns.
 */
package com.fenronix.khbuilib.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenronix.khbuilib.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

public class VideoPlayer extends BaseActivity {

    private VideoView mVideoView;

    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";

    //设置OnStateChangeListener监听，监听播放器状态变化
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PLAYING) {
                // The array is read as width at index 0 and height at index 1, as the two log
                // lines show.
                int[] videoSize = mVideoView.getVideoSize();
                L.d("视频宽：" + videoSize[0]);
                L.d("视频高：" + videoSize[1]);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);
        initView();

    }

    protected void initView() {
        mVideoView = (VideoView) findViewById(R.id.player);
        // mVideoView is assigned before this check, so on a null intent the lifecycle callbacks
        // still reach a player that has no controller or URL.
        if (getIntent() == null) return;

        //创建VideoView的控制器实体类，这里用的是StandardVideoController.
        StandardVideoController controller = new StandardVideoController(this);

        //打开屏幕旋转开关
        //当屏幕旋转时，可以响应屏幕旋转的变化，横屏的话就全屏，
        //竖屏的话就调用VideoView的stopFullScreen()方法退出全屏
        controller.setEnableOrientation(true);


        //创建相关控制View并添加至控制器中
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // The cover image view comes from inside the prepare view, and Glide fills it from THUMB
        // without blocking this method.
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(THUMB).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this)); //错误界面
        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        controller.addControlComponent(new LiveControlView(this)); //直播控制条
        controller.addControlComponent(new GestureView(this)); //滑动控制视图
        // Position changes are turned off for this live stream player.
        controller.setCanChangePosition(false);
        titleView.setTitle("直播");
        //将控制器添加至VideoView中即可
        mVideoView.setVideoController(controller);
        // The "url" extra wins when present, even if it holds null; otherwise a fixed RTMP address
        // is used.
        mVideoView.setUrl(getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "rtmp://live.example/live/demo_stream");
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        // Started last, so the controller, URL and listener are all in place before the first
        // state change.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // The listener is detached before release so it no longer holds a link to this
            // activity.
            mVideoView.removeOnStateChangeListener(mOnStateChangeListener);
            mVideoView.release();
        }
    }

    private int i = 0;
}

/*
 * Gives every activity a full-screen window without a title that keeps the screen on, together
 * with toast helpers and a picture-in-picture helper. A HomeWatcher is created in onCreate with an
 * empty listener. It runs only between onResume and onPause.
 */
package com.fenronix.khbuilib.ui

import android.app.PictureInPictureParams
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.fenronix.khbuilib.utils.HomeWatcher
import com.fenronix.khbuilib.utils.OnHomePressedListener

/**
 * 基类
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any content view is set, so subclasses need to call super.onCreate
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The application context is used, so the watcher does not hold a reference to this
        // activity.
        mHomeWatcher = HomeWatcher(applicationContext)
        mHomeWatcher?.setOnHomePressedListener(object : OnHomePressedListener {
            override fun onHomeLongPressed() {}
            override fun onHomePressed() {}
        })
    }


    fun showLongToast(content : String){
        Toast.makeText(applicationContext,content, Toast.LENGTH_LONG).show()
    }
    fun showShortToast(content : String){
        Toast.makeText(applicationContext,content, Toast.LENGTH_SHORT).show()
    }


    private var mHomeWatcher: HomeWatcher? = null

    override fun onResume() {
        super.onResume()
        // Paired with stopWatch in onPause, so Home presses are watched only while the activity is
        // in the foreground.
        mHomeWatcher?.startWatch()
    }

    override fun onPause() {
        super.onPause()
        mHomeWatcher?.stopWatch()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    protected fun enterPicInPic(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = PictureInPictureParams.Builder()
            // 10:5 is a 2:1 landscape ratio, inside the range the platform accepts for
            // picture-in-picture.
            builder.setAspectRatio(Rational(10, 5))
            enterPictureInPictureMode(builder.build())
        }
    }

}

/*
 * Shows a swipeable set of images passed to the activity in one comma-separated intent extra.
 * onCreate splits the string and inflates one page per entry. For each page it binds gesture
 * handling to the page's image, starts a Glide load into it and collects the page in pageview. An
 * anonymous PagerAdapter then serves those prebuilt views to the ViewPager by position. Tapping
 * the back image finishes the activity.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.fenronix.khbuilib.R
import com.jarvislau.destureviewbinder.GestureViewBinder

class ImageViewPager : BaseActivity() {
    /*传入的图片地址，以","分隔*/
    var imgs:String? = null
    /**
     * Holds the pages in the same order as the split entries. The adapter indexes this list
     * directly, so it is filled before the adapter is set at the end of onCreate.
     */
    var pageview:ArrayList<View> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_viewpager)
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()

        }

        /*获取传入地址，以","进行切分*/
        imgs = intent.getStringExtra("imgs")

         // With no "imgs" extra the loop is skipped and the pager gets zero pages.
         imgs?.let {
             var split = it.split(",")
             for(url in split){
                 /*加载空的布局*/
                 var inflate = layoutInflater?.inflate(R.layout.item_img_layout, null)
                 /*获取显示照片的控件*/
                 var img: ImageView? = inflate?.findViewById<ImageView>(R.id.img)

                 //绑定手势
                 GestureViewBinder.bind(this, inflate as ViewGroup?, img)

                 /*glide 加载图片到img 中*/
                 Glide.with(this).load(url).into(img!!)
                 pageview.add(inflate!!)
             }

        }

        /*初始化pagerAdapter 源和view 的对应关系的坐标*/
        var adapter = object: PagerAdapter (){
             override fun getCount(): Int {
                return pageview.size
            }

            // Detaches the view but keeps it in pageview, so instantiateItem can add the same
            // instance back later.
            override fun destroyItem(container: View, position: Int, obj: Any) {
                (container as ViewPager).removeView(pageview[position])
            }

            // Returns the page view itself as the page key, which is why isViewFromObject can
            // compare by identity.
            override fun instantiateItem(container: View, position: Int): Any {
                (container as ViewPager).addView(pageview[position])
                return pageview[position]
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }
        }
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter

    }
}

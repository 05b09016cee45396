// kotlinx.android.synthetic (no compiler plugin for Kotlin 2): the view accessors LandscapeGalleryViewNew imports, by hand
package kotlinx.android.synthetic.main.item_video_mode_l_gallery_new.view

import android.view.View
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager.MyRecyclerView

val View.mRVVideoList: MyRecyclerView get() = findViewById(R.id.mRVVideoList)
val View.fullView: View? get() = findViewById(R.id.fullView)

package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.TabItem

/**
 * 会议菜单: 横竖屏各一个 MenuWidget (R.layout.khb_menu, 填入两个 ViewStub), 菜单项以 tag 命名 (IKHBMenu.MENU_*)
 */
class KHBMenuManager(private val context: Context, horizontalStub: ViewStub?, verticalStub: ViewStub?, private var orientation: Int) {
    var menuActionListener: IKHBMenu? = null
        private set
    private val menus: List<View> = listOfNotNull(horizontalStub, verticalStub).map { stub ->
        stub.layoutResource = R.layout.khb_menu
        stub.inflate().also { bindClicks(it) }
    }
    private val horizontalMenu get() = menus.getOrNull(0)
    private val verticalMenu get() = menus.getOrNull(1)
    private var visible = true

    companion object {
        fun newInstance(context: Context, horizontalStub: ViewStub?, verticalStub: ViewStub?, orientation: Int) =
            KHBMenuManager(context, horizontalStub, verticalStub, orientation)
    }

    init {
        switchOrientation(context.resources.configuration.orientation)
    }

    private fun bindClicks(menu: View) {
        val group = menu as? android.view.ViewGroup ?: return
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            val tag = child.tag as? String ?: continue
            // the mic item is the "speak" action of KHBActivity's menu; a done action flips an item that changes status
            val menuName = if (tag == IKHBMenu.MENU_MIC) IKHBMenu.MENU_SPEAK else tag
            child.setOnClickListener { v ->
                if (menuActionListener?.onMenuAction(v, menuName, IKHBMenu.ACTION_CLICK) == true && v is TabItem) v.autoChangeStatus(!v.mIsDefault)
            }
        }
    }

    @JvmName("setMenuAction")
    fun setMenuActionListener(listener: IKHBMenu) {
        menuActionListener = listener
    }

    private fun current(): View? = if (orientation == Configuration.ORIENTATION_LANDSCAPE) horizontalMenu else verticalMenu ?: horizontalMenu

    fun switchOrientation(orientation: Int) {
        this.orientation = orientation
        val show = current()
        menus.forEach { it.visibility = if (visible && it == show) View.VISIBLE else View.GONE }
    }

    fun roomName(name: String?) {
        menus.forEach { it.findViewWithTag<TextView>(IKHBMenu.MENU_ROOM_NAME)?.text = name }
    }

    /** 菜单项恢复/切换状态: isDefault 为 true 显示默认图文 */
    fun munuDefault(menu: String, isDefault: Boolean) {
        menus.forEach { it.findViewWithTag<TabItem>(menu)?.changeStatus(isDefault) }
    }

    /** 音频断开时, 麦克风菜单显示"加入音频" */
    fun setAudioImgRes(isDisconnectAudio: Boolean) {
        menus.forEach {
            it.findViewWithTag<TabItem>(IKHBMenu.MENU_MIC)?.apply {
                setDefaultText(context.getString(if (isDisconnectAudio) R.string.khb_audio_disconnected else R.string.khb_menu_mic_off))
                changeStatus(mIsDefault)
            }
        }
    }

    fun hintMenu() {
        visible = false
        switchOrientation(orientation)
    }

    fun showMenu() {
        visible = true
        switchOrientation(orientation)
    }

    fun menuVisibility(): Int = current()?.visibility ?: View.GONE
}

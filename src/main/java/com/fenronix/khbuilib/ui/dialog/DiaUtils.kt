/*
 * Creates and shows the app's dialogs from one shared instance. Bottom sheets and NormalDialog
 * confirmations are built fresh on each call. The fragment-based tips, join-audio, multilingual
 * and wheel dialogs are cached in fields and reused, and each call overwrites their listener or
 * settings before showing. Callers reach the object through instance or getInstance(), which both
 * return one lazily created object. Cached dialogs stay until release() clears the fields, and
 * dismiss() closes any showing DialogFragment found by its tag.
 */
package com.fenronix.khbuilib.ui.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.DialogCenterTips
import com.fenronix.khbuilib.ui.DialogFullStateTips
import com.fenronix.khbuilib.ui.DialogJoinAudioTips
import com.fenronix.khbuilib.ui.DialogMultilingualSetting
import com.fenronix.khbuilib.ui.DialogMultilingualSettingListener
import com.fenronix.khbuilib.ui.OnDialogFullStateTipsClickListener
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL
import com.fenronix.khbuilib.ui.dialog.listener.OnSheetItemClickL
import jsc.kit.wheel.base.IWheel
import jsc.kit.wheel.base.WheelItem
import kotlin.LazyThreadSafetyMode

class DiaUtils {
    /**
     * Cached dialogs: each show method creates one only when its field is null, so repeated calls
     * reuse the same object along with whatever was last assigned to it.
     */
    private var mDialogCenterTips: DialogCenterTips? = null
    private var mDialogFullStateTips: DialogFullStateTips? = null
    private var mDialogMultilingualSetting: DialogMultilingualSetting? = null
    /**
     * The wheel dialog is built with a Context, which is recorded in mColumnWheelContext so that a
     * call with a different Context object builds a new dialog.
     */
    private var mColumnWheelDialog: ColumnWheelDialog<WheelItem, WheelItem>? = null
    private var mColumnWheelContext: Context? = null
    private var mDialogCenterJoinAudioTips: DialogJoinAudioTips? = null
    /**
     * Drops every cached reference without dismissing anything, so a dialog already on screen
     * stays open and the next show call builds a fresh instance.
     */
    fun release() {
        mDialogCenterTips = null
        mDialogFullStateTips = null
        mDialogMultilingualSetting = null
        mColumnWheelDialog = null
        mColumnWheelContext = null
        mDialogCenterJoinAudioTips = null
    }

    /**
     * 底部弹出对话框，可实现列表选项
     */
    fun selectRate(context: Context?, contents: Array<String>, onItemClick: OnSheetItemClickL) {
        // A null context returns silently with nothing shown.
        if (context == null) {
            return
        }
        val dialog = SheetDialog(context, contents, null)
        dialog.title(context.getString(R.string.video_resolution))
        dialog.setOnOperItemClickL(onItemClick)
        dialog.isTitleShow(true).widthScale(0.85f).show()
    }

    /**
     * content is a string resource id, resolved here; the left button only dismisses and the right
     * runs confirmBtnClickL. The dialog is shown before it is returned.
     */
    fun dialogTips(context: Context, confirmBtnClickL: OnBtnClickL, content: Int): NormalDialog {
        val dialog = NormalDialog(context)
        dialog.content(context.getString(content)).style(1).titleTextSize(8f).title("    ")
                .widthScale(0.5f).heightScale(0.5f)
        dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, confirmBtnClickL)
        dialog.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        dialog.show()
        return dialog
    }

    /**
     * Builds an exit confirmation but does not call show(), so it appears only when the caller
     * shows the returned dialog. The left button only dismisses and the right runs
     * confirmBtnClickL.
     */
    fun showExitConfConfirm(context : Context,confirmBtnClickL: OnBtnClickL):NormalDialog{
        val dialog = NormalDialog(context)
        dialog.content(context.getString(R.string.exit_meeting)).btnNum(3).style(1).titleTextSize(20f).title(context.getString(R.string.tip)).widthScale(0.5f).heightScale(0.5f)
        dialog.setOnBtnClickL(OnBtnClickL {
            it.dismiss()
        }, confirmBtnClickL)

        dialog.titleTextColor(context.resources.getColor(R.color.dialog_title_color))
        dialog.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))


        return dialog
    }

    /**
     * The button count follows middleContent: empty gives two buttons and middleClickL is ignored,
     * while non-empty gives three. Any null listener is replaced by one that only dismisses. As
     * with the overload above, the dialog is returned unshown.
     */
    fun showExitConfConfirm(context : Context ,  leftContent: String, middleContent: String, rightContent: String,
                            leftBtnClickL: OnBtnClickL?, middleClickL: OnBtnClickL?, rightBtnClickL: OnBtnClickL?):NormalDialog{
        var showMiddleBtn:Boolean = middleContent.isNotEmpty();
        var btnNum = if(showMiddleBtn) 3 else 2;
        val dialog = NormalDialog(context)
        dialog.content(context.getString(R.string.exit_meeting)).btnNum(btnNum).style(1).titleTextSize(20f).title(context.getString(R.string.tip)).widthScale(0.5f).heightScale(0.5f)

        dialog.titleTextColor(context.resources.getColor(R.color.dialog_title_color));
        // Example: middleContent "" with leftBtnClickL null and rightBtnClickL set yields a
        // dismiss-only left button and the caller's right listener, labeled leftContent and
        // rightContent.
        if(!showMiddleBtn){
            if (leftBtnClickL != null) {
                if (rightBtnClickL != null) {
                    dialog.setOnBtnClickL(leftBtnClickL, rightBtnClickL)
                } else {
                    dialog.setOnBtnClickL(leftBtnClickL, OnBtnClickL { it.dismiss() })
                }
            } else {
                if (rightBtnClickL != null) {
                    dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, rightBtnClickL)
                } else {
                    dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, OnBtnClickL { it.dismiss() })
                }

            }
            dialog.btnText(leftContent, rightContent)
            dialog.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color))
        }else{
            // In the three-button branch, the middle listener, text and color are always passed
            // last, after left and right, in each of the eight listener combinations.
            if (leftBtnClickL != null) {
                if (rightBtnClickL != null) {
                    if(middleClickL !=null){
                        dialog.setOnBtnClickL(leftBtnClickL, rightBtnClickL,middleClickL)
                    }else{
                        dialog.setOnBtnClickL(leftBtnClickL, rightBtnClickL,  OnBtnClickL { it.dismiss() })
                    }
                } else {
                    if(middleClickL !=null){
                        dialog.setOnBtnClickL(leftBtnClickL, OnBtnClickL { it.dismiss() },middleClickL)
                    }else{
                        dialog.setOnBtnClickL(leftBtnClickL, OnBtnClickL { it.dismiss() },OnBtnClickL { it.dismiss() })
                    }
                }
            } else {
                if (rightBtnClickL != null) {
                    if(middleClickL !=null){
                        dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, rightBtnClickL,middleClickL)
                    }else{
                        dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, rightBtnClickL,OnBtnClickL { it.dismiss() })
                    }
                } else {
                    if(middleClickL !=null){
                        dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, OnBtnClickL { it.dismiss() },middleClickL)
                    }else{
                        dialog.setOnBtnClickL(OnBtnClickL { it.dismiss() }, OnBtnClickL { it.dismiss() },OnBtnClickL { it.dismiss() })
                    }
                }

            }
            dialog.btnText(leftContent, rightContent,middleContent);

            dialog.btnTextColor(context.resources.getColor(R.color.dialog_left_btn_color), context.resources.getColor(R.color.dialog_right_btn_color),context.resources.getColor(R.color.dialog_middle_btn_color))
        }
        return dialog
    }

    /**
     * One DialogCenterTips is reused across calls; only the content string changes per call.
     */
    fun showCenterTips(fragmentManager: FragmentManager, content: String) {
        if (mDialogCenterTips == null) {
            mDialogCenterTips = DialogCenterTips()
        }
        mDialogCenterTips?.showContent(fragmentManager, content)
    }

    fun showJoinAudioTips(fragmentManager: FragmentManager, listener:View.OnClickListener) {
        if (mDialogCenterJoinAudioTips == null) {
            mDialogCenterJoinAudioTips = DialogJoinAudioTips()
        }
        // The listener is replaced on every call, so only the most recent caller's listener is
        // attached to the shared dialog.
        mDialogCenterJoinAudioTips?.mOnJoinAudioClickListener = listener
        mDialogCenterJoinAudioTips?.show(fragmentManager, "DialogCenterJoinAudioTips")
    }

    /**
     * 多语言设置对话框
     */
    fun showDialogMultilingualSetting(
        fragmentManager: FragmentManager,
        listener: DialogMultilingualSettingListener,
        from: Int = 1
    ) {
        if (mDialogMultilingualSetting == null) {
            mDialogMultilingualSetting = DialogMultilingualSetting()
        }
        mDialogMultilingualSetting?.mDialogMultilingualSettingListener = listener
        // from defaults to 1 when omitted and is written onto the cached dialog before each show.
        mDialogMultilingualSetting?.from = from
        mDialogMultilingualSetting?.show(fragmentManager, "DialogMultilingualSetting")
    }

    /**
     * 显示状态提示对话款
     */
    fun showStateTips(
        fragmentManager: FragmentManager,
        content: String, listener: OnDialogFullStateTipsClickListener
    ) {
        if (mDialogFullStateTips == null) {
            mDialogFullStateTips = DialogFullStateTips()
        }
        // As with the other cached dialogs, the listener set by the latest call replaces any
        // earlier one.
        mDialogFullStateTips?.listener = listener
        mDialogFullStateTips?.showContent(fragmentManager, content)
    }

    /**
     * 关闭指定的对话款
     */
    fun dismiss(fragmentManager: FragmentManager, tag: String) {
        // A missing tag, or a fragment that is not a DialogFragment, leaves everything unchanged.
        fragmentManager.findFragmentByTag(tag)?.let { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
    }

    /**
     * 单列滚轮选择对话框
     */
    fun showColumnWheelDialog(
        context: Context,
        title: String,
        selected: String,
        callBack: ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem>,
        vararg items: String
    ) {

        // Uses an identity comparison, so a new dialog is built when none is cached or when the
        // Context object is a different instance from the one the dialog was built with.
        if (mColumnWheelDialog == null || mColumnWheelContext !== context) {
            mColumnWheelDialog = ColumnWheelDialog(context)
            mColumnWheelContext = context
        }
        mColumnWheelDialog?.setItemVerticalSpace(80)
        mColumnWheelDialog?.setTextSize(40f)
        // The dialog is shown first, and the title, OK callback, items and selection are then
        // applied to the instance already on screen.
        mColumnWheelDialog?.show()
        mColumnWheelDialog?.setTitle(title)
        mColumnWheelDialog?.setOKButton("完成", callBack)
        // Wraps each string in a WheelItem in the same order, so wheel positions match indexes in
        // items.
        val datas: Array<WheelItem?> = arrayOfNulls(items.size)
        var index = 0
        for (item in items) {
            datas[index++] = WheelItem(item)
        }
        @Suppress("UNCHECKED_CAST")
        mColumnWheelDialog?.setItems(datas as Array<IWheel>, null)
        // An empty selected value, or one not among items, skips the selection call. With
        // duplicate items, indexOf picks the first match: items ("a","b","b") with selected "b"
        // selects index 1.
        if (selected.isNotEmpty() && items.contains(selected)) {
            val selectIndex = items.indexOf(selected)
            mColumnWheelDialog?.setSelected(selectIndex, 0)
        }
    }

    companion object {
        const val TAG_DIALOG_DIALOG_CENTER_TIPS = "DialogCenterTips"
        const val TAG_DIALOG_DIALOG_FULLSTATE_TIPS = "DialogFullStateTips"
        /**
         * Gives Java callers a static getInstance(), while Kotlin callers can read instance
         * directly.
         */
        @JvmStatic fun getInstance(): DiaUtils = instance
        /**
         * Renames the property getter on the JVM so it does not clash with the getInstance()
         * function above, which would otherwise have the same signature.
         */
        @get:JvmName("instanceValue")
        val instance: DiaUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DiaUtils()
        }
    }

}

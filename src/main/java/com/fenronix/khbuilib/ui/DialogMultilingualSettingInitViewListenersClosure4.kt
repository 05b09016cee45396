package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.ColumnWheelDialog
import com.fenronix.khbuilib.ui.dialog.DiaUtils

import jsc.kit.wheel.base.WheelItem

internal class DialogMultilingualSettingInitViewListenersClosure4(val setting: DialogMultilingualSetting) : View.OnClickListener {
    override fun onClick(view: View?) {
        DiaUtils.getInstance().showColumnWheelDialog(
            setting.context!!,
            "选择语言",
            setting.mCurrentSelfLanguage,
            object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                override fun callBack(
                    v: View?,
                    d1: WheelItem?,
                    d2: WheelItem?
                ): Boolean {
                    val text = d1?.showText ?: ""
                    setting.mCurrentSelfLanguage = text
                    val tv: TextView? = setting.mRootView?.findViewById(R.id.mMSSelfLanguage)
                    tv?.apply {
                        this.text = setting.mCurrentSelfLanguage
                    }
                    return false
                }

            },
            "简体中文",
            "英文",
            "韩语",
            "日语",
            "阿拉伯语",
            "俄语",
            "法语",
            "德语",
        )
    }
}

package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.ColumnWheelDialog
import com.fenronix.khbuilib.ui.dialog.DiaUtils

import jsc.kit.wheel.base.WheelItem

internal class DialogMultilingualSettingInitViewListenersClosure3(val setting: DialogMultilingualSetting) : View.OnClickListener {
    override fun onClick(view: View?) {
        DiaUtils.getInstance().showColumnWheelDialog(
            setting.context!!,
            "选择语言",
            setting.mCurrentSelfTranslateLanguage,
            object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                override fun callBack(
                    v: View?,
                    d1: WheelItem?,
                    d2: WheelItem?
                ): Boolean {
                    val text = d1?.showText ?: ""
                    setting.mCurrentSelfTranslateLanguage = text
                    val tv: TextView? = setting.mRootView?.findViewById(R.id.mMSSelfTranslateLanguage)
                    tv?.apply {
                        this.text=setting.mCurrentSelfTranslateLanguage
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

package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.ColumnWheelDialog
import com.fenronix.khbuilib.ui.dialog.DiaUtils

import jsc.kit.wheel.base.WheelItem

internal class DialogMultilingualSettingInitViewListenersClosure10(val setting: DialogMultilingualSetting) : View.OnClickListener {
    override fun onClick(view: View?) {
        DiaUtils.getInstance().showColumnWheelDialog(
            setting.context!!,
            setting.context!!.resources.getString(R.string.caption_set_title),
            setting.mCurrentSubtitleShowWay,
            object : ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem> {
                override fun callBack(
                    contentView: View?,
                    data1: WheelItem?,
                    data2: WheelItem?
                ): Boolean {
                    val text = data1?.showText ?: ""
                    setting.mCurrentSubtitleShowWay = text
                    val tv = setting.view!!.findViewById<TextView>(R.id.mMSSubtitleShowWay)
                    tv.text = setting.mCurrentSubtitleShowWay
                    return false
                }

            },
            setting.context!!.resources.getString(R.string.top_display),
            setting.context!!.resources.getString(R.string.bottom_display),
        )
    }
}

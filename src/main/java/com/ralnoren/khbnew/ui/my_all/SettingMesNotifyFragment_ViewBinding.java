/*
 * Looks up SettingMesNotifyFragment's header and its four switch rows by id in the given view and
 * assigns them to the fragment. unbind takes the target, clears the stored reference and then
 * nulls all five fields, and calling it twice throws IllegalStateException because the reference
 * is already null.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

/**
 * 描述: 消息通知设置
 */
public class SettingMesNotifyFragment_ViewBinding implements Unbinder {
    private SettingMesNotifyFragment target;

    public SettingMesNotifyFragment_ViewBinding(SettingMesNotifyFragment target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        // Each row must exist under its id and be a ChooseNormalItemView, or the lookup throws and
        // the later fields stay unset.
        target.cnivMsgNotify = Utils.findRequiredViewAsType(source, R.id.cniv_msg_notify, "field 'cnivMsgNotify'", ChooseNormalItemView.class);
        target.cnivShake = Utils.findRequiredViewAsType(source, R.id.cniv_shake, "field 'cnivShake'", ChooseNormalItemView.class);
        target.cnivVoice = Utils.findRequiredViewAsType(source, R.id.cniv_voice, "field 'cnivVoice'", ChooseNormalItemView.class);
        target.cnivShowContact = Utils.findRequiredViewAsType(source, R.id.cniv_show_contact, "field 'cnivShowContact'", ChooseNormalItemView.class);
    }

    @Override
    public void unbind() {
        SettingMesNotifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.cnivMsgNotify = null;
        target.cnivShake = null;
        target.cnivVoice = null;
        target.cnivShowContact = null;
    }
}

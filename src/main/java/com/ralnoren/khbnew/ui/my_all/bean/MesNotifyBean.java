package com.ralnoren.khbnew.ui.my_all.bean;

import java.io.Serializable;

public class MesNotifyBean implements Serializable {

    private boolean mesNotify;
    private boolean shake;
    private boolean voice;
    private boolean showContact;

    public boolean isMesNotify() {
        return mesNotify;
    }

    public void setMesNotify(boolean mesNotify) {
        this.mesNotify = mesNotify;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}

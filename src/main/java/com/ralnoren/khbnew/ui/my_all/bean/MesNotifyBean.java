package com.ralnoren.khbnew.ui.my_all.bean;

import java.io.Serializable;

public class MesNotifyBean implements Serializable {

    private boolean mesNotify;
    private boolean shake;
    private boolean voice;
    private boolean showContact;

    public boolean getMesNotify() {
        return mesNotify;
    }

    public void setMesNotify(boolean mesNotify) {
        this.mesNotify = mesNotify;
    }

    public boolean getShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean getVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean getShowContact() {
        return showContact;
    }

    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}

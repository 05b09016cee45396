/*
 * Carries one introduction string, set only through the constructor.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class ConfIntroduceEvent {
    private String introduce;


    public ConfIntroduceEvent(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce() {
        return introduce;
    }
}

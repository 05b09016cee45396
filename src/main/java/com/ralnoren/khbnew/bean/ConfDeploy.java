/*
 * Holds the details of one conference. An outer bean extending BaseBean carries a single DataBean
 * with string details (id, name, start and stop times, address, user id, mode, web link, entry
 * text), int flags, and an optional EnteryDataBean that describes a prompt with a list of buttons.
 * Every class only stores values: setters keep what they are given and getters return it, so times
 * stay text and int flags read 0 until set.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ConfDeploy extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is independent; no accessor validates or derives a value from another, for
     * example lock is not tied to any password flag.
     */
    public static class DataBean {
        private String entery_txt;
        private String webUrl;
        /**
         * The conference id is a String here, while IndexConf in CloudVersionBean holds conf_id as
         * an int, so matching the two needs a conversion.
         */
        private String conf_id;
        /**
         * startTime and stopTime are kept as plain text; nothing parses them or checks that the
         * stop time comes after the start time.
         */
        private String startTime;
        private String stopTime;
        private String address;
        private String name;
        private String userId;
        private int lock; //默认 0, 锁定后为1
        private String confMode;//离线无线对讲模式：offlineTalkie
        private String entery_msg;
        private EnteryDataBean entery_data;
        /**
         * Kept as an int, not a boolean, so callers compare numbers; a new object reads 0 here.
         */
        private int isCreateUser;
        // 在线创建会议
        private int mainAudio;
        /**
         * mainAudio, mainVideo, participantVideo, participantAudio and both password flags are
         * ints that read 0 until set, and nothing here limits them to 0 or 1.
         */
        private int mainVideo;
        private int participantVideo;
        private int participantAudio;
        private int neednormalPassword;
        private int needmainPassword;

        public String getEntery_txt() {
            return entery_txt;
        }

        public void setEntery_txt(String entery_txt) {
            this.entery_txt = entery_txt;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public int getNeednormalPassword() {
            return neednormalPassword;
        }

        public void setNeednormalPassword(int neednormalPassword) {
            this.neednormalPassword = neednormalPassword;
        }

        public int getNeedmainPassword() {
            return needmainPassword;
        }

        public void setNeedmainPassword(int needmainPassword) {
            this.needmainPassword = needmainPassword;
        }

        public int getIsCreateUser() {
            return isCreateUser;
        }

        public void setIsCreateUser(int isCreateUser) {
            this.isCreateUser = isCreateUser;
        }

        public int getMainAudio() {
            return mainAudio;
        }

        public void setMainAudio(int mainAudio) {
            this.mainAudio = mainAudio;
        }

        public int getMainVideo() {
            return mainVideo;
        }

        public void setMainVideo(int mainVideo) {
            this.mainVideo = mainVideo;
        }

        public int getParticipantVideo() {
            return participantVideo;
        }

        public void setParticipantVideo(int participantVideo) {
            this.participantVideo = participantVideo;
        }

        public int getParticipantAudio() {
            return participantAudio;
        }

        public void setParticipantAudio(int participantAudio) {
            this.participantAudio = participantAudio;
        }

        public String getConf_id() {
            return conf_id;
        }

        public void setConf_id(String conf_id) {
            this.conf_id = conf_id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConfMode() {
            return confMode;
        }

        public void setConfMode(String confMode) {
            this.confMode = confMode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public String getEntery_msg() {
            return entery_msg;
        }

        public void setEntery_msg(String entery_msg) {
            this.entery_msg = entery_msg;
        }

        public EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }

        /**
         * A prompt shown on entry: a title, text, a type string, an illustration string and a list
         * of buttons, all null until set.
         */
        public static class EnteryDataBean {
            private String prompt_title;
            private String prompt_text;
            private String prompt_type;
            private String illustration;
            /**
             * setButtons keeps the caller's list rather than a copy, so later edits to that list
             * change what getButtons returns.
             */
            private List<ButtonsBean> buttons;

            public String getPrompt_title() {
                return prompt_title;
            }

            public void setPrompt_title(String prompt_title) {
                this.prompt_title = prompt_title;
            }

            public String getPrompt_text() {
                return prompt_text;
            }

            public void setPrompt_text(String prompt_text) {
                this.prompt_text = prompt_text;
            }

            public String getPrompt_type() {
                return prompt_type;
            }

            public void setPrompt_type(String prompt_type) {
                this.prompt_type = prompt_type;
            }

            public String getIllustration() {
                return illustration;
            }

            public void setIllustration(String illustration) {
                this.illustration = illustration;
            }

            public List<ButtonsBean> getButtons() {
                return buttons;
            }

            public void setButtons(List<ButtonsBean> buttons) {
                this.buttons = buttons;
            }

            /**
             * One button of the prompt, made of a display text and a type string; both are null on
             * a new object.
             */
            public static class ButtonsBean {
                private String button_text;
                private String button_type;

                public String getButton_text() {
                    return button_text;
                }

                public void setButton_text(String button_text) {
                    this.button_text = button_text;
                }

                public String getButton_type() {
                    return button_type;
                }

                public void setButton_type(String button_type) {
                    this.button_type = button_type;
                }
            }
        }
    }
}

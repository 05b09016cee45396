/*
 * Models the conference-detail response. The outer class wraps one ConfdetailBean payload holding
 * the meeting's schedule strings, integer audio/video settings, passwords and two nested lists of
 * equipment and document entries. Every class except the outer wrapper implements Serializable, so
 * a filled-in detail, lists included, can go through Java serialization. Getters return stored
 * values unchanged, except getRoomUrl, which rewrites part of the URL on each read.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.google.gson.annotations.SerializedName;
import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ConfDetailBean extends BaseBean {

    /**
     * Payload of the response; it stays null until set, so callers must check it before reading
     * any detail field.
     */
    private ConfdetailBean data;

    public ConfdetailBean getData() {
        return data;
    }

    public void setData(ConfdetailBean data) {
        this.data = data;
    }

    public static class ConfdetailBean implements Serializable {

        private String cid;
        private String roomUrl;
        private String name;
        private int company_id;
        private String detail;
        private String createTime;
        private String startTime;
        private String repeat;
        private String stopTime;
        private String meetingType;
        private int participantAudio;
        private int mainAudio;
        private int participantVideo;
        private int mainVideo;
        private String confMode;
        private String normalPassword;
        private String mainPassword;
        /**
         * Both element types implement Serializable, so serializing this bean does not fail on its
         * entries; either list may be null when nothing was set.
         */
        private List<EquipmentListBean> equipmentList;
        private List<ConfdocListBean> confdocList;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public String getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(String meetingType) {
            this.meetingType = meetingType;
        }

        public int getParticipantAudio() {
            return participantAudio;
        }

        public void setParticipantAudio(int participantAudio) {
            this.participantAudio = participantAudio;
        }

        public int getMainAudio() {
            return mainAudio;
        }

        public void setMainAudio(int mainAudio) {
            this.mainAudio = mainAudio;
        }

        public int getParticipantVideo() {
            return participantVideo;
        }

        public void setParticipantVideo(int participantVideo) {
            this.participantVideo = participantVideo;
        }

        public int getMainVideo() {
            return mainVideo;
        }

        public void setMainVideo(int mainVideo) {
            this.mainVideo = mainVideo;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getConfMode() {
            return confMode;
        }

        public void setConfMode(String confMode) {
            this.confMode = confMode;
        }

        public String getNormalPassword() {
            return normalPassword;
        }

        public void setNormalPassword(String normalPassword) {
            this.normalPassword = normalPassword;
        }

        public String getMainPassword() {
            return mainPassword;
        }

        public void setMainPassword(String mainPassword) {
            this.mainPassword = mainPassword;
        }

        public String getRoomUrl() {
            String url = roomUrl.replace("weburl=https://","weburl=https%3A%2F%2F");
            return url;
        }
        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public List<EquipmentListBean> getEquipmentList() {
            return equipmentList;
        }

        public void setEquipmentList(List<EquipmentListBean> equipmentList) {
            this.equipmentList = equipmentList;
        }

        public List<ConfdocListBean> getConfdocList() {
            return confdocList;
        }

        public void setConfdocList(List<ConfdocListBean> confdocList) {
            this.confdocList = confdocList;
        }
        public static class EquipmentListBean implements Serializable{
            private String eid;
            /**
             * Typed as Object, so Gson accepts any JSON type here: a string becomes a String, a
             * number arrives as a Double, and null stays null. Check the runtime type before
             * casting.
             */
            private Object serialNumber;

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public Object getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(Object serialNumber) {
                this.serialNumber = serialNumber;
            }
        }

        public static class ConfdocListBean implements Serializable{

            private int docId;
            /**
             * Maps the JSON key "name" onto nameX, so getNameX returns the document's name.
             */
            @SerializedName("name")
            private String nameX;
            private String time;

            public int getDocId() {
                return docId;
            }

            public void setDocId(int docId) {
                this.docId = docId;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

        }
    }
}

/*
 * Wraps a response whose data object describes one plan. It holds an id and name, three integer
 * counts (main, participant, conferenceRoom), an end time and order amount kept as strings, and a
 * plan_type code. Every member is a plain getter/setter pair with no computation.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class CurrentData extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the beans in ConfDetailBean, DataBean does not implement Serializable, so it cannot
     * pass through Java serialization as is.
     */
    public static class DataBean {

        private int id;
        private String planName;
        private int main;
        private int participant;
        private int conferenceRoom;
        private String endTime;
        /**
         * The amount is a String, so any arithmetic needs parsing first and must handle null or
         * non-numeric text.
         */
        private String orderAmount;
        private int plan_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public int getMain() {
            return main;
        }

        public void setMain(int main) {
            this.main = main;
        }

        public int getParticipant() {
            return participant;
        }

        public void setParticipant(int participant) {
            this.participant = participant;
        }

        public int getConferenceRoom() {
            return conferenceRoom;
        }

        public void setConferenceRoom(int conferenceRoom) {
            this.conferenceRoom = conferenceRoom;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getPlan_type() {
            return plan_type;
        }

        public void setPlan_type(int plan_type) {
            this.plan_type = plan_type;
        }
    }
}

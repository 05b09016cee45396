package com.ralnoren.khbnew.ui.message_all.event;

/**
 * A place chosen to send in a chat.
 */
public class SendLocationEvent {
    private String title;
    private String address;
    private double latitude;
    private double longitude;

    public SendLocationEvent(String title, String address, double latitude, double longitude) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

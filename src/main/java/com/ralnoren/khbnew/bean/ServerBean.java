package com.ralnoren.khbnew.bean;

import java.io.Serializable;

public class ServerBean implements Serializable {

    private String serverUrl;
    private String port;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}

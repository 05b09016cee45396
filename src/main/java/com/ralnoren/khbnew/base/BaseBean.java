package com.ralnoren.khbnew.base;

import java.io.Serializable;

/**
 * The envelope of every answer of the web API: code 1 is success, anything else a failure whose msg is shown.
 */
public class BaseBean implements Serializable {

    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

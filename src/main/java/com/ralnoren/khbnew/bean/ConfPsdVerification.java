package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class ConfPsdVerification extends BaseBean {


}

package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class ConfPsdVerification extends BaseBean {


}

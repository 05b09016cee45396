package com.ralnoren.khbnew.bean;

import java.io.Serializable;

public class HomeAdsBean implements Serializable {


}

package com.fenronix.khbuilib.ui.adapter

/** 视频列表点击监听 (VideoAdapter 持有, 尚无调用) */
interface OnVideoItemClickListener

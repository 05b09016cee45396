package com.fenronix.khbuilib.ui.adapter

/** 用户列表点击监听: 即 dOnUserItemClickListener */
typealias OnUserItemClickListener = dOnUserItemClickListener

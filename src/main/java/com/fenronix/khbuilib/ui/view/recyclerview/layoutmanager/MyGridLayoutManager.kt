package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

/** 横向分页的网格布局: 即 MyGridLayoutManager2 */
typealias MyGridLayoutManager = MyGridLayoutManager2

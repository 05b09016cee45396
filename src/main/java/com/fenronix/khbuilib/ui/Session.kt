/*
 * The first get() call creates one Session and keeps it in the companion's private field. Every
 * later call returns that same object, so all callers share one videoDisplayItem through it.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem

/**
 * 保存当前选中的视频显示项的单例
 */
class Session private constructor() {

    /**
     * @Desc 当前选中的视频显示项
     */
    var videoDisplayItem: VideoDisplayItem? = null


    companion object {
        private var instance : Session? = null
        private fun setInstance(session: Session){
            instance = session
        }
        private fun getInstance(): Session {
            if(instance == null){
                instance = Session()
            }
            return instance!!
        }

        /**
         * 懒汉式获取单例
         */
        public fun get(): Session {
            return getInstance()
        }

    }
}

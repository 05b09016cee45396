/*
 * Keeps every user/video pair as a display item in mDatas and the items now on screen, at most
 * four, in mCurrentPage. The add and remove methods edit mDatas and send an Updater to observers.
 * The Updater names the item that changed and says whether the visible page must redraw.
 * getVideoOnePage slides a four-item window over mDatas, wrapping at the ends and pausing
 * consumers that leave the screen.
 */
package com.fenronix.khbuilib.center

import com.fenronix.khbuilib.center.Updater.Companion.ACTION_ADD
import com.fenronix.khbuilib.center.Updater.Companion.ACTION_END
import com.fenronix.khbuilib.center.Updater.Companion.ACTION_REMOVE
import com.fenronix.khbuilib.center.Updater.Companion.ACTION_START
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger

import java.util.Observable
import java.util.Observer

/**
 *@Description 视频画面展示处理中心
 */
class VideoDisplayProcessingCenter(): Observable() {
    private val logger by lazy { Logger("VideoDisplayProcessingCenter") }
    private var mDatas  = arrayListOf<VideoDisplayProcessingCenter.VideoDisplayItem>()
    private var mCurrentPage = arrayListOf<VideoDisplayProcessingCenter.VideoDisplayItem>()

    /**
     * 添加用户和视频到数据源
     */
    fun addDisplayItem(users: HashMap<String, IUser>,datas: ArrayList<IContent>){
        logger.debug("addDisplayItem users.size = ${users.size} datas.size = ${datas.size}  observers = ${countObservers()}")
        // Appends without dropping earlier items, then tells observers to start with a full
        // refresh.
        mDatas.addAll(assembleList(users,datas))
        notifyObservers(Updater(ACTION_START,null,true))
    }
    fun addDisplayItem(user: IUser?){
       user?.let {
           logger.debug("addDisplayItem user = $it")
           // Adds a placeholder without notifying; a later video for this user fills it.
           mDatas.add(VideoDisplayItem(it,null))
       }
    }

    /**
     * 新增单个或者覆盖用户
     * 1. 如果当前数据中存在一个不带视频的用户就覆盖，并刷新
     * 2. 如果不存在，新增一个新的
     */
    fun addDisplayItem(video: IContent){
        logger.debug("addDisplayItem video = ${video}")
        // A placeholder is an item with the same user ID and no content; filling it redraws, while
        // a new item is sent with needRefresh false.
        val existEmptyUser = mDatas.firstOrNull {
            it.mUser.getID() == video.user()?.getID() && it.mIContent == null
        }
        val user = video.user()
        when {
            existEmptyUser != null->{
                existEmptyUser.mIContent = video
                notifyObservers(Updater(ACTION_ADD,existEmptyUser,true))
            }
            user != null ->{
                val newUser = VideoDisplayItem(user,video)
                mDatas.add(newUser)
                notifyObservers(Updater(ACTION_ADD,newUser,false))
            }
        }
    }

    /**
     * 移除用户
     */
    fun removeVideo(user: IUser?){
        if (user == null){
            return
        }
        logger.debug("removeVideo user = ${user}")
        // filter builds a separate list, so mDatas can be edited inside forEach; one ACTION_REMOVE
        // goes out per removed item.
        mDatas.filter { user.getID() == it.mUser.getID() }.forEach { removeData ->
            val needRefresh = mCurrentPage.contains(removeData)
            mDatas.remove(removeData)
            mCurrentPage.remove(removeData)
            notifyObservers(Updater(ACTION_REMOVE,removeData,needRefresh))
        }
    }

    /**
     * 移除视频
     * 1. 如果该用户只有这一项，只清除视频，刷新
     * 2. 否则移除对应视频的项，刷新
     */
    fun removeVideo(video: IContent){
        logger.debug("removeVideo video = ${video}")
        //先检测该用户在数据源中的项数
        val size = mDatas.filter {
            it.mUser.getID() == video.user()?.getID()
        }.size
        // A user's last item is kept as a placeholder with its content cleared, so the user stays
        // listed.
        if (size == 1){
            val removeData = mDatas.filter {
                it.mUser.getID() == video.user()?.getID()
            }[0]
            removeData.mIContent = null
            notifyObservers(Updater(ACTION_REMOVE,removeData,true))
            return
        }
        // Otherwise the item is found by content ID and dropped; needRefresh is true only if it
        // was on the current page.
        val removeData = mDatas.firstOrNull {
            it.mIContent?.getID() == video.getID()
        }
        //判断数据源是否在分页数据源中
        val needRefresh = mCurrentPage.contains(removeData)
        mDatas.remove(removeData)
        mCurrentPage.remove(removeData)
        notifyObservers(Updater(ACTION_REMOVE,removeData,needRefresh))
    }

    /**
     * 分页
     */
    fun getVideoOnePage(isNext: Boolean): ArrayList<VideoDisplayItem>{
        //如果只有一页，不需要分页
        val oldPageList = arrayListOf<VideoDisplayItem>()
        // Copy the old page before clearing, since it anchors the new window and its consumers are
        // paused below.
        oldPageList.addAll(mCurrentPage)
        mCurrentPage.clear()

        val size = mDatas.size
        // Four or fewer items fit on one page, so the whole list is shown and nothing is paused.
        if (size <= 4){
            oldPageList.clear()
            mCurrentPage.addAll(mDatas)
            return mCurrentPage
        }
        //最后一个必须是当前页真正的最后一个
        var position: VideoDisplayItem? = null
        if (isNext){
            position = oldPageList.lastOrNull()
        }else{
            position = oldPageList.firstOrNull()
        }
        // With 10 items, next from page 4..7 starts at 7 and takes 8 and 9, while previous from
        // page 0..3 stops at once at -1. An anchor missing from mDatas gives -1.
        var currentItemIndex = if (position === null) -1 else mDatas.indexOf(position)
        for (i in 0..3){
            if (isNext){
                logger.debug("getVideoOnePage \u83b7\u53d6\u4e0b\u4e00\u9875\u6570\u636e")
                currentItemIndex++
            }else{
                logger.debug("getVideoOnePage \u83b7\u53d6\u4e0a\u4e00\u9875\u6570\u636e")
                currentItemIndex--
            }
            if (currentItemIndex > size - 1 || currentItemIndex < 0){
                break
            }
            mCurrentPage.add(mDatas[currentItemIndex])
        }
        oldPageList.forEach {
            val iContent = it.mIContent
            if (iContent != null&& !iContent.paused() && iContent is Consumer){
                iContent.pause(iContent.getContentAppData())
            }
        }
        // An empty window means the edge was passed, so wrap: next takes the first four items,
        // previous the last four, as in 9,8,7,6 for 10 items.
        if (mCurrentPage.isEmpty()){
            if (isNext){
                var count = 0
                var firstIndex = -1
                while (count <= 3 && ++firstIndex  < mDatas.size) {
                    mCurrentPage.add(mDatas[firstIndex])
                    count++
                }
            }else{
                var count = 0
                var lastIndex = mDatas.size
                while (count <= 3 && --lastIndex >= 0) {
                    mCurrentPage.add(mDatas[lastIndex])
                    count++
                }
            }
        }

        // Previous pages are collected backwards, so reversing restores mDatas order, e.g. 3,2,1,0
        // becomes 0..3.
        if (!isNext){
            mCurrentPage.reverse()
        }
        logger.debug("pageListSize = ${mCurrentPage.size}")
        return mCurrentPage
    }

    fun clearAndEnd(){
        // Observers hear ACTION_END before the lists are emptied.
        notifyObservers(Updater(ACTION_END,null,true))
        clear()
    }

    fun clear(){
        mCurrentPage.forEach{
            //暂停
            val iContent = it.mIContent
            if (iContent != null && !iContent.paused() && iContent is Consumer){
                iContent.pause(iContent.getContentAppData())
            }
        }
        mCurrentPage.clear()
        mDatas.clear()
    }


    /**
     * Makes one item per content of each user that also appears in datas; users without a match
     * get one placeholder. Order follows HashMap iteration.
     */
    private fun assembleList(users: HashMap<String,IUser>,datas: ArrayList<IContent>): ArrayList<VideoDisplayItem>{
        val allUsers = users.values
        val needDisplayItem = arrayListOf<VideoDisplayItem>()
        allUsers.forEach {
            val userRelDatas = arrayListOf<VideoDisplayItem>()
            var contents = it.getContents()?.iterator()
            while (contents?.hasNext() == true){
                val iContentUser = contents.next()
                if (datas.contains(iContentUser)){
                    iContentUser.user()?.let {
                        userRelDatas.add(VideoDisplayItem(it,iContentUser))
                    }
                }
            }
            if (userRelDatas.isEmpty()){
                userRelDatas.add(VideoDisplayItem(it,null))
            }
            needDisplayItem.addAll(userRelDatas)
        }
        return needDisplayItem
    }


    override fun notifyObservers(arg: Any?) {
        // java.util.Observable only notifies after setChanged, so every change here reaches
        // observers.
        setChanged()
        super.notifyObservers(arg)
    }

    /**
     * Not a data class, so contains, indexOf and remove match only the same instance.
     */
    inner class VideoDisplayItem(var mUser: IUser, var mIContent: IContent?){
        override fun toString(): String {
            return "user = ${mUser.getINickname()} iContent = $mIContent"
        }
    }

    override fun addObserver(o: Observer?) {
        // The base Observable throws on a null observer, so null is ignored.
        if (o == null){
            return
        }
        super.addObserver(o)
    }

}

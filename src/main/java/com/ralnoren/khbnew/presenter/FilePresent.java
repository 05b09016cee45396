/*
 * Connects file screens to FileModel for conference records, videos, documents and saving to the
 * cloud. The constructor stores the given view under each file view interface it implements, then
 * builds the model with five callbacks. Each callback forwards onError and onNext to its view when
 * that view was supplied. Request methods only pass token, paging and filter arguments on to the
 * model. Several callbacks also write to the verbose log under one shared tag.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;
import android.util.Log;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.model.FileModel;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.file.FileDocByIDView;
import com.ralnoren.khbnew.view.file.FileDocView;
import com.ralnoren.khbnew.view.file.FileView;
import com.ralnoren.khbnew.view.file.SaveView;
import com.ralnoren.khbnew.view.file.VideoFileView;

public class FilePresent {

    /**
     * Not final, but assigned only in the constructor.
     */
    private FileModel fileModel;

    /**
     * Independent ifs let one view fill several slots. The callback fields are declared after this
     * constructor, but as field initialisers Java runs them before its body, so all five are
     * non-null when passed to FileModel.
     */
    public FilePresent(Context context, BaseView view) {
        if (view instanceof FileView)
            fileView = (FileView) view;
        if (view instanceof VideoFileView)
            videoView = (VideoFileView) view;
        if (view instanceof FileDocView)
            fileDocView = (FileDocView) view;
        if (view instanceof FileDocByIDView)
            fileDocByIDView = (FileDocByIDView) view;
        if (view instanceof SaveView)
            saveView = (SaveView) view;
        // Logs the view and the videoView slot; a null second value shows that video results will
        // be dropped.
        Log.v("videoplayer88",""+view);
        Log.v("videoplayer88",""+videoView);
        fileModel =  new FileModel(context,iGetConfrecordList, iGetConfvideoList, iGetConfdocvideoList
                , iGetConfdocByIdvideoList, iSaveFile);
    }

    private SaveView saveView;
    private VideoFileView videoView;
    private FileView fileView;
    private FileDocView fileDocView;
    private FileDocByIDView fileDocByIDView;

    private ISaveFile iSaveFile = new ISaveFile() {
        @Override
        public void onCompleted() {

        }

        // Save errors go to saveView when present and otherwise fall back to fileView. A screen
        // that is a FileView but not a SaveView still sees save failures, and with neither slot
        // set the error is lost.
        @Override
        public void onError(String msg) {
            if (saveView != null){
                ((BaseView) saveView).onError(msg);
            } else if (fileView != null){
                fileView.onError(msg);
            }
        }

        // Success has no fallback: without a SaveView the result is dropped even when fileView is
        // set.
        @Override
        public void onNext(BaseBean baseBean) {
            if (saveView != null){
                saveView.saveFile(baseBean);
            }
        }
    };
    //获取会议记录
    private IGetConfrecordList iGetConfrecordList = new IGetConfrecordList() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (fileView != null){
                fileView.onError(msg);
            }
        }

        @Override
        public void onNext(ConfrecordListBean confrecordListBean) {
            if ((fileView != null)){
                fileView.getConfrecordIndexList(confrecordListBean);
            }
        }


    };

    //获取视频信息
    private IGetConfVideoList iGetConfvideoList = new IGetConfVideoList() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (videoView != null){
                videoView.onError(msg);
            }
            Log.v("videoplayer88",msg);
        }

        // listBeans must be non-null, since getMsg is called on it before any check.
        @Override
        public void onNext(ConfVideoListBean listBeans) {
            Log.v("videoplayer88",listBeans.getMsg()+videoView);
            if ((videoView != null)){
                Log.v("videoplayer88","进入getVideoIndexList");
                videoView.getVideoIndexList(listBeans);
            }
        }
    };

    //获取会议文档
    private IGetConfdocList iGetConfdocvideoList = new IGetConfdocList() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (fileDocView != null){
                fileDocView.onError(msg);
            }
            Log.v("videoplayer88",msg);
        }

        // Documents arrive as ConfrecordListBean, the same payload type as conference records, but
        // a separate interface routes them to fileDocView rather than fileView.
        @Override
        public void onNext(ConfrecordListBean listBeans) {
            Log.v("videoplayer88",listBeans.getMsg()+fileDocView);
            if ((fileDocView != null)){
                Log.v("videoplayer88","进入getVideoIndexList");
                fileDocView.getFileDocList(listBeans);
            }
        }
    };

    //根据ID获取会议文件
    private IGetConfdocbyidList iGetConfdocByIdvideoList = new IGetConfdocbyidList() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (fileDocByIDView != null){
                fileDocByIDView.onError(msg);
            }
            Log.v("videoplayer88",msg);
        }

        // listBeans must be non-null here too, because getMsg is called before the view check.
        @Override
        public void onNext(ConfFileListBean listBeans) {
            Log.v("videoplayer88",listBeans.getMsg()+fileDocView);
            if ((fileDocByIDView != null)){
                Log.v("videoplayer88","进入getVideoIndexList");
                fileDocByIDView.getFileDocByIdList(listBeans);
            }
        }
    };

    //点击保存到云端
    public void saveFile(String token,String conf_id,String camera_file_id,String conf_file_record_id){

        fileModel.saveFile(token,conf_id,camera_file_id,conf_file_record_id);
    }


    //获取会议文档
    public void getConfFileList(String token, final int page, int count){

        fileModel.getConfdocIndexList(token,page,count);
    }

    //根据ID获取会议文件
    public void getConfFileListByID(String token, final int page, int count, String conf_id){

        fileModel.getConfdocList(token,conf_id,page,count);
    }
    //按类型获取云端列表
    public void getCloudList(String token, final int page, int count, int type){

        fileModel.getCloudList(token,page,count,type);
    }
    //获取会议记录
    public void  getConfrecordIndexList(String token, final int page, int count){
        fileModel.getConfrecordIndexList(token,page,count);

    }

    //获取会议视频
    public void  getConfVideoIndexList(String token, final int page, int count, String type){
        fileModel.getConfrecordList(token,type,page,count);

    }


    /**
     * These interfaces only fix CommonInterface's payload type; the matching callback fields above
     * implement them.
     */
    public interface IGetConfrecordList extends CommonInterface<ConfrecordListBean>{
    }

    public interface IGetConfVideoList extends CommonInterface<ConfVideoListBean>{
    }


    public interface IGetConfdocList  extends CommonInterface<ConfrecordListBean>{
    }

    public interface IGetConfdocbyidList  extends CommonInterface<ConfFileListBean>{

    }

    public interface ISaveFile  extends CommonInterface<BaseBean>{

    }

}

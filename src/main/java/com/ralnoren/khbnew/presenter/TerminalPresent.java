/*
 * Connects a terminal-list screen to TerminalModel. getTerminalList forwards the type to the
 * model, which reports through iGetTerminalList. That callback passes the list or the error
 * message to the view when it implements TerminalView, and ignores both otherwise.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.TerminalModel;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.terminal.TerminalView;

public class TerminalPresent {
    private TerminalView terminalView;
    private TerminalModel terminalModel;

    public TerminalPresent(Context context, BaseView baseView) {
        if (baseView instanceof TerminalView) {
            terminalView = (TerminalView) baseView;
        }
        terminalModel = new TerminalModel(context,iGetTerminalList);
    }
    /**
     * A field initializer, so it is already built when the constructor hands it to the model.
     * onCompleted does nothing.
     */
    private IGetTerminalList iGetTerminalList=new IGetTerminalList() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(TerminalListBean data) {
            if (terminalView!=null){
                terminalView.getTerminalList(data);
            }
        }
    };

    public void getTerminalList(String type) {
        terminalModel.getTerminalList(type);
    }

    public interface IGetTerminalList extends CommonInterface<TerminalListBean> {

    }
}

/*
 * Connects message and home screens to MessageModel for message classification, message lists,
 * home messages, space classes, wallet service and space lists. The model is built first with five
 * callbacks, and then the given view is stored under each message view interface it implements.
 * Each callback forwards onError and onNext to its view when that slot is filled and ignores
 * onCompleted. Request methods only forward the token and any filter to the model.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.MessageModel;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.message.MessageListView;
import com.ralnoren.khbnew.view.message.MessageView;
import com.ralnoren.khbnew.view.message.SpaceClassView;
import com.ralnoren.khbnew.view.message.SpaceListView;
import com.ralnoren.khbnew.view.message.WalletServerView;

public class MessagePresenter {
    private final MessageModel messageModel;
    private Context mContext;
    /**
     * Package-private view slots. Each stays null unless the constructor's view implements that
     * interface, and the checks are independent, so one view can fill several.
     */
    MessageListView messageListView;
    MessageView messageView;
    SpaceClassView spaceClassView;
    WalletServerView walletServerView;
    SpaceListView spaceListView;
    /**
     * The model is created before the view slots are filled. This works because callbacks read the
     * slots only when invoked; a callback fired from inside the model's constructor would find
     * them null and drop its result.
     */
    public MessagePresenter(Context context, BaseView baseView){
        messageModel = new MessageModel(context, messageListInterface, messageInterface,
                spaceClassInterface, wallerServerInterface, spacelistInterface);
        mContext = context;
        if (baseView instanceof MessageListView)
            messageListView = (MessageListView) baseView;
        if (baseView instanceof MessageView)
            messageView = (MessageView) baseView;

        if (baseView instanceof SpaceClassView)
            spaceClassView = (SpaceClassView) baseView;
        if (baseView instanceof WalletServerView)
            walletServerView = (WalletServerView) baseView;
        if (baseView instanceof SpaceListView)
            spaceListView = (SpaceListView) baseView;

    }


    /**
     * Callback fields are set by initialisers that run before the constructor body, so they are
     * non-null when handed to MessageModel.
     */
    MessageListInterface messageListInterface = new MessageListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (messageListView != null){
                messageListView.onError(msg);
            }
        }

        @Override
        public void onNext(MessageListBean messageListBean) {
            if (messageListView != null){
                messageListView.onMessageListSuccess(messageListBean);
            }
        }
    };

    MessageInterface messageInterface = new MessageInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (messageView != null){
                messageView.onError(msg);
            }
        }

        @Override
        public void onNext(MessageBean messageBean) {
            if (messageView != null){
                messageView.onMessageSuccess(messageBean);
            }
        }
    };
    SpaceClassInterface spaceClassInterface = new SpaceClassInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (spaceClassView != null){
                spaceClassView.onError(msg);

            }
        }

        @Override
        public void onNext(SpaceclassBean spaceclassBean) {
            if (spaceClassView != null){
                spaceClassView.onSpaceClassSuccess(spaceclassBean);
            }

        }
    };


    WallerServerInterface wallerServerInterface = new WallerServerInterface() {
        @Override
        public void onCompleted() {

        }

        // Wallet errors use the dedicated onWalletServerError rather than the generic onError used
        // by the other callbacks.
        @Override
        public void onError(String msg) {
            if (walletServerView != null){
                walletServerView.onWalletServerError(msg);
            }
        }

        @Override
        public void onNext(WalletServerBean walletServerBean) {
            if (walletServerView != null){
                walletServerView.onWalletServerSuccess(walletServerBean);
            }
        }
    };


    SpacelistInterface spacelistInterface = new SpacelistInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (spaceListView != null){
                spaceListView.onError(msg);

            }
        }

        @Override
        public void onNext(SpacelistBean spacelistBean) {
            if (spaceListView != null){
                spaceListView.onSpaceListSuccess(spacelistBean);
            }

        }
    };




    /**
     * Returns nothing; any result can only arrive through a callback given to the model at
     * construction.
     */
    public void message_classification(String token){
        messageModel.message_classification(token);
    }

    public interface MessageListInterface extends CommonInterface<MessageListBean> {
    }

    /**
     * type is forwarded unchanged as the list filter, with no validation here.
     */
    public void message_list(String token,String type) {
        messageModel.message_list(token,type);

    }

    public void home_message(String token) {
        messageModel.home_message(token);

    }

    public interface MessageInterface extends CommonInterface<MessageBean> {
    }

    /**
     * These interfaces only fix CommonInterface's payload type, which lets the model constructor
     * tell the five callbacks apart.
     */
    public interface SpaceClassInterface extends CommonInterface<SpaceclassBean> {
    }

    public void spaceclass(String token) {
        messageModel.spaceclass(token);

    }

    public interface WallerServerInterface extends CommonInterface<WalletServerBean> {
    }

    public void service(String token) {
        messageModel.service(token);

    }

    public interface SpacelistInterface extends CommonInterface<SpacelistBean> {
    }

    /**
     * date is passed on as a raw string, and its format is not checked here.
     */
    public void spacelist (String token,String date){
        messageModel.spacelist(token,date);
    }



}

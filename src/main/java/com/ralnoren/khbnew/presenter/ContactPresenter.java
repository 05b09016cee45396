/*
 * Connects contact screens to ContactModel. A screen passes itself in, and the presenter keeps it
 * under each contact view interface it implements. The model gets one callback per response kind.
 * Public request methods only forward their arguments to the model and return nothing, so results
 * can only come back through those callbacks. Each callback forwards onError and onNext to its
 * matching view when that view was supplied, and otherwise drops them. The view fields are set
 * only in the constructor, so one presenter serves the single screen it was built with.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.model.ContactModel;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.contact.AddFriendView;
import com.ralnoren.khbnew.view.contact.AddInputView;
import com.ralnoren.khbnew.view.contact.AddMemberContactView;
import com.ralnoren.khbnew.view.contact.AddMemeberView;
import com.ralnoren.khbnew.view.contact.ContactNumView;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.view.contact.ContactView;
import com.ralnoren.khbnew.view.contact.OrganzationView;
import com.ralnoren.khbnew.view.contact.UpdateLocalContactView;

/**
 * All view fields are fixed at construction, so a screen that needs another role must build a new
 * presenter rather than change this one.
 */
public class ContactPresenter {


    /**
     * Final and built in the constructor; every public request method delegates to it, so it is
     * this presenter's only path to the data layer.
     */
    private final ContactModel mContactModel;
    /**
     * Each view slot stays null unless the constructor's view implements that interface, and each
     * callback null-checks only its own slot, so responses meant for a screen type that was not
     * passed in are silently discarded.
     */
    private OrganzationView organzationView;
    private ContactPhoneView contactPhoneView;
    private ContactNumView contactNumView;
    private AddMemberContactView addMemberContactView;
    private AddInputView addInputView;
    private AddFriendView addFriendView;
    private ContactView contactView;
    /**
     * Holds the AddMemeberView role and is fed by mAddMemeberInterface; the similarly named
     * addMemberContactView above is a different interface, fed by addMemberContact.
     */
    private AddMemeberView mAddMemberContactView;
    private UpdateLocalContactView updateLocalContactView;

    /**
     * The checks are independent ifs rather than else-ifs, so a view implementing several
     * interfaces fills several slots. For example, a screen implementing both ContactView and
     * ContactNumView receives both list and count results. A view implementing none leaves every
     * slot null, and every response is dropped.
     */
    public ContactPresenter (Context context, BaseView baseView){

            if (baseView instanceof ContactView)
                contactView = (ContactView) baseView;
            if (baseView instanceof AddMemeberView)
                mAddMemberContactView = (AddMemeberView) baseView;
            if (baseView instanceof UpdateLocalContactView)
                updateLocalContactView = (UpdateLocalContactView) baseView;
            if (baseView instanceof OrganzationView)
                organzationView = (OrganzationView) baseView;
            if (baseView instanceof ContactPhoneView)
                contactPhoneView = (ContactPhoneView) baseView;
            if (baseView instanceof ContactNumView)
                contactNumView = (ContactNumView) baseView;
            if (baseView instanceof AddMemberContactView)
                addMemberContactView = (AddMemberContactView) baseView;
            if (baseView instanceof AddInputView)
                addInputView = (AddInputView) baseView;
            if (baseView instanceof AddFriendView)
                addFriendView = (AddFriendView) baseView;
        // The callback fields below are set by field initialisers, which Java runs before this
        // constructor body, so they are already non-null here even though they are declared later
        // in the class.
        mContactModel = new ContactModel(context, contactListInterface, mAddMemeberInterface,
                mUpdateLocalContactInterface,organizationInterface, contactInterface, contactNumInterface,
        addMemberContact, addInputInterface, addFriendInterface);

    }


    /**
     * These anonymous callbacks read the view slot each time they are invoked, not when they are
     * created, so they see the value the constructor assigned.
     */
    ContactListInterface contactListInterface = new ContactListInterface() {
        // onCompleted is empty in every callback here; only onError and onNext reach a view.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (contactView != null) {
                contactView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactListBean contactListBean) {
            if (contactView != null) {
                contactView.onSuccess(contactListBean);
            }
        }



    };
    //add
    AddMemeberInterface mAddMemeberInterface = new AddMemeberInterface() {
        @Override
            public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (mAddMemberContactView != null) {
                mAddMemberContactView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (mAddMemberContactView != null) {
                mAddMemberContactView.onAddMemberSuccess(baseBean);


            }
        }
    };
    //updatalocalcontact
    private UpdateLocalContactInterface mUpdateLocalContactInterface = new UpdateLocalContactInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (updateLocalContactView != null) {
                updateLocalContactView.onUpdateLocalContactError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (updateLocalContactView != null) {
                updateLocalContactView.onUpdateLocalContactSuccess(baseBean);


            }
        }
    };
    private OrganizationInterface organizationInterface = new OrganizationInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (organzationView != null) {
                organzationView.onError(msg);
            }
        }

        @Override
        public void onNext(OrganizationBean organizationBean) {
            if (organzationView != null) {
                organzationView.onSuccess(organizationBean);

            }
        }
    };
    private ContactInterface contactInterface = new ContactInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (contactPhoneView != null) {
                contactPhoneView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactBean contactBean) {
            if (contactPhoneView != null) {
                contactPhoneView.onSuccess(contactBean);

            }
        }
    };
    private ContactNumInterface contactNumInterface = new ContactNumInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (contactNumView != null) {
                contactNumView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactNumBean contactNumBean) {
            if (contactNumView != null) {
                contactNumView.onSuccess(contactNumBean);

            }
        }
    };
    /**
     * Serves addMemberContactView, which is distinct from the mAddMemberContactView slot used by
     * mAddMemeberInterface.
     */
    private AddMemberContact addMemberContact = new AddMemberContact() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (addMemberContactView != null) {
                addMemberContactView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (addMemberContactView != null) {
                addMemberContactView.onSuccess(baseBean);

            }
        }
    };
    private AddInputInterface addInputInterface = new AddInputInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (addInputView != null) {
                addInputView.onError(msg);
            }
        }

        @Override
        public void onNext(AddInputBean baseBean) {
            if (addInputView != null) {
                addInputView.onSuccess(baseBean);

            }
        }
    };
    private AddFriendInterface addFriendInterface = new AddFriendInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String msg) {
            if (addFriendView != null) {
                addFriendView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (addFriendView != null) {
                addFriendView.onSuccess(baseBean);

            }
        }
    };



    /**
     * Returns nothing; any result must come back through one of the callbacks handed to the model
     * at construction.
     */
    public void list(String token) {
        mContactModel.list(token);

    }



    /**
     * Each nested interface only fixes CommonInterface's payload type. Four of them share
     * BaseBean, so only the distinct interface types keep the add-member, local-contact update,
     * add-contact and add-friend callbacks apart in the model's constructor.
     */
    public interface ContactListInterface extends CommonInterface<ContactListBean> {
    }
    public interface AddMemeberInterface extends CommonInterface<BaseBean> {
    }
    public interface UpdateLocalContactInterface extends CommonInterface<BaseBean> {
    }
    /**
     * The seven-argument add forwards a full contact record under an organisation id. The
     * two-argument add further down is a separate overload that forwards only a user id.
     */
    public void add(String token, String organ_id, String name,
                    String phone,String email,String qq,String remark){

        mContactModel.add(token, organ_id, name,
                phone, email,qq, remark);
    }
    /**
     * The contact data travels as a single string and is neither parsed nor checked here.
     */
    public void updateLocalContact(String token, String phone_contacts_table_data){

        mContactModel. updateLocalContact(token,phone_contacts_table_data);
    }


    public interface OrganizationInterface extends CommonInterface<OrganizationBean> {
    }

    /**
     * The department id is forwarded unchanged; an empty or null id reaches the model as is.
     */
    public void infodepart(String token,  String department_id){
        mContactModel.infodepart(token,department_id);
    }


    public interface ContactInterface extends CommonInterface<ContactBean> {
    }

    /**
     * This is the only request here that hands the model a UI object; the fragment is passed
     * through untouched.
     */
    public void info(String token, BaseFragment baseFragment){
        mContactModel.info(token,baseFragment);
    }

    public interface ContactNumInterface extends CommonInterface<ContactNumBean> {
    }

    public void modelcount(String token){
        mContactModel.modelcount(token);
    }

    public interface AddMemberContact extends CommonInterface<BaseBean> {
    }
    /**
     * Forwards the user id and remark in the same order it receives them.
     */
    public void adduser (String token, String user_id, String remark) {
        mContactModel.adduser(token, user_id, remark);

    }
    public interface AddInputInterface extends CommonInterface<AddInputBean> {
    }
    /**
     * type and query are forwarded unchanged, with no validation of either.
     */
    public void publicinfo(String token, String type, String query) {
        mContactModel.publicinfo(token, type, query);

    }

    public interface AddFriendInterface extends CommonInterface<BaseBean> {
    }
    /**
     * The search keywords are forwarded unchanged, so empty input still produces a model call.
     */
    public void usersearch(String token, String key_words) {

        mContactModel.usersearch(token,key_words);

    }
    public void all(String token) {
        mContactModel.all(token);

    }
    /**
     * Java chooses this overload over the seven-argument add by argument count, so changing either
     * parameter list can change which one existing calls bind to.
     */
    public void add(String token, String user_id) {
        mContactModel.add(token,user_id);

    }



}

package com.ralnoren.khbnew.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The base of the app's fragments: the context they work with, set when the fragment is attached, and the requests
 * made for them, cancelled when the fragment goes.
 */
public class BaseFragment extends Fragment {

    /** the activity the fragment is in (the conference starts from it: KhbManager.startConf) */
    public FragmentActivity mContext;
    private CompositeSubscription compositeSubscription;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (FragmentActivity) context;
    }

    public void addSubscription(Subscription subscription) {
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}

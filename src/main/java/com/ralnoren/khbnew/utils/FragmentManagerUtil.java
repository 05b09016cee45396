/*
 * Static helpers that show BaseFragment subclasses inside a container view, each in one
 * FragmentTransaction. They differ in how they treat existing fragments. addFragment stacks a new
 * instance with a back-stack entry, and replaceFragment swaps the container contents with no
 * back-stack entry. addActivityFragment reuses a fragment found by its class-name tag, and
 * addFragmentAll replaces the contents and removes the other visible fragments. popBackStack
 * undoes navigation as a phone finishing its activity or a tablet popping its stack.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnoren.khbnew.base.BaseFragment;

import java.util.List;

public class FragmentManagerUtil {
    private static Fragment currentHideFragment;


    /**
     * If aClass cannot be instantiated, baseFragment stays null and nothing is committed.
     */
    public static void addFragmentAll(FragmentManager childFragmentManager, Class<? extends BaseFragment> aClass, int id, Bundle arg) {
        String simpleName = aClass.getName();
        Log.i("ManagerUtil %s ", aClass.getSimpleName());

        Fragment baseFragment = childFragmentManager.findFragmentByTag(simpleName);
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        if (baseFragment == null) {
            try {
                baseFragment = aClass.newInstance();
                fragmentTransaction.replace(id, baseFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A fragment that exists but is not added gets no replace here, although its arguments
            // are still set and the commit still runs.
            if (baseFragment.isAdded()) {
                fragmentTransaction.replace(id, baseFragment);
            }

        }
        if (baseFragment != null) {
            baseFragment.setArguments(arg);
            // hideBeforeFragment queues removals in the same transaction, so the replace and the
            // removals take effect in one commit.
            hideBeforeFragment(childFragmentManager, fragmentTransaction, baseFragment);
            fragmentTransaction.commit();
        }


    }

    public static void addFragment(FragmentManager childFragmentManager, Class<? extends BaseFragment> aClass, int id, Bundle bundle) {

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        Log.i("FragmentManagerUtil", ":" + id + ",aClass:" + aClass.getName());

        String simpleName = aClass.getName();
        try {
            // Every call creates a new instance, so calling twice stacks two copies, each with its
            // own back-stack entry named by the class name.
            BaseFragment mBaseFragment = aClass.newInstance();
            mBaseFragment.setArguments(bundle);
            fragmentTransaction.add(id, mBaseFragment);
            fragmentTransaction.addToBackStack(simpleName);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No back-stack entry is recorded, so Back cannot bring back what was replaced.
     */
    public static void replaceFragment(FragmentManager childFragmentManager, Class<? extends BaseFragment> aClass, int id, Bundle bundle) {

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        try {
            BaseFragment mBaseFragment = aClass.newInstance();
            mBaseFragment.setArguments(bundle);
            fragmentTransaction.replace(id, mBaseFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void addActivityFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> aClass, int id, Bundle arg) {
        String simpleName = aClass.getName();
        Log.i("ManagerUtil %s ", aClass.getSimpleName());

        Fragment baseFragment = fragmentManager.findFragmentByTag(simpleName);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (baseFragment == null) {
            try {
                baseFragment = aClass.newInstance();
                // New fragments are added with the class-name tag, so a later call finds this one
                // through findFragmentByTag and reuses it instead of creating another.
                fragmentTransaction.add(id, baseFragment, simpleName);
                fragmentTransaction.addToBackStack(simpleName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A fragment that is added and already visible gets no operation, and the empty
            // transaction is still committed.
            if (baseFragment.isAdded()) {
                if (baseFragment.isHidden()) {
                    fragmentTransaction.show(baseFragment);
                }
            } else {
                fragmentTransaction.add(id, baseFragment, simpleName);
            }
        }


        if (baseFragment != null) {
            baseFragment.setArguments(arg);
            fragmentTransaction.commit();
        }

    }

    /**
     * Despite the name, every fragment other than currentFragment that is not hidden gets removed,
     * not hidden; fragments already hidden are left in place.
     */
    private static void hideBeforeFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, Fragment currentFragment) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != currentFragment && !fragment.isHidden()) {
                fragmentTransaction.remove(fragment);
            }
        }
    }


    public static void popBackStack(FragmentManager childFragmentManager, Context context) {
        // Phones show these screens in their own activity, so going back finishes the current
        // activity through AppManager, while tablets pop the last fragment transaction.
        if (!APPUtil.isTabletDevice(context)) {
            AppManager.getAppManager().finishActivity();


        } else {
            childFragmentManager.popBackStack();
        }


    }
}

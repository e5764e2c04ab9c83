/*
 * Static helpers that put fragments into an activity container and track them in the
 * application-wide map from ManhuarenApplication.getFragmentList(), keyed by each fragment's
 * simple class name. replaceFragment commits the transaction and then records the fragment,
 * getFragment and hasFragment only read the map, and removeFragment detaches the fragment if it is
 * still added and then drops its key. Because the key is the simple class name, a second instance
 * of the same class overwrites the first entry. Each method skips the map when it is null.
 */
package com.soltetia.cartoon.fragments;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class FragmentMagr {

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, @IdRes int containerViewId) {
        if (fragment != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
            fragmentTransaction.replace(containerViewId, fragment);
            // Commits even after the activity has saved its state, so this change may be lost if
            // the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
            if (ManhuarenApplication.getFragmentList() != null) {
                // The key is the simple name, so callers must look it up with getSimpleName(), not
                // the fully qualified name.
                ManhuarenApplication.getFragmentList().put(fragment.getClass().getSimpleName(), fragment);
            }
        }
    }

    public static BaseFragment getFragment(String fragmentClassName) {
        if (ManhuarenApplication.getFragmentList() == null) {
            return null;
        }
        // The stored value is cast to BaseFragment, so an entry of any other Fragment type makes
        // this throw ClassCastException.
        return (BaseFragment) ManhuarenApplication.getFragmentList().get(fragmentClassName);
    }

    public static boolean hasFragment(String fragmentClassName) {
        if (ManhuarenApplication.getFragmentList() == null) {
            return false;
        }else {
            if (ManhuarenApplication.getFragmentList().containsKey(fragmentClassName)) {
                return true;
            }else {
                return false;
            }
        }
    }
    public static void removeFragment(FragmentActivity activity, String fragmentClassName) {
        if (TextUtils.isEmpty(fragmentClassName)) {
            return;
        }
        Fragment mFragment = null;
        if (ManhuarenApplication.getFragmentList() != null && ManhuarenApplication.getFragmentList().containsKey(fragmentClassName)) {
            mFragment = (Fragment) ManhuarenApplication.getFragmentList().get(fragmentClassName);
        }
        // A fragment that is no longer added is not removed from the manager, but its key is still
        // dropped below.
        if (mFragment != null && mFragment.isAdded()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        if (ManhuarenApplication.getFragmentList() != null) {
            ManhuarenApplication.getFragmentList().remove(fragmentClassName);
        }
    }

}

package com.fentero.mybike.core.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. Each is shown with the tag X.class.getSimpleName(), which
 * removeThis uses to take it out of its FragmentManager.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The host activity, set in onAttach and null again after onDetach.
     */
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Removes this dialog, tagged cls.getSimpleName(), when it is still added, so it does not come
     * back once its view is gone; a newer dialog under the same tag stays.
     */
    protected void removeThis(Class<?> cls) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(cls.getSimpleName());
        if (fragment == this && fragment.isAdded()) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

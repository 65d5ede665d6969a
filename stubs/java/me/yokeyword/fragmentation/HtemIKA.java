// Stand-in for Fragmentation's SupportHelper (scrambled name): keyboard and fragment-stack look-ups.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class HtemIKA {

    /** Focuses the view and shows the soft keyboard for it. */
    public static void MMqIfDd(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /** The screen added last to the manager, or null. */
    public static wOoSAXN MMqIfDd(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof wOoSAXN && f.isAdded() && !f.isRemoving()) {
                return (wOoSAXN) f;
            }
        }
        return null;
    }

    /** The last screen of the given class in the manager, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T MMqIfDd(FragmentManager fm, Class<T> type) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f != null && f.getClass() == type && !f.isRemoving()) {
                return (T) f;
            }
        }
        return null;
    }
}

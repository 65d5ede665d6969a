// Stand-in for Fragmentation's SupportActivityDelegate: a stack of screens (wOoSAXN fragments) kept on the support FragmentManager, with results and back.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class LrKqGtc {
    private final BrTPDEK support;
    private FragmentAnimator animator;
    private final Map<Fragment, ResultRecord> results = new WeakHashMap<>();

    private static final class ResultRecord {
        final Fragment target;
        final int requestCode;
        int resultCode = 0;
        Bundle data;

        ResultRecord(Fragment target, int requestCode) {
            this.target = target;
            this.requestCode = requestCode;
        }
    }

    public LrKqGtc(BrTPDEK support) {
        this.support = support;
    }

    private FragmentActivity activity() {
        return (FragmentActivity) support;
    }

    /** onCreate. */
    public void MMqIfDd() {
        animator = support.QQnjXRh();
    }

    /** onPostCreate. */
    public void BrTPDEK() {
    }

    /** onDestroy. */
    public void QQnjXRh() {
        results.clear();
    }

    /** True while touches must not reach the views (no screen change is running here). */
    public boolean OBvUfqP() {
        return false;
    }

    public FragmentAnimator wOoSAXN() {
        return animator;
    }

    /** Loads the root screen; without addToBackStack the screens already in the container are dropped. */
    public void MMqIfDd(int containerId, wOoSAXN root, boolean addToBackStack) {
        FragmentManager fm = activity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!addToBackStack) {
            for (Fragment f : stack(fm, containerId)) {
                ft.remove(f);
            }
        }
        ft.add(containerId, (Fragment) root, root.getClass().getName());
        commit(ft);
    }

    public void loadRootDelegate(int containerId, wOoSAXN root, boolean addToBackStack) {
        MMqIfDd(containerId, root, addToBackStack);
    }

    /** onBackPressed: the top visible screen (its children first) may take it, else the activity's default. */
    public void LrKqGtc() {
        if (!dispatchBack(activity().getSupportFragmentManager())) {
            support.LrKqGtc();
        }
    }

    /** Default back: pop the top screen, or finish at the root. */
    public void UkzaVcq() {
        FragmentManager fm = activity().getSupportFragmentManager();
        Fragment top = (Fragment) HtemIKA.MMqIfDd(fm);
        if (top != null && stack(fm, top.getId()).size() > 1) {
            pop(top);
        } else {
            ActivityCompat.finishAfterTransition(activity());
        }
    }

    private boolean dispatchBack(FragmentManager fm) {
        Fragment top = activeTop(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBack(top.getChildFragmentManager())) {
            return true;
        }
        return ((wOoSAXN) top).onBackPressedSupport();
    }

    private static Fragment activeTop(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof wOoSAXN && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /** The screens of a container, bottom first. */
    static List<Fragment> stack(FragmentManager fm, int containerId) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof wOoSAXN && f.isAdded() && !f.isRemoving() && f.getId() == containerId) {
                list.add(f);
            }
        }
        return list;
    }

    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            ft.commitAllowingStateLoss();
        }
    }

    /** Opens {@code to} above {@code from} in its container; a requestCode >= 0 asks for a result. */
    public void start(Fragment from, wOoSAXN to, int requestCode) {
        Fragment next = (Fragment) to;
        if (requestCode >= 0) {
            results.put(next, new ResultRecord(from, requestCode));
        }
        FragmentManager fm = from.getFragmentManager();
        commit(fm.beginTransaction().add(from.getId(), next, next.getClass().getName()).hide(from));
    }

    /** The result handed back to the starter when {@code f} is removed. */
    public void setResult(Fragment f, int resultCode, Bundle data) {
        ResultRecord record = results.get(f);
        if (record != null) {
            record.resultCode = resultCode;
            record.data = data;
        }
    }

    /** Removes {@code f} and shows the screen below it. */
    public void pop(Fragment f) {
        List<Fragment> list = stack(f.getFragmentManager(), f.getId());
        int index = list.indexOf(f);
        if (index > 0) {
            removeFrom(list, index);
        }
    }

    /** Removes the screens above the last {@code target} in f's container (and it too when includeTarget). */
    public void popTo(Fragment f, Class<?> target, boolean includeTarget) {
        List<Fragment> list = stack(f.getFragmentManager(), f.getId());
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == target) {
                int from = includeTarget ? i : i + 1;
                if (from > 0 && from < list.size()) {
                    removeFrom(list, from);
                }
                return;
            }
        }
    }

    private void removeFrom(List<Fragment> list, int index) {
        Fragment first = list.get(index);
        FragmentManager fm = first.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> removed = new ArrayList<>(list.subList(index, list.size()));
        for (Fragment f : removed) {
            ft.remove(f);
        }
        ft.show(list.get(index - 1));
        commit(ft);
        for (int i = removed.size() - 1; i >= 0; i--) {
            ResultRecord record = results.remove(removed.get(i));
            if (record != null && record.target instanceof wOoSAXN) {
                ((wOoSAXN) record.target).onFragmentResult(record.requestCode, record.resultCode, record.data);
            }
        }
    }

    /** Adds several screens to one container, showing only the one at showPosition. */
    public void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, wOoSAXN... screens) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < screens.length; i++) {
            Fragment f = (Fragment) screens[i];
            ft.add(containerId, f, f.getClass().getName() + i);
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    /** Shows one screen and hides another of the same container. */
    public void showHide(FragmentManager fm, wOoSAXN show, wOoSAXN hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(ft);
    }
}

/*
 * Turns the Fragment life cycle into a fixed series of overridable hooks and sends navigation
 * through the Fragmentation stack the host activity provides. onCreateView picks the layout,
 * inflates it and calls the view hooks in one set order before returning the root. Visibility
 * comes from resume state, hidden state, the user-visible hint and the parent delegate's own
 * visibility. Each change fires the visible or invisible hooks and then makes child delegates
 * recompute, with the lazy hooks fired on the first visible change only. Every navigation call
 * goes through stack(), which needs the activity to be a BrTPDEK.
 */
package com.ui.core.delegate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ui.core.activity.ProxyActivity;

import me.yokeyword.fragmentation.BrTPDEK;
import me.yokeyword.fragmentation.LrKqGtc;
import me.yokeyword.fragmentation.wOoSAXN;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * One screen of the app, on the Fragmentation stack of its ProxyActivity. Subclasses name the
 * same step differently; every hook below is called once at its moment, so each override runs.
 */
public abstract class CoreDelegate extends Fragment implements wOoSAXN {

    /**
     * Kept from onCreate so the lazy hooks, which fire later, get the same saved state.
     */
    private Bundle savedState;
    private boolean resumed;
    /**
     * The last visibility reported to the hooks; child delegates read it through computeVisible,
     * so it must be updated before they are.
     */
    private boolean supportVisible;
    /**
     * Set on the first visible change and never cleared, so the lazy hooks run at most once per
     * instance.
     */
    private boolean lazyDone;

    // ---- layout: an Integer layout id or a View; the first non-null of the three wins

    public Object getLayoutId() {
        return null;
    }

    public Object getLayoutResId() {
        return null;
    }

    public Object getLayout() {
        return null;
    }

    // ---- find-views hooks, after inflating

    public void bindViews(View rootView) {
    }

    public void initViews(View rootView) {
    }

    public void initView(View rootView) {
    }

    public void findViews(View rootView) {
    }

    public void bindView(View rootView) {
    }

    public void initWidgets(View rootView) {
    }

    public void onInitView(View rootView) {
    }

    public void onBindView(View rootView) {
    }

    public void initViews(@Nullable Bundle savedInstanceState, View rootView) {
    }

    protected void initToolbar() {
    }

    // ---- setup hooks, after the views are found

    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void initData(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void loadContent(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void onViewReady(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void initAgentWeb(Bundle savedInstanceState) {
    }

    public void loadData(Bundle savedInstanceState) {
    }

    // ---- life

    public void onDelegateCreated(@Nullable Bundle savedInstanceState) {
    }

    /** First time the screen is visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState, View rootView) {
    }

    public void onLazyInit(@Nullable Bundle savedInstanceState) {
    }

    /** Once, right after the lazy init. */
    public void onEnter(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    public void onDelegateResume() {
    }

    public void onDelegatePause() {
    }

    public void onResume2() {
    }

    public void onPause2() {
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return getActivity() instanceof BrTPDEK ? ((BrTPDEK) getActivity()).UkzaVcq() : null;
    }

    /** Whether back presses reach onBackPressed. */
    public boolean isEnabled() {
        return true;
    }

    /** True when this screen handled back. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        return isEnabled() && onBackPressed();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Forwards to the Bundle-based onActivityResult below, not the Fragment's Intent-based
        // method, so subclasses must override the Bundle form to receive results.
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
    }

    // ---- Fragment life, calling the hooks

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before onDelegateCreated so that hook and the later lazy hooks see the same
        // bundle.
        savedState = savedInstanceState;
        onDelegateCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Example: a subclass that returns null from getLayoutId and a layout id from
        // getLayoutResId gets that id inflated, and getLayout is never asked.
        Object layout = getLayoutId();
        if (layout == null) {
            layout = getLayoutResId();
        }
        if (layout == null) {
            layout = getLayout();
        }
        View rootView;
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            // When all three return null the message ends in null; a value that is neither an
            // Integer nor a View ends up here too.
            throw new ClassCastException("layout must be a layout id or a View: " + layout);
        }
        // The hooks run before the view is attached to its container, so views built on attach
        // (HandLayout) find what the hooks gave them.
        bindHooks(rootView, savedInstanceState);
        return rootView;
    }

    private void bindHooks(View rootView, Bundle savedInstanceState) {
        // The nine find-views hooks run first in this order, then initToolbar, so the setup hooks
        // below can rely on views found here.
        bindViews(rootView);
        initViews(rootView);
        initView(rootView);
        findViews(rootView);
        bindView(rootView);
        initWidgets(rootView);
        onInitView(rootView);
        onBindView(rootView);
        initViews(savedInstanceState, rootView);
        initToolbar();

        // The eight setup hooks follow, and initAgentWeb and loadData get only the bundle.
        onBindView(savedInstanceState, rootView);
        onViewCreated(savedInstanceState, rootView);
        initData(savedInstanceState, rootView);
        setupViews(savedInstanceState, rootView);
        loadContent(savedInstanceState, rootView);
        onViewReady(savedInstanceState, rootView);
        initAgentWeb(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Every life-cycle change below ends in updateVisibility, which does nothing unless the
        // computed visibility differs from the last one.
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing resumed makes the screen invisible once its view is gone, so the invisible
        // hooks fire if it was visible.
        resumed = false;
        updateVisibility();
    }

    private boolean computeVisible() {
        // Any one of these five conditions makes the screen invisible: not resumed, not added,
        // hidden, hint off, or no view.
        if (!resumed || !isAdded() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        // A delegate parent's supportVisible is used as is, so a child under an invisible delegate
        // parent is never visible.
        if (parent instanceof CoreDelegate) {
            return ((CoreDelegate) parent).supportVisible;
        }
        // For a plain Fragment parent only its hidden flag and hint count, and a screen with no
        // parent is visible once the checks above pass.
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void updateVisibility() {
        boolean visible = computeVisible();
        // Repeated events with no change, such as the hint being set to true again while resumed,
        // fire no hooks.
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            // On the first visible change the lazy hooks run before the visible hooks, in the
            // order lazy view, lazy init, enter.
            if (!lazyDone) {
                lazyDone = true;
                onLazyInitView(savedState, getView());
                onLazyInit(savedState);
                onEnter(savedState);
            }
            onSupportVisible();
            onVisible();
            onPageVisible();
            onDelegateResume();
            onResume2();
        } else {
            onSupportInvisible();
            onInvisible();
            onPageInvisible();
            onDelegatePause();
            onPause2();
        }
        // Children are updated after supportVisible is stored, so their computeVisible reads this
        // screen's new value. Example: hiding a parent makes it invisible, then each child
        // delegate computes false and gets its invisible hooks.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof CoreDelegate) {
                    ((CoreDelegate) child).updateVisibility();
                }
            }
        }
    }

    // ---- hosts

    public final ProxyActivity getProxyActivity() {
        return (ProxyActivity) getActivity();
    }

    public final AppCompatActivity getHostActivity() {
        return (AppCompatActivity) getActivity();
    }

    public final AppCompatActivity getHostContext() {
        return (AppCompatActivity) getActivity();
    }

    public final Context gpEhsiU() {
        return getContext();
    }

    /** The delegate this one is a child of, or null. */
    public final CoreDelegate getParentDelegate() {
        Fragment parent = getParentFragment();
        return parent instanceof CoreDelegate ? (CoreDelegate) parent : null;
    }

    // ---- navigation

    private LrKqGtc stack() {
        // Needs an attached activity that implements BrTPDEK, since every navigation call goes
        // through here.
        return ((BrTPDEK) getActivity()).wOoSAXN();
    }

    public final void start(CoreDelegate delegate) {
        // -1 is passed where startForResult passes its request code.
        stack().start(this, delegate, -1);
    }

    public final void startDelegate(CoreDelegate delegate) {
        start(delegate);
    }

    /** Back to the screen of that class when the stack has one, else a new one of it. */
    public final void startDelegate(Class<?> type) {
        // A screen of that class already on the stack is reused by popping back to it instead of
        // starting another.
        if (me.yokeyword.fragmentation.HtemIKA.MMqIfDd(getFragmentManager(), type) != null) {
            popTo(type);
            return;
        }
        try {
            // A new instance needs an accessible no-argument constructor, and reflection failures
            // are rethrown as IllegalArgumentException.
            start((CoreDelegate) type.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void startForResult(CoreDelegate delegate, int requestCode) {
        stack().start(this, delegate, requestCode);
    }

    public final void startDelegateForResult(CoreDelegate delegate, int requestCode) {
        startForResult(delegate, requestCode);
    }

    public final void startFragmentForResult(CoreDelegate delegate, int requestCode) {
        startForResult(delegate, requestCode);
    }

    /** The result the starter gets in onFragmentResult once this screen is removed. */
    public final void setFragmentResult(int resultCode, Bundle data) {
        stack().setResult(this, resultCode, data);
    }

    public final void setResult(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    public final void pop() {
        // The keyboard is hidden first, while this screen's focused view is still current.
        hideKeyboard();
        stack().pop(this);
    }

    public final void popTo() {
        // Takes no class and just pops this screen, unlike popTo(Class).
        pop();
    }

    public final void close() {
        pop();
    }

    public final void finishPage() {
        pop();
    }

    /** Removes the screens above the last one of that class. */
    public final void popTo(Class<?> type) {
        hideKeyboard();
        stack().popTo(this, type, false);
    }

    public final void popToDelegate(Class<?> type) {
        popTo(type);
    }

    public final void navigateTo(Class<?> type) {
        popTo(type);
    }

    public final void openDelegate(Class<?> type) {
        popTo(type);
    }

    /** Child screens: all added to containerId, the one at showPosition shown. */
    public final void MMqIfDd(int containerId, int showPosition, wOoSAXN... delegates) {
        stack().loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, delegates);
    }

    /** Shows one child screen and hides another. */
    public final void MMqIfDd(wOoSAXN show, wOoSAXN hide) {
        stack().showHide(getChildFragmentManager(), show, hide);
    }

    public final void hideKeyboard() {
        // A detached screen has no activity, so nothing is done.
        if (getActivity() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

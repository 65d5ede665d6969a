/*
 * Base fragment for a bottom-bar tab that tracks whether it is resumed and user-visible. Once its
 * view exists, it calls lazyLoad on resume, pause and visibility changes. While resumed, it takes
 * focus so that key presses reach onKey.
 */
package com.ui.core.bottom;

import android.view.KeyEvent;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

public abstract class BottomItemDelegate extends CoreDelegate implements View.OnKeyListener {
    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        final View rootView = getView();
        if (rootView != null) {
            // 强制拿到焦点，接收按键事件
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        tryLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (getView() == null) {
            // 视图还没初始化不能懒加载
            return;
        }

        // lazyLoad therefore runs only when the tab is paused or hidden; for example, onPause
        // clears resumed, so this check passes and lazyLoad fires.
        if (isResumedAndVisible()) {
            return;
        }

        // 非可见状态时回调，由子类决定如何处理
        lazyLoad();
    }

    // fragment 是否可见
    private boolean isResumedAndVisible() {
        return resumed && getUserVisibleHint();
    }

    public void lazyLoad() {

    }

    /**
     * Returning false leaves every key event to normal handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 如果拦截了 就返回true。拦截不了就返回false
        return false;
    }
}

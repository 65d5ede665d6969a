package app.abtest;

import android.app.Activity;
import android.os.Bundle;

import com.ui.core.delegate.CoreDelegate;

/**
 * Ends a screen's page-timer session when its job succeeds, and returns RESULT_OK to the screen
 * that asked for it.
 */
public final class SessionReporter {
    private final PageTimer presenter;

    public SessionReporter(PageTimer presenter) {
        this.presenter = presenter;
    }

    public void report(CoreDelegate delegate) {
        if (presenter != null) {
            presenter.report();
        }
        delegate.setFragmentResult(Activity.RESULT_OK, new Bundle());
        delegate.pop();
    }
}

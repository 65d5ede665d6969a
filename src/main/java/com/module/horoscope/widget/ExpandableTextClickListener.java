/*
 * Handles clicks for an ExpandableTextView by checking its modeClickListener field. When that
 * field is set, the listener is only read into a local, and nothing else happens.
 */
package com.module.horoscope.widget;

import android.view.View;

final class ExpandableTextClickListener implements View.OnClickListener {

    private ExpandableTextView textView;

    ExpandableTextClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (textView.modeClickListener != null) {
            TimeProvider listener = textView.modeClickListener;
        }
    }
}

/*
 * Stores the host's height minus its text view's height in defaultLines, which ExpandAnimation
 * subtracts on every frame.
 */
package com.module.horoscope.widget;

final class ExpandOffsetTask implements Runnable {

    private ExpandableTextView host;

    ExpandOffsetTask(ExpandableTextView view) {
        host = view;
    }

    @Override
    public final void run() {/**获取偏移量*/
        host.defaultLines = host.getHeight() - host.textView.getHeight();
    }
}

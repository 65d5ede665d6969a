package com.module.horoscope.widget;

final class TypeWriterTask implements Runnable {
    private TypeTextView view;
    private String text;
    private int period;

    TypeWriterTask(TypeTextView view, String text, int period) {
        this.view = view;
        this.text = text;
        this.period = period;
    }

    @Override
    public final void run() {
        // Text and period are set before refresh so that refresh reads the new values. The old
        // text is cleared first.
        view.typeText = text;
        view.typePeriod = period;
        view.setText("");
        TypeTextView.refresh(view);
        //通知打字回调
        if(view.typeListener != null) view.typeListener.onTypeStart();
    }
}

/*
 * Shows one of two fixed strings in a bound TextView and switches a nearby background view between
 * a drawable and transparent, following the expanded flag. bindView must run before setExpanded,
 * because setExpanded uses the text view and background view that bindView stores.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import palm.horoscope.tarot.reading.R;

final class ExpandableTextBinder implements ExpandStateHandler {

    private Context context;

    private final String expandedText;
    private final String collapsedText;
    private TextView  textView;
    private View      backgroundView;

    public ExpandableTextBinder(Context context, String expandedText, String collapsedText) {
        this.expandedText = expandedText;
        this.collapsedText = collapsedText;
        this.context = context;
    }

    @Override
    public final void setExpanded(boolean isExpanded) {
        // An expanded state shows expandedText over R.drawable.br. A collapsed state shows
        // collapsedText over a transparent color.
        textView.setText(isExpanded ? expandedText : collapsedText);
        if (isExpanded) {
            backgroundView.setBackgroundDrawable(
                    context.getResources().getDrawable(R.drawable.br));
        } else {
            backgroundView.setBackgroundColor(
                    context.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public final void bindView(View view) {
        // The lookup starts two levels up, at the grandparent, so the text view must sit in a
        // parent whose ViewGroup parent contains R.id.expandable_text_bg; if that id is absent,
        // findViewById returns null.
        backgroundView = ((ViewGroup) view.getParent().getParent())
                .findViewById(R.id.expandable_text_bg);
        textView = (TextView) view;
    }
}

/*
 * Renders one PalmQuestion as a column of option rows followed by a next button. The row
 * backgrounds and the button's enabled state follow question.selectedOption. setQuestion must run
 * before any tap, because refresh and onClick use the question and button it stores. Tapping a row
 * records that option on its question and redraws the column. Tapping the button hands control to
 * PalmFlowManager for the question's delegate.
 */
package com.module.horoscope.main.palm;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import palm.horoscope.tarot.reading.R;

/**
 * Lists the options of one question; a tap selects an option and the button goes on to the next
 * step. On the line step (2) the button re-selects the line through the flow manager, which drops
 * the steps built for another line.
 */
public class PalmQuestionLayout extends LinearLayout implements View.OnClickListener {
    private PalmQuestion question;
    private AppCompatButton nextButton;

    public PalmQuestionLayout(Context context) {
        this(context, null);
    }

    public PalmQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    final void setQuestion(PalmQuestion question) {
        this.question = question;
        // Clearing first means a second setQuestion replaces the old rows and button instead of
        // appending to them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PalmOption option : question.options) {
            View row = inflater.inflate(R.layout.palm_option_item, this, false);
            AppCompatImageView icon = row.findViewById(R.id.palm_option_icon);
            AppCompatImageView badge = row.findViewById(R.id.palm_option_badge);
            AppCompatTextView title = row.findViewById(R.id.palm_option_title);
            AppCompatTextView subtitle = row.findViewById(R.id.palm_option_subtitle);
            // A resource id of 0 means not set, so that view keeps its layout default. The
            // subtitle is additionally hidden when it has no text.
            if (option.iconRes != 0) icon.setImageResource(option.iconRes);
            if (option.badgeRes != 0) badge.setBackgroundResource(option.badgeRes);
            if (option.badgeIconRes != 0) badge.setImageResource(option.badgeIconRes);
            if (option.titleRes != 0) title.setText(option.titleRes);
            if (option.subtitleRes != 0) subtitle.setText(option.subtitleRes);
            subtitle.setVisibility(option.subtitleRes != 0 ? VISIBLE : GONE);
            // The option tag is how refresh and onClick tell option rows apart from the button.
            row.setTag(option);
            row.setOnClickListener(this);
            addView(row);
        }
        // The button goes in last, below every row. Its text falls back to R.string.jq when the
        // question gives none.
        nextButton = new AppCompatButton(getContext());
        nextButton.setText(question.buttonTextRes != 0 ? question.buttonTextRes : R.string.jq);
        nextButton.setOnClickListener(this);
        addView(nextButton);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof PalmOption) {
                PalmOption option = (PalmOption) child.getTag();
                // Selection is matched by identity. Unselected rows get the neutral colour, and
                // the selected row gets the male or female colour depending on conditionMet.
                boolean selected = question.selectedOption == option;
                child.setSelected(selected);
                child.setBackgroundResource(!selected ? R.color.palm_option_bg
                        : option.conditionMet ? R.color.palm_option_male : R.color.palm_option_female);
            }
        }
        // The button is enabled when the question has no options to choose from, or once one has
        // been picked.
        nextButton.setEnabled(question.options.isEmpty() || question.selectedOption != null);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof PalmOption) {
            ((PalmOption) v.getTag()).select();
            refresh();
        } else if (v == nextButton) {
            PalmFlowManager manager = PalmFlowManager.getInstance(question.delegate);
            // On step 2 the index of the chosen option goes to the manager. Every other step just
            // routes to the current page.
            if (question.step == 2) {
                manager.selectAnswer(question.getSelectedIndex());
            } else {
                manager.routeToCurrentPage();
            }
        }
    }
}

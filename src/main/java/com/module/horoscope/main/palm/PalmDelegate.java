/*
 * Shows one step of the palm questionnaire. On creation it takes the question PalmFlowManager
 * builds next and links itself to it, then uses that question's layout, banner and title for the
 * screen. The manager is one shared instance, so every page in the flow reads and trims the same
 * five step fields. A PageTimer is created on first use and follows the page: it is resumed when
 * the page is visible, paused when hidden and released on destroy. Subclasses choose the timer key
 * by overriding createPalmService.
 */
package com.module.horoscope.main.palm;

import android.annotation.SuppressLint;
import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;

import palm.horoscope.tarot.reading.R;

public class PalmDelegate extends CoreDelegate implements View.OnClickListener {

    private AppCompatImageView bannerView;
    private PalmQuestion question;
    private ViewGroup toolbar;
    private AppCompatImageView toolbarIcon;
    private AppCompatTextView titleText;
    private PalmQuestionLayout questionLayout;
    private PageTimer palmService;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The question is the same object as the manager's step field, so onVisible can compare it
        // by identity to find which step this page shows.
        question = PalmFlowManager.getInstance(this).getCurrentQuestion();
        question.delegate = this;
    }

    @Override
    public final Object getLayout() {
        return question.layoutRes;
    }

    @Override
    public final void bindView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbarIcon = toolbar.findViewById(R.id.toolbarIcon);
        titleText = toolbar.findViewById(R.id.toolbar_text);
        bannerView = view.findViewById(R.id.banner);
        questionLayout = view.findViewById(R.id.questionLayout);
        toolbarIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        getPalmService().resume();
        // Coming back to a question discards the questions built after it.
        PalmFlowManager flowManager = PalmFlowManager.getInstance(this);
        // The step five page clears nothing. A page for an earlier step nulls every later step, so
        // getCurrentQuestion rebuilds them from answers that may now change; for example, showing
        // the step two page again nulls steps three to five.
        if (flowManager.stepFiveQuestion != question) {
            if (flowManager.stepFourQuestion == question) {
                flowManager.stepFiveQuestion = null;
            } else if (flowManager.stepThreeQuestion == question) {
                flowManager.stepFourQuestion = null;
                flowManager.stepFiveQuestion = null;
            } else if (flowManager.stepTwoQuestion == question) {
                flowManager.stepThreeQuestion = null;
                flowManager.stepFourQuestion = null;
                flowManager.stepFiveQuestion = null;
            } else if (flowManager.stepOneQuestion == question) {
                flowManager.stepTwoQuestion = null;
                flowManager.stepThreeQuestion = null;
                flowManager.stepFourQuestion = null;
                flowManager.stepFiveQuestion = null;
            }
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        getPalmService().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPalmService().release();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady(@Nullable Bundle savedInstanceState, View view) {
        questionLayout.setQuestion(question);
        // findViewById returns null when the question's layout has no banner view, so the image is
        // set only when one was found.
        if (bannerView != null) {
            bannerView.setImageResource(question.bannerRes);
        }
        // Title plus progress: for step 3 with totalSteps 5 the text is the title followed by
        // "(3/5)".
        titleText.setText(getResources().getString(question.titleRes)+"("+question.step+"/"+question.totalSteps+")");
    }

    @Override
    public void onClick(View v) {
        // The toolbar icon and the title text both act as back and pop this page.
        if (v == toolbarIcon || v == titleText) {
            pop();
        }
    }

    /**
     * onDestroy also goes through this, so a timer is created and then released even if the page
     * never became visible.
     */
    private PageTimer getPalmService() {
        return palmService != null ? palmService : (palmService = createPalmService());
    }

    /**
     * Package-visible so subclasses can supply their own key; the base page uses "palmistry".
     */
    PageTimer createPalmService() {
        return zkjaEeH.OBvUfqP("palmistry");
    }
}

/*
 * Holds the state of a five-step palm questionnaire and decides which page comes next. One shared
 * instance keeps a question per step. getCurrentQuestion builds the first missing one, and the
 * answers picked on steps one and two choose the badges, icons, texts and option count of later
 * steps. selectAnswer records a step-two choice, drops steps three to five and calls
 * routeToCurrentPage, which starts the page that fits the current fields. Pages reach the instance
 * through getInstance, and PalmMainDelegate clears it on destroy so the next flow starts empty.
 */
package com.module.horoscope.main.palm;

import com.module.horoscope.main.palmscan.PalmScanResultDelegate;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public final class PalmFlowManager {

    /**
     * Navigation host for every start and popTo call, taken from the first delegate passed to
     * getInstance.
     */
    private CoreDelegate delegate;
    /**
     * Package-visible so PalmMainDelegate can drop it; the next getInstance then builds a new
     * manager around the caller's parent.
     */
    static PalmFlowManager instance;

    /**
     * Steps one to five; null means not built yet. PalmDelegate.onVisible and selectAnswer null
     * the later ones to force a rebuild.
     */
    PalmQuestion stepOneQuestion;
    PalmQuestion stepTwoQuestion;
    PalmQuestion stepThreeQuestion;
    PalmQuestion stepFourQuestion;
    PalmQuestion stepFiveQuestion;

    /**
     * The argument matters only when instance is null; later calls return the existing manager and
     * ignore it.
     */
    public static PalmFlowManager getInstance(CoreDelegate delegate) {
        if (instance == null) {
            instance = new PalmFlowManager(delegate);
        }

        return instance;
    }

    /**
     * The parent fragment of the passed delegate, not the delegate itself, is kept as the host.
     */
    private PalmFlowManager(CoreDelegate delegate) {
        this.delegate = (CoreDelegate) delegate.getParentFragment();
    }

    // Builds the first question that has not been created yet; null once all five exist.
    final PalmQuestion getCurrentQuestion() {
        // Step one has two options, and only the first is marked conditionMet. Its selected index
        // later drives isMale, where index 0 gives true.
        if (stepOneQuestion == null) {
            PalmOption option1 = new PalmOption();
            option1.iconRes = R.mipmap.eg;
            option1.titleRes = R.string.jh;
            option1.conditionMet = true;


            PalmOption option2 = new PalmOption();
            option2.iconRes = R.mipmap.eg;
            option2.titleRes = R.string.js;

            stepOneQuestion = new PalmQuestion().addOptions(option1, option2);
            stepOneQuestion.titleRes = R.string.he;
            stepOneQuestion.bannerRes = R.mipmap.e3;
            stepOneQuestion.layoutRes = R.layout.bq;
            stepOneQuestion.buttonTextRes = R.string.jq;
            stepOneQuestion.step = 1;

            return stepOneQuestion;
        }

        else if (stepTwoQuestion == null) {
            // Step two has four options whose conditionMet follows the step-one answer. isMale is
            // read again below and gives the same value, because step one does not change while
            // this runs.
            boolean showImg = isMale();

            PalmOption option1 = new PalmOption();
            option1.imageRes = R.mipmap.f_;
            option1.iconRes = R.mipmap.f_;
            option1.titleRes = R.string.ip;
            option1.subtitleRes = R.string.is;
            option1.conditionMet = showImg;


            PalmOption option2 = new PalmOption();
            option2.imageRes = R.mipmap.em;
            option2.iconRes = R.mipmap.em;
            option2.titleRes = R.string.i3;
            option2.subtitleRes = R.string.i6;
            option2.conditionMet = showImg;

            PalmOption option3 = new PalmOption();
            option3.imageRes = R.mipmap.ey;
            option3.iconRes = R.mipmap.ey;
            option3.titleRes = R.string.id;
            option3.subtitleRes = R.string.ig;
            option3.conditionMet = showImg;

            PalmOption option4 = new PalmOption();
            option4.imageRes = R.mipmap.e_;
            option4.iconRes = R.mipmap.e_;
            option4.titleRes = R.string.hr;
            option4.subtitleRes = R.string.hu;
            option4.conditionMet = showImg;

            // One of two groups is picked by the step-one answer; within a group all four options
            // share one badge and each option gets its own badge icon.
            if (showImg) {
                option4.badgeRes = R.mipmap.fh;
                option3.badgeRes = R.mipmap.fh;
                option2.badgeRes = R.mipmap.fh;
                option1.badgeRes = R.mipmap.fh;

                option1.badgeIconRes = R.mipmap.fl;
                option2.badgeIconRes = R.mipmap.fj;
                option3.badgeIconRes = R.mipmap.fk;
                option4.badgeIconRes = R.mipmap.fi;
            } else {
                option4.badgeRes = R.mipmap.fm;
                option3.badgeRes = R.mipmap.fm;
                option2.badgeRes = R.mipmap.fm;
                option1.badgeRes = R.mipmap.fm;

                option1.badgeIconRes = R.mipmap.fq;
                option2.badgeIconRes = R.mipmap.fo;
                option3.badgeIconRes = R.mipmap.fp;
                option4.badgeIconRes = R.mipmap.fn;
            }

            stepTwoQuestion = new PalmQuestion().addOptions(option1, option2, option3, option4);
            stepTwoQuestion.titleRes = R.string.he;
            stepTwoQuestion.conditionMet = isMale();
            // The banner also follows the step-one answer: e2 when it is true, otherwise the same
            // e3 that step one uses.
            stepTwoQuestion.bannerRes = isMale() ? R.mipmap.e2 : R.mipmap.e3;
            stepTwoQuestion.layoutRes = R.layout.bq;
            stepTwoQuestion.buttonTextRes = R.string.jo;
            stepTwoQuestion.step = 2;

            return stepTwoQuestion;
        }

        else if (stepThreeQuestion == null) {
            // Step three has three options, and only the first two get fixed titles. The third
            // option's title, all icons and subtitles, and the button text come from the step-two
            // choice below.
            boolean showImg = isMale();

            PalmOption option1 = new PalmOption();

            PalmOption option2 = new PalmOption();

            PalmOption option3 = new PalmOption();
            option3.conditionMet = showImg;
            option2.conditionMet = showImg;
            option1.conditionMet = showImg;

            option1.titleRes = R.string.it;
            option2.titleRes = R.string.j2;

            stepThreeQuestion = new PalmQuestion();
            stepThreeQuestion.addOptions(option1, option2, option3);
            stepThreeQuestion.titleRes = R.string.ih;
            stepThreeQuestion.bannerRes = R.mipmap.e3;
            stepThreeQuestion.layoutRes = R.layout.bp;
            stepThreeQuestion.conditionMet = isMale();
            stepThreeQuestion.step = 3;

            // Branches on the step-two selected index, 0 to 3. If none matches, for example index
            // -1 with nothing selected, no icon, subtitle, third title or button text is assigned
            // here.
            if (isStepTwoOptionOne()) {
                option1.iconRes = R.mipmap.fa;
                option2.iconRes = R.mipmap.ff;
                option3.iconRes = R.mipmap.fc;
                option1.subtitleRes = R.string.im;
                option2.subtitleRes = R.string.io;
                option3.subtitleRes = R.string.in;
                option3.titleRes = R.string.iz;
                stepThreeQuestion.buttonTextRes = R.string.jn;
            } else if (isStepTwoOptionTwo()) {
                option1.iconRes = R.mipmap.en;
                option2.iconRes = R.mipmap.eq;
                option3.iconRes = R.mipmap.ep;
                option1.subtitleRes = R.string.i0;
                option2.subtitleRes = R.string.i2;
                option3.subtitleRes = R.string.i1;
                option3.titleRes = R.string.ix;
                stepThreeQuestion.buttonTextRes = R.string.jn;
            } else if (isStepTwoOptionThree()) {
                option1.iconRes = R.mipmap.ez;
                option2.iconRes = R.mipmap.f2;
                option3.iconRes = R.mipmap.f1;
                option1.subtitleRes = R.string.ia;
                option2.subtitleRes = R.string.ic;
                option3.subtitleRes = R.string.ib;
                option3.titleRes = R.string.iy;
                stepThreeQuestion.buttonTextRes = R.string.jn;
            } else if (isStepTwoOptionFour()) {
                option1.iconRes = R.mipmap.ea;
                option2.iconRes = R.mipmap.ee;
                option3.iconRes = R.mipmap.ec;
                option1.subtitleRes = R.string.ho;
                option2.subtitleRes = R.string.hq;
                option3.subtitleRes = R.string.hp;
                option3.titleRes = R.string.iw;
                stepThreeQuestion.buttonTextRes = R.string.jn;
            }

            return stepThreeQuestion;
        }

        else if (stepFourQuestion == null) {
            // Step four has two options; their icons, titles, subtitles and the button text depend
            // on the step-two choice.
            boolean showImg = isMale();
            PalmOption option1 = new PalmOption();
            PalmOption option2 = new PalmOption();
            option2.conditionMet = showImg;
            option1.conditionMet = showImg;

            stepFourQuestion = new PalmQuestion().addOptions(option1, option2);
            stepFourQuestion.titleRes = R.string.j1;
            stepFourQuestion.layoutRes = R.layout.bp;
            stepFourQuestion.step = 4;
            stepFourQuestion.conditionMet = isMale();

            // Only the fourth step-two choice gives option two a different title (jj instead of
            // hi).
            if (isStepTwoOptionOne()) {
                option1.iconRes = R.mipmap.fg;
                option2.iconRes = R.mipmap.f8;
                option1.titleRes = R.string.j3;
                option2.titleRes = R.string.hi;
                option1.subtitleRes = R.string.ir;
                option2.subtitleRes = R.string.iq;
                stepFourQuestion.buttonTextRes = R.string.jr;
            } else if (isStepTwoOptionTwo()) {
                option1.iconRes = R.mipmap.er;
                option2.iconRes = R.mipmap.ek;
                option1.titleRes = R.string.j3;
                option2.titleRes = R.string.hi;
                option1.subtitleRes = R.string.i5;
                option2.subtitleRes = R.string.i4;
                stepFourQuestion.buttonTextRes = R.string.jr;
            } else if (isStepTwoOptionThree()) {
                option1.iconRes = R.mipmap.f3;
                option2.iconRes = R.mipmap.ev;
                option1.titleRes =R.string.j3;
                option2.titleRes = R.string.hi;
                option1.subtitleRes = R.string.iv;
                option2.subtitleRes = R.string.ie;
                stepFourQuestion.buttonTextRes = R.string.jr;
            } else if (isStepTwoOptionFour()) {
                option1.iconRes = R.mipmap.ef;
                option2.iconRes = R.mipmap.ed;
                option1.titleRes = R.string.j3;
                option2.titleRes = R.string.jj;
                option1.subtitleRes = R.string.hs;
                option2.subtitleRes = R.string.ht;
                stepFourQuestion.buttonTextRes = R.string.jr;
            }


            return stepFourQuestion;
        }

        else if (stepFiveQuestion == null) {
            // Step five prepares five options and sets a fixed button text; which options are
            // added, and what they show, depends on the step-two choice.
            boolean showImg = isMale();

            PalmOption option1 = new PalmOption();
            PalmOption option2 = new PalmOption();
            PalmOption option3 = new PalmOption();
            PalmOption option4 = new PalmOption();
            PalmOption option5 = new PalmOption();
            option5.conditionMet = showImg;
            option4.conditionMet = showImg;
            option3.conditionMet = showImg;
            option2.conditionMet = showImg;
            option1.conditionMet = showImg;


            stepFiveQuestion = new PalmQuestion();
            stepFiveQuestion.titleRes = R.string.hv;
            stepFiveQuestion.layoutRes = R.layout.bp;
            stepFiveQuestion.step = 5;
            stepFiveQuestion.conditionMet = isMale();
            stepFiveQuestion.buttonTextRes = R.string.jp;

            // In every branch the last option added gets title iu and no subtitle.
            if (isStepTwoOptionOne()) {
                option1.iconRes = R.mipmap.f9;
                option2.iconRes = R.mipmap.fd;
                option3.iconRes = R.mipmap.fe;
                option4.iconRes = R.mipmap.f7;
                option5.iconRes = R.mipmap.fb;

                option1.titleRes = R.string.hj;
                option2.titleRes = R.string.hf;
                option3.titleRes = R.string.j0;
                option4.titleRes = R.string.hw;
                option5.titleRes = R.string.iu;

                option1.subtitleRes = R.string.ij;
                option2.subtitleRes = R.string.ii;
                option3.subtitleRes = R.string.il;
                option4.subtitleRes = R.string.ik;

                stepFiveQuestion.addOptions(option1, option2, option3, option4, option5);

            } else if (isStepTwoOptionTwo()) {
                option1.iconRes = R.mipmap.el;
                option2.iconRes = R.mipmap.ej;
                option3.iconRes = R.mipmap.ei;
                option4.iconRes = R.mipmap.eo;

                option1.titleRes = R.string.hj;
                option2.titleRes = R.string.hw;
                option3.titleRes = R.string.hh;
                option4.titleRes = R.string.iu;

                option1.subtitleRes = R.string.hy;
                option2.subtitleRes = R.string.hz;
                option3.subtitleRes = R.string.hx;

                stepFiveQuestion.addOptions(option1, option2, option3, option4);
            } else if (isStepTwoOptionThree()) {
                option1.iconRes = R.mipmap.ew;
                option2.iconRes = R.mipmap.et;
                option3.iconRes = R.mipmap.eu;
                option4.iconRes = R.mipmap.ex;
                option5.iconRes = R.mipmap.f0;

                option1.titleRes = R.string.hj;
                option2.titleRes = R.string.hg;
                option3.titleRes = R.string.hw;
                option4.titleRes = R.string.j_;
                option5.titleRes = R.string.iu;

                option1.subtitleRes = R.string.i8;
                option2.subtitleRes = R.string.i7;
                option3.subtitleRes = R.string.i9;
                option4.subtitleRes = R.string.i_;
                stepFiveQuestion.addOptions(option1, option2, option3, option4, option5);
            } else if (isStepTwoOptionFour()) {
                option1.iconRes = R.mipmap.e9;
                option2.iconRes = R.mipmap.e8;
                option3.iconRes = R.mipmap.e7;
                option4.iconRes = R.mipmap.e6;
                option5.iconRes = R.mipmap.eb;

                option1.titleRes = R.string.j_;
                option2.titleRes = R.string.hj;
                option3.titleRes = R.string.hw;
                option4.titleRes = R.string.hg;
                option5.titleRes = R.string.iu;

                option1.subtitleRes = R.string.hn;
                option2.subtitleRes = R.string.hl;
                option3.subtitleRes = R.string.hm;
                option4.subtitleRes = R.string.hk;

                stepFiveQuestion.addOptions(option1, option2, option3, option4, option5);
            }

            // If no branch matched, the question is returned with an empty options list.
            return stepFiveQuestion;
        } else {
            return null;
        }
    }

    /**
     * Unwinds the host's stack back to the PalmMainDelegate page.
     */
    final void openMainPage() {
        delegate.popTo(PalmMainDelegate.class);
    }

    /**
     * Public wrapper so code outside this package can re-route from the current fields.
     */
    public final void refreshRoute() {
        routeToCurrentPage();
    }

    /**
     * Takes the index i of the chosen step-two option. It first pops back to the step-two page,
     * marks that option, then clears steps three to five so getCurrentQuestion rebuilds them for
     * the new choice, and finally starts the next page.
     */
    final void selectAnswer(int i) {
        delegate.popTo(PalmLineDelegate.class);
        PalmQuestion step2 = stepTwoQuestion;
        // i must lie within 0..size-1, because List.get throws otherwise; a null entry at i falls
        // back to the first option.
        if (step2.options.size() != 0) {
            PalmOption selectedOption = step2.options.get(i);
            if (selectedOption != null) {
                selectedOption.select();
            } else {
                step2.options.get(0).select();
            }
        }
        // Clearing before routing matters: with step three null the route below cannot jump to
        // results, and the PalmDelegate it starts builds a fresh step three.
        stepThreeQuestion = null;
        stepFourQuestion = null;
        stepFiveQuestion = null;
        routeToCurrentPage();
    }

    /**
     * The first matching case wins. Example: with steps one and two built and step three answered
     * with its third option, the results page starts; with another step-three answer and step four
     * still null, a PalmDelegate starts and builds step four.
     */
    final void routeToCurrentPage() {
        if (stepOneQuestion == null) {
            delegate.start(new PalmMainDelegate());
        } else if (stepTwoQuestion == null) {
            delegate.start(new PalmLineDelegate());
        } else if (stepFiveQuestion != null || (stepThreeQuestion != null && isStepThreeOptionThree())) {
            delegate.start(new PalmScanResultDelegate());
        } else {
            delegate.start(new PalmDelegate());
        }
    }

    /**
     * Before step one exists, or with nothing selected (index -1), this is false.
     */
    private boolean isMale() {
        return stepOneQuestion != null && stepOneQuestion.getSelectedIndex() == 0;
    }

    private boolean isStepTwoOptionOne() {
        return stepTwoQuestion != null && stepTwoQuestion.getSelectedIndex() == 0;
    }

    private boolean isStepTwoOptionTwo() {
        return stepTwoQuestion != null && stepTwoQuestion.getSelectedIndex() == 1;
    }

    private boolean isStepTwoOptionThree() {
        return stepTwoQuestion != null && stepTwoQuestion.getSelectedIndex() == 2;
    }

    private boolean isStepTwoOptionFour() {
        return stepTwoQuestion != null && stepTwoQuestion.getSelectedIndex() == 3;
    }

    /**
     * Picking the third option (index 2) on step three ends the flow early in routeToCurrentPage.
     */
    private boolean isStepThreeOptionThree() {
        return stepThreeQuestion != null && stepThreeQuestion.getSelectedIndex() == 2;
    }
}

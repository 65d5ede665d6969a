/*
 * Lays out a palm tag made of a text label and a HandLineView connector inside a ConstraintLayout.
 * onFinishInflate binds both children by ID, so every other method needs the layout inflated from
 * XML first. Callers set the text and style first. setupLineView then measures the text, including
 * padding, and sizes and constrains the connector relative to the label according to the hand
 * part. attachLineListener hooks a listener onto the connector, and fadeInTagText fades the label
 * in over one second.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.module.horoscope.main.palmscan.PalmHandPart;
import com.module.horoscope.widget.TextMetrics;

import palm.horoscope.tarot.reading.R;

public class HandTagLayout extends ConstraintLayout {

    private HandLineView tagLine;
    AppCompatTextView tagText;

    /**
     * Sets the label text and gives the connector the finger colour; call this before
     * setupLineView so the measured width uses this text.
     */
    public final void setFingerTagContent(int txRes) {
        tagText.setText(txRes);
        tagLine.setLineColor(R.color.bs);
    }

    /**
     * Sets the background, the text, 16 sp bold type and the connector colour, and makes the whole
     * tag opaque. setupLineView should follow, because the text size changes the measured width.
     */
    public final void setTagStyle(int bgRes, int txRes, int lineColorRes) {
        tagText.setBackgroundResource(bgRes);
        tagText.setText(txRes);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tagText.setTypeface(Typeface.DEFAULT_BOLD);
        tagLine.setLineColor(lineColorRes);
        setAlpha(1.0f);
    }

    public void setupLineView(PalmHandPart part) {
        tagLine.setPalmForm(part);
        AppCompatTextView tagText = this.tagText;
        Paint paint = tagText.getPaint();
        // Width of the text as drawn plus horizontal padding, e.g. 180 px of text with 10 px on
        // each side gives 200.
        int textWidth = (int) (paint.measureText(tagText.getText().toString()) + tagText
                .getPaddingLeft() + tagText.getPaddingRight());
        // Height from the font metrics plus vertical padding; the connector heights below are
        // based on it.
        int textHeight = TextMetrics.textHeight(paint) + tagText.getPaddingTop() + tagText
                .getPaddingBottom();
        // The casts assume both children sit directly in this ConstraintLayout. The params are
        // changed in place and then reapplied.
        LayoutParams lineParams = (LayoutParams) tagLine.getLayoutParams();
        LayoutParams textParams = (LayoutParams) tagText.getLayoutParams();
        // Parts pair up on one layout each: LEFT_INDEX with RIGHT_LITTLE, LEFT_LITTLE with
        // RIGHT_INDEX, LEFT_MIDDLE with RIGHT_RING, LEFT_RING with RIGHT_MIDDLE, LEFT_LL with
        // RIGHT_AL, LEFT_BL with RIGHT_WL, LEFT_AL with RIGHT_LL, and LEFT_WL with RIGHT_BL. Any
        // other part returns without changing layout params.
        switch (part) {
            case LEFT_INDEX:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 0.3f, 2);
                return;
            case LEFT_LITTLE:
                layoutSideLine(textWidth, lineParams, textParams, textHeight);
                return;
            case LEFT_MIDDLE:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 0.14f, 4);
                return;
            case LEFT_RING:
                // Division binds tighter than the shift: a 30 px text height gives (30 / 2) << 2 =
                // 60 px, twice the height LEFT_LITTLE uses.
                layoutSideLine(textWidth, lineParams, textParams, textHeight / 2 << 2);
                return;
            case RIGHT_INDEX:
                layoutSideLine(textWidth, lineParams, textParams, textHeight);
                return;
            case RIGHT_LITTLE:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 0.3f, 2);
                return;
            case RIGHT_MIDDLE:
                layoutSideLine(textWidth, lineParams, textParams, textHeight / 2 << 2);
                return;
            case RIGHT_RING:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 0.14f, 4);
                return;
            case LEFT_LL:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 1.2f, 4);
                return;
            case LEFT_BL:
                layoutBottomTagLine(textWidth, textHeight, lineParams, textParams);
                return;
            case LEFT_AL:
                layoutTopLine(textWidth, textHeight, lineParams, textParams);
                return;
            case LEFT_WL:
                layoutBottomLine(textWidth, textHeight, lineParams, textParams);
                return;
            case RIGHT_LL:
                layoutTopLine(textWidth, textHeight, lineParams, textParams);
                return;
            case RIGHT_BL:
                layoutBottomLine(textWidth, textHeight, lineParams, textParams);
                return;
            case RIGHT_AL:
                layoutLineBesideTag(textWidth, textHeight, lineParams, textParams, 1.2f, 4);
                return;
            case RIGHT_WL:
                layoutBottomTagLine(textWidth, textHeight, lineParams, textParams);
                return;
            default:
                return;
        }
    }

    /**
     * Short connector pinned to the parent's top-left (constraint value 0 is the parent), with the
     * label top-aligned to its right. A 200 px label gives a 36 px wide connector.
     */
    private void layoutSideLine(int textWidth, LayoutParams lineParams, LayoutParams textParams,
            int lineHeight) {
        lineParams.width = (int) (0.18f * ((float) textWidth));
        lineParams.height = lineHeight;
        lineParams.leftToLeft = 0;
        lineParams.topToTop = 0;
        tagLine.setLayoutParams(lineParams);
        textParams.topToTop = 0;
        textParams.leftToRight = tagLine.getId();
        tagText.setLayoutParams(textParams);
    }

    /**
     * Long connector, 1.4 times the label width (200 px gives 280), pinned to the parent's top,
     * with the label top-aligned to its right. An odd text height loses a pixel before the shift,
     * so 31 gives 60.
     */
    private void layoutTopLine(int textWidth, int textHeight, LayoutParams lineParams,
            LayoutParams textParams) {
        lineParams.width = (int) (1.4f * ((float) textWidth));
        lineParams.height = textHeight / 2 << 2;
        lineParams.topToTop = 0;
        tagLine.setLayoutParams(lineParams);
        textParams.leftToRight = tagLine.getId();
        textParams.topToTop = 0;
        tagText.setLayoutParams(textParams);
    }

    /**
     * Same connector size as layoutTopLine, but the label is aligned to the parent's bottom
     * instead of its top.
     */
    private void layoutBottomLine(int textWidth, int textHeight, LayoutParams lineParams,
            LayoutParams textParams) {
        lineParams.width = (int) (1.4f * ((float) textWidth));
        lineParams.height = textHeight / 2 << 2;
        lineParams.topToTop = 0;
        tagLine.setLayoutParams(lineParams);
        textParams.leftToRight = tagLine.getId();
        textParams.bottomToBottom = 0;
        tagText.setLayoutParams(textParams);
    }

    /**
     * The label is placed first: held against the parent's left, with top and bottom constraints
     * and a vertical bias of 1 pushing it to the bottom. The connector then hangs off its right
     * edge.
     */
    private void layoutBottomTagLine(int textWidth, int textHeight, LayoutParams lineParams,
            LayoutParams textParams) {
        textParams.leftToLeft = 0;
        textParams.topToTop = 0;
        textParams.bottomToBottom = 0;
        textParams.verticalBias = 1.0f;
        tagText.setLayoutParams(textParams);
        lineParams.width = (int) (1.4f * ((float) textWidth));
        lineParams.height = textHeight / 2 << 2;
        lineParams.leftToRight = tagText.getId();
        tagLine.setLayoutParams(lineParams);
    }

    /**
     * tagLine must already be bound by onFinishInflate when this runs.
     */
    public final void attachLineListener() {
        tagLine.setLineListener(new HandTagEndListener(this));
    }

    /**
     * The label is pinned to the parent's left with horizontal bias 0, and the connector sits to
     * its right, sized by the two factors. Text 200 px wide and 30 px high with 0.3 and 2 gives a
     * 60 x 30 connector; 1.2 and 4 gives 240 x 60.
     */
    private void layoutLineBesideTag(int textWidth, int textHeight, LayoutParams lineParams,
            LayoutParams textParams, float widthFactor, int heightFactor) {
        textParams.leftToLeft = 0;
        textParams.rightToRight = 0;
        textParams.horizontalBias = 0.0f;
        tagText.setLayoutParams(textParams);
        lineParams.width = (int) (((float) textWidth) * widthFactor);
        lineParams.height = textHeight / 2 * heightFactor;
        lineParams.leftToRight = tagText.getId();
        tagLine.setLayoutParams(lineParams);
    }

    public HandTagLayout(Context context) {
        super(context);
    }

    public HandTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The IDs come from the inflated XML; if either child is absent, its field stays null and
        // the other methods fail.
        tagText = findViewById(R.id.tag_tv);
        tagLine = findViewById(R.id.tag_line_view);
    }

    // 标签文字淡入
    static void fadeInTagText(HandTagLayout layout) {
        // Starts the label at fully transparent, whatever its current alpha, and animates it to
        // opaque over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout.tagText, "alpha", new float[]{0.0f, 1.0f});
        animator.setDuration(1000L);
        animator.start();
    }

}

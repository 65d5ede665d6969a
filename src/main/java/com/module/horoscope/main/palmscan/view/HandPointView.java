/*
 * Draws a scanned palm: glowing dots at four finger centres and four palm lines traced out over
 * time, each line gaining a marker dot once it is fully drawn. setXScale and setYScale must be
 * called before setHandInfo. setHandInfo divides each present line's points by those scales to
 * build a Path, measures it, and appends a length animator to a shared animator list that already
 * holds four 500 ms radius sets. startAnimations plays that list in order. onDraw reads handInfo,
 * the per-line measures and progress fields, and the finger radii, and emphasises whichever line
 * mLineTag names.
 */
package com.module.horoscope.main.palmscan.view;

import app.abtest.AppContextHolder;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.palmscan.AnimationHelper;
import com.module.horoscope.net.starparty.bean.AL;
import com.module.horoscope.net.starparty.bean.BL;
import com.module.horoscope.net.starparty.bean.Fingers;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.LL;
import com.module.horoscope.net.starparty.bean.WL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import palm.horoscope.tarot.reading.R;

public class HandPointView extends View {

    /**
     * Only read and written through isCanSetTag and setCanSetTag; none of this view's drawing
     * reads it.
     */
    private boolean mIsCanSetTag;

    /**
     * Compared in onDraw against palm_life_line, palm_head_line, palm_fate_line, palm_heart_line
     * and palm_line_summary. A match thickens and colours that line, or shows the finger dots at
     * full opacity; a null tag matches none of them.
     */
    private String mLineTag;

    /**
     * Scratch path that buildPath refills for every line. Each result is copied into a new Path
     * before it is measured, so the next reset does not change a measure that is already built.
     */
    private Path mLinePath;//一条标记线的path
    /**
     * Output buffers for PathMeasure.getSegment in onDraw; they are reset only in setHandInfo, not
     * on each frame.
     */
    private Path mLifeLinePath;
    private Path mHeadLinePath;
    private Path mFateLinePath;
    private Path mHeartLinePath;

    private Paint mFillPaint;
    private Paint mLinePaint;
    private Paint mDotPaint;

    private ValueAnimator mLifeLineAnimator;
    private ValueAnimator mHeadLineAnimator;
    private ValueAnimator mFateLineAnimator;
    private ValueAnimator mHeartLineAnimator;

    /**
     * Created in setHandInfo only for lines present in handInfo. onDraw uses one only after
     * checking that its line is non-null, so handInfo must arrive through setHandInfo for these to
     * exist.
     */
    private PathMeasure mLifeLineMeasure;
    private PathMeasure mHeadLineMeasure;
    private PathMeasure mFateLineMeasure;
    private PathMeasure mHeartLineMeasure;

    /**
     * Drawn length along each measured path, from 0 up to that path's full length. onDraw shows a
     * line's marker dot only when this value equals getLength() exactly.
     */
    float mLifeLineProgress;
    float mHeadLineProgress;
    float mFateLineProgress;
    float mHeartLineProgress;
    HandAiInfo handInfo;
    HandLayout handLayout;

    /**
     * Divisors that map source coordinates to view pixels, e.g. x 300 with scale 1.5 becomes 200.
     * They start at 0, so both setters must run with nonzero values before setHandInfo or drawing.
     */
    private float mXScale = 0f;
    private float mYScale = 0f;

    /**
     * Played one after another by startAnimations. The four radius sets built in the initializer
     * come first, then the line animators that setHandInfo appends in heart, head, life, fate
     * order; a second setHandInfo call appends another batch.
     */
    private List<Animator> mHandAnimators;

    /**
     * Read from the application context when the class loads, so AppContextHolder must already hold its
     * context before this view class is first touched.
     */
    private static final float smallRadius = AppContextHolder.getAppContext().getResources()
            .getDimension(R.dimen.dp_2);
    /**
     * End radius of each finger halo animation and the outer ring of every line marker dot;
     * smallRadius is the inner core.
     */
    private static final float largeRadius = AppContextHolder.getAppContext().getResources()
            .getDimension(R.dimen.dp_5);
    /**
     * Current inner and halo radius of each finger dot, passed to drawFingerHalo in onDraw; they
     * start at 0.
     */
    float fingerIndexRadius = 0;
    float fingerIndexHaloRadius = 0;
    float fingerLittleRadius = 0;
    float fingerLittleHaloRadius = 0;
    float fingerMiddleRadius = 0;
    float fingerMiddleHaloRadius = 0;
    float fingerRingRadius = 0;
    float fingerRingHaloRadius = 0;

    {
        mLinePath = new Path();// 一条标记线的path
        mLifeLinePath = new Path();
        mHeadLinePath = new Path();
        mFateLinePath = new Path();
        mHeartLinePath = new Path();
        mLifeLineAnimator = null;
        mHeadLineAnimator = null;
        mFateLineAnimator = null;
        mHeartLineAnimator = null;
        mLifeLineMeasure = null;
        mHeadLineMeasure = null;
        mFateLineMeasure = null;
        mHeartLineMeasure = null;
        mLifeLineProgress = 0;
        mHeadLineProgress = 0;
        mFateLineProgress = 0;
        mHeartLineProgress = 0;
        mXScale = 0f;
        mYScale = 0f;
        fingerIndexRadius = 0;
        fingerIndexHaloRadius = 0;
        fingerLittleRadius = 0;
        fingerLittleHaloRadius = 0;
        fingerMiddleRadius = 0;
        fingerMiddleHaloRadius = 0;
        fingerRingRadius = 0;
        fingerRingHaloRadius = 0;
        mHandAnimators = new ArrayList<>();
        {
            //定义动画
            //每组：光点半径 0 -> 小半径，光晕半径 小半径 -> 大半径
            ValueAnimator tagRadiusAnimator = ValueAnimator.ofFloat(0f, smallRadius);
            // Each of the four sets runs its two animators together for 500 ms: the first rises
            // from 0 to smallRadius and the second from smallRadius to largeRadius. Only the
            // attached listeners differ between the sets.
            ValueAnimator tagRadiusAnimator2 = ValueAnimator.ofFloat(smallRadius, largeRadius);
            tagRadiusAnimator.addUpdateListener(new HandPointUpdateListener(this));
            tagRadiusAnimator2.addUpdateListener(new HandPointScaleListener(this));
            AnimatorSet linesAnimatorSet = new AnimatorSet();
            linesAnimatorSet.playTogether(tagRadiusAnimator, tagRadiusAnimator2);
            linesAnimatorSet.setDuration(500);
            linesAnimatorSet.addListener(new HandPointIndexEndListener(this));
            mHandAnimators.add(linesAnimatorSet);
            tagRadiusAnimator = ValueAnimator.ofFloat(0f, smallRadius);
            tagRadiusAnimator2 = ValueAnimator.ofFloat(smallRadius, largeRadius);
            tagRadiusAnimator.addUpdateListener(new HandPointAlphaListener(this));
            tagRadiusAnimator2.addUpdateListener(new HandPointProgressUpdater(this));
            linesAnimatorSet = new AnimatorSet();
            linesAnimatorSet.playTogether(tagRadiusAnimator, tagRadiusAnimator2);
            linesAnimatorSet.setDuration(500);
            linesAnimatorSet.addListener(new HandPointTagEndListener(this));
            mHandAnimators.add(linesAnimatorSet);
            tagRadiusAnimator = ValueAnimator.ofFloat(0f, smallRadius);
            tagRadiusAnimator2 = ValueAnimator.ofFloat(smallRadius, largeRadius);
            tagRadiusAnimator.addUpdateListener(new HandPointTiltListener(this));
            tagRadiusAnimator2.addUpdateListener(new RingHaloListener(this));
            linesAnimatorSet = new AnimatorSet();
            linesAnimatorSet.playTogether(tagRadiusAnimator, tagRadiusAnimator2);
            linesAnimatorSet.setDuration(500);
            linesAnimatorSet.addListener(new HandPointAlphaEndListener(this));
            mHandAnimators.add(linesAnimatorSet);
            tagRadiusAnimator = ValueAnimator.ofFloat(0f, smallRadius);
            tagRadiusAnimator2 = ValueAnimator.ofFloat(smallRadius, largeRadius);
            tagRadiusAnimator.addUpdateListener(new HandPointFadeListener(this));
            tagRadiusAnimator2.addUpdateListener(new HandPointAlphaUpdater(this));
            linesAnimatorSet = new AnimatorSet();
            linesAnimatorSet.playTogether(tagRadiusAnimator, tagRadiusAnimator2);
            linesAnimatorSet.setDuration(500);
            linesAnimatorSet.addListener(new HandPointResetEndListener(this));
            mHandAnimators.add(linesAnimatorSet);

        }
        //define paints
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        // drawFingerHalo overwrites colour and alpha before each use, so only anti-aliasing and
        // fill style carry over from here.
        mFillPaint.setColor(Color.BLUE);
        mFillPaint.setStrokeWidth(10.0f);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // This colour and width are the unhighlighted defaults; updateStroke sets them again
        // before every line is drawn.
        mLinePaint.setStrokeWidth(5.0f);
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    public HandPointView(Context context) {
        this(context, null);
    }

    public HandPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HandPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setHandInfo has run. After that, the fingers object and all four
        // finger entries must be non-null, because they are read without checks.
        if (handInfo == null) {
            return;
        }
        {
            //绘制手指的halo
            Fingers fingerModelList = handInfo.getFingers();
            // Each finger centre is copied so the source point stays unchanged, then scaled. The
            // int fields are divided as floats and truncated, e.g. 301 / 2.0 becomes 150.
            Point centerPoint = new Point(fingerModelList.getIndex().getCenterPoint());
            centerPoint.x /= mXScale;
            centerPoint.y /= mYScale;
            drawFingerHalo(canvas, centerPoint, fingerIndexRadius, fingerIndexHaloRadius);
            centerPoint = new Point(fingerModelList.getLittle().getCenterPoint());
            centerPoint.x /= mXScale;
            centerPoint.y /= mYScale;
            drawFingerHalo(canvas, centerPoint, fingerLittleRadius, fingerLittleHaloRadius);
            centerPoint = new Point(fingerModelList.getMiddle().getCenterPoint());
            centerPoint.x /= mXScale;
            centerPoint.y /= mYScale;
            drawFingerHalo(canvas, centerPoint, fingerMiddleRadius, fingerMiddleHaloRadius);
            centerPoint = new Point(fingerModelList.getRing().getCenterPoint());
            centerPoint.x /= mXScale;
            centerPoint.y /= mYScale;
            drawFingerHalo(canvas, centerPoint, fingerRingRadius, fingerRingHaloRadius);
        }
        {
            LL lifeLine = handInfo.getLines().getLL();
            WL headLine = handInfo.getLines().getWL();
            BL fateLine = handInfo.getLines().getBL();
            AL heartLine = handInfo.getLines().getAL();
            //绘制生命线
            if (lifeLine != null) {
                // Appends the first mLifeLineProgress pixels of the measured life line to
                // mLifeLinePath, starting with a moveTo.
                mLifeLineMeasure.getSegment(0, mLifeLineProgress, mLifeLinePath, true);
                boolean contains = TextUtils.equals(mLineTag, "palm_life_line");
                // mLinePaint is shared by all four lines, so its colour and width are set again
                // before each drawPath.
                updateStroke(contains, R.color.dt);
                canvas.drawPath(mLifeLinePath, mLinePaint);
                // Exact float comparison: the dot appears only when progress equals the full
                // measured length, so it is not shown while the line is still being traced.
                if (mLifeLineProgress == mLifeLineMeasure.getLength()) {
                    // 画生命线的点
                    List<Point> pointList = new ArrayList<>(lifeLine.getPointList());
                    // Reversed the same way as in setHandInfo, so the chosen index counts from the
                    // same end as the drawn path.
                    if (handInfo.isLeft()) {
                        //左手时反转点的顺序
                        Collections.reverse(pointList);
                    }
                    // One eighth of the way along: 16 points give index 2, and fewer than 8 points
                    // give index 0.
                    Point tagPoint = new Point(pointList.get(pointList.size() / 8));
                    tagPoint.x /= mXScale;
                    tagPoint.y /= mYScale;
                    // The highlighted line's dot is drawn opaque; the dots of the other lines are
                    // drawn at 60 percent.
                    drawTagDot(canvas, tagPoint, R.color.du, !contains);
                }
            }
            //绘制智慧线
            if (headLine != null) {
                mHeadLineMeasure.getSegment(0, mHeadLineProgress, mHeadLinePath, true);
                boolean contains = TextUtils.equals(mLineTag, "palm_head_line");
                updateStroke(contains, R.color.e4);
                canvas.drawPath(mHeadLinePath, mLinePaint);
                if (mHeadLineProgress == mHeadLineMeasure.getLength()) {
                    // 画智慧线的点
                    List<Point> pointList = new ArrayList<>(headLine.getPointList());
                    if (handInfo.isLeft()) {
                        //左手时反转点的顺序
                        Collections.reverse(pointList);
                    }
                    // Integer division comes first: 20 points give 20 / 7 = 2, times 6 gives index
                    // 12. Fewer than 7 points give index 0.
                    Point tagPoint = new Point(pointList.get(pointList.size() / 7 * 6));
                    tagPoint.x /= mXScale;
                    tagPoint.y /= mYScale;
                    drawTagDot(canvas, tagPoint, R.color.e5, !contains);
                }
            }
            //绘制事业线
            if (fateLine != null) {
                mFateLineMeasure.getSegment(0, mFateLineProgress, mFateLinePath, true);
                boolean contains = TextUtils.equals(mLineTag, "palm_fate_line");
                updateStroke(contains, R.color.dr);
                canvas.drawPath(mFateLinePath, mLinePaint);
                if (mFateLineProgress == mFateLineMeasure.getLength()) {
                    // 画事业线的点
                    List<Point> pointList = new ArrayList<>(fateLine.getPointList());
                    if (handInfo.isLeft()) {
                        //左手时反转点的顺序
                        Collections.reverse(pointList);
                    }
                    // The middle point: 9 points give index 4.
                    Point tagPoint = new Point(pointList.get(pointList.size() / 2));
                    tagPoint.x /= mXScale;
                    tagPoint.y /= mYScale;
                    drawTagDot(canvas, tagPoint, R.color.ds, !contains);
                }
            }
            //绘制情感线
            if (heartLine != null) {
                mHeartLineMeasure.getSegment(0, mHeartLineProgress, mHeartLinePath, true);
                boolean contains = TextUtils.equals(mLineTag, "palm_heart_line");
                updateStroke(contains, R.color.bj);
                canvas.drawPath(mHeartLinePath, mLinePaint);
                if (mHeartLineProgress == mHeartLineMeasure.getLength()) {
                    // 画情感线的点
                    List<Point> pointList = new ArrayList<>(heartLine.getPointList());
                    if (handInfo.isLeft()) {
                        //左手时反转点的顺序
                        Collections.reverse(pointList);
                    }
                    // First point after the reversal, so on a left hand this is the last point the
                    // data supplies.
                    Point tagPoint = new Point(pointList.get(0));
                    tagPoint.x /= mXScale;
                    tagPoint.y /= mYScale;
                    drawTagDot(canvas, tagPoint, R.color.dp, !contains);
                }
            }
        }
    }

    /**
     * A highlighted line is drawn in its own colour at 10 px; any other line returns the paint to
     * white at 5 px.
     */
    private void updateStroke(boolean contains, @ColorRes int colorId) {
        if (contains) {
            mLinePaint.setColor(getResources().getColor(colorId));
            mLinePaint.setStrokeWidth(10f);
        } else {
            mLinePaint.setColor(Color.WHITE);
            mLinePaint.setStrokeWidth(5f);
        }
    }

    /**
     * All four finger dots share one emphasis rule: full opacity only when mLineTag is
     * palm_line_summary, otherwise 60 percent.
     */
    private void drawFingerHalo(Canvas canvas, Point centerPoint, float radius, float haloRadius) {
        boolean filterOut = !TextUtils.equals(mLineTag, "palm_line_summary");
        float fillAlpha = filterOut ? 0.6f : 1f;
        float haloAlpha = filterOut ? 0.6f : 1f;

        mFillPaint.setColor(getResources().getColor(R.color.bs));
        mFillPaint.setAlpha((int) (fillAlpha * 255));
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, mFillPaint);
        // The halo uses half the fill alpha: 127 at full emphasis, and 76 at 60 percent (0.6 * 127
        // = 76.2, truncated).
        mFillPaint.setAlpha((int) (haloAlpha * 127));
        canvas.drawCircle(centerPoint.x, centerPoint.y, haloRadius, mFillPaint);
    }

    /**
     * Draws a marker with a fixed smallRadius core and a largeRadius halo, unlike the finger dots,
     * whose radii come from fields.
     */
    private void drawTagDot(Canvas canvas, Point tagPoint, @ColorRes int colorId,
            boolean filterOut) {
        float fillAlpha = filterOut ? 0.6f : 1f;
        float haloAlpha = filterOut ? 0.6f : 1f;

        mDotPaint.setColor(getResources().getColor(colorId));
        // filterOut gives the core alpha 153 (0.6 * 255); otherwise it is 255.
        mDotPaint.setAlpha((int) (fillAlpha * 255));
        canvas.drawCircle(tagPoint.x, tagPoint.y, smallRadius, mDotPaint);
        mDotPaint.setAlpha((int) (haloAlpha * 127));
        canvas.drawCircle(tagPoint.x, tagPoint.y, largeRadius, mDotPaint);
    }

    /**
     * Converts source points to view coordinates into mLinePath: the first point starts the path
     * and each later point adds a straight segment. An empty list leaves the path empty, with
     * length 0.
     */
    private void buildPath(List<Point> pointList) {
        mLinePath.reset();
        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            if (i == 0) {
                mLinePath.moveTo(point.x / mXScale, point.y / mYScale);
            } else {
                mLinePath.lineTo(point.x / mXScale, point.y / mYScale);
            }
        }
    }

    public HandPointView(Context context, byte unuse) {
        this(context);
        mLineTag = null;
    }

    /**
     * Returns this so the scale setters and setHandInfo can be chained. The scale must be set
     * before setHandInfo, which bakes it into the paths.
     */
    public final HandPointView setXScale(float xScale) {
        mXScale = xScale;

        return this;
    }

    public final HandPointView setYScale(float yScale) {
        mYScale = yScale;

        return this;
    }

    /**
     * handInfo must be non-null and have non-null lines. Each line that is present gets its own
     * measured path and a 1200 ms animator; absent lines are skipped, so onDraw never touches
     * their measures.
     */
    public final HandPointView setHandInfo(HandAiInfo handInfo) {
        this.handInfo = handInfo;
        AL heartLine = handInfo.getLines().getAL();
        List<Point> pointList;
        if (heartLine != null) {
            pointList = new ArrayList<>(heartLine.getPointList());
            if (handInfo.isLeft()) {
                //左手时反转点的顺序
                Collections.reverse(pointList);
            }
            mHeartLinePath.reset();
            mLinePath.reset();
            buildPath(pointList);
            mHeartLineMeasure = new PathMeasure();
            // The copy keeps this measure fixed when buildPath later resets mLinePath for the next
            // line.
            mHeartLineMeasure.setPath(new Path(mLinePath), false);
            // Runs from 0 to the full length in pixels, so its end value equals the length that
            // onDraw compares progress against.
            mHeartLineAnimator = ValueAnimator.ofFloat(0, mHeartLineMeasure.getLength());
            mHeartLineAnimator.addUpdateListener(new HandPointOffsetUpdater(this));
            mHeartLineAnimator.addListener(new HandPointLineEndListener(this));
            mHeartLineAnimator.setDuration(1200L);
            // Waits 1500 ms before it starts; the other three line animators wait 1350 ms.
            mHeartLineAnimator.setStartDelay(1500L);
            mHandAnimators.add(mHeartLineAnimator);
        }
        WL headLine = handInfo.getLines().getWL();
        if (headLine != null) {
            pointList = new ArrayList<>(headLine.getPointList());
            if (handInfo.isLeft()) {
                //左手时反转点的顺序
                Collections.reverse(pointList);
            }
            mHeadLinePath.reset();
            buildPath(pointList);
            mHeadLineMeasure = new PathMeasure();
            mHeadLineMeasure.setPath(new Path(mLinePath), false);
            mHeadLineAnimator = ValueAnimator.ofFloat(0, mHeadLineMeasure.getLength());
            mHeadLineAnimator.addUpdateListener(new HandPointOffsetListener(this));
            mHeadLineAnimator.addListener(new HandPointAnimEndListener(this));
            mHeadLineAnimator.setDuration(1200L);
            AnimationHelper.getLineStartDelay();
            mHeadLineAnimator.setStartDelay(1350L);
            mHandAnimators.add(mHeadLineAnimator);
        }
        LL lifeLine = handInfo.getLines().getLL();
        if (lifeLine != null) {
            pointList = new ArrayList<>(lifeLine.getPointList());
            if (handInfo.isLeft()) {
                //左手时反转点的顺序
                Collections.reverse(pointList);
            }
            mLifeLinePath.reset();
            buildPath(pointList);
            mLifeLineMeasure = new PathMeasure();
            mLifeLineMeasure.setPath(new Path(mLinePath), false);
            mLifeLineAnimator = ValueAnimator.ofFloat(0, mLifeLineMeasure.getLength());
            mLifeLineAnimator.addUpdateListener(new HandPointLifeUpdater(this));
            mLifeLineAnimator.addListener(new HandPointLineAnimEndListener(this));
            mLifeLineAnimator.setDuration(1200L);
            AnimationHelper.getLineStartDelay();
            mLifeLineAnimator.setStartDelay(1350L);
            mHandAnimators.add(mLifeLineAnimator);
        }
        BL fateLine = handInfo.getLines().getBL();
        if (fateLine != null) {
            pointList = new ArrayList<>(fateLine.getPointList());
            if (handInfo.isLeft()) {
                //左手时反转点的顺序
                Collections.reverse(pointList);
            }
            mFateLinePath.reset();
            buildPath(pointList);
            mFateLineMeasure = new PathMeasure();
            mFateLineMeasure.setPath(new Path(mLinePath), false);
            mFateLineAnimator = ValueAnimator.ofFloat(0, mFateLineMeasure.getLength());
            mFateLineAnimator.addUpdateListener(new HandPointScaleUpdater(this));
            mFateLineAnimator.addListener(new HandPointEndListener(this));
            mFateLineAnimator.setDuration(1200L);
            AnimationHelper.getLineStartDelay();
            mFateLineAnimator.setStartDelay(1350L);
            mHandAnimators.add(mFateLineAnimator);
        }

        return this;
    }

    public final boolean isCanSetTag() {
        return mIsCanSetTag;
    }

    public void setCanSetTag(boolean canSetTag) {
        mIsCanSetTag = canSetTag;
    }

    /**
     * Builds a new set from the current list on each call, so setHandInfo must run first for the
     * line traces to be included.
     */
    public final void startAnimations() {
        AnimatorSet mHandAnimatorSet = new AnimatorSet();
        mHandAnimatorSet.playSequentially(mHandAnimators);
        mHandAnimatorSet.start();
    }

    public final void setHandLayout(HandLayout handLayout) {
        this.handLayout = handLayout;
    }

}

package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.palmscan.HandScaleInfo;
import com.module.horoscope.main.palmscan.PalmResultingDelegate;
import com.module.horoscope.main.palmscan.PalmHandPart;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lib.ApiClient;
import app.abtest.CacheMode;
import app.abtest.ImageLoader;
import lib.PalmApi;
import app.abtest.RequestCallback;

import palm.horoscope.tarot.reading.R;

public class HandLayout extends ConstraintLayout {

    /**
     * Read once when the class loads. It is the right-hand bound in fitTagInsideRight, which
     * compares tag edges in this view's coordinates against it.
     */
    private static final int screenWidth = com.amazon.utils.ScreenUtils.getScreenWidth();
    /**
     * The white border around the photo on each side. onLayout also adds it to every tag's y,
     * because the photo sits this far inside bgView.
     */
    private static final int dp6Offset = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_6);
    /**
     * Used as bgView's left, right and top margins. onLayout adds it to each tag's y, on the basis
     * that bgView's top lies this far below this view's top.
     */
    private static final int dp30Margin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_30);
    private static final int dp18Margin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_18);
    /**
     * Taken off a tag's line length, on top of the overflow, when fitTagInside* shortens the line.
     */
    private static final int dp5Margin = (int) MainApp.getAppContext().getResources().getDimension(R.dimen.dp_5);

    /**
     * Display size and horizontal shift of the photo. They are copied from HandScaleInfo in
     * onAttachedToWindow and stay 0 until then.
     */
    private int handWidth = 0;
    private int handHeight = 0;
    private int handOffsetX = 0;
    /**
     * Divisors that turn HandAiInfo point coordinates into displayed pixels. For example, x 600
     * with scaleX 2 and handOffsetX 40 maps to 340.
     */
    float scaleX;
    float scaleY;
    HandAiInfo handAiInfo;
    /**
     * The constructors only pass through; no child exists until onAttachedToWindow.
     */
    public HandLayout(Context context) {
        super(context);
    }

    public HandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //hand img
    private AppCompatImageView handImage;
    //hand bg
    private View bgView;
    //手指点击点
    HandPointView handPointView;
    //手指tag
    private HandTagLayout indexFingerTag;
    private HandTagLayout middleFingerTag;
    private HandTagLayout ringFingerTag;
    private HandTagLayout littleFingerTag;
    //手掌tag
    private HandTagLayout lifeLineTag;
    private HandTagLayout blLineTag;
    private HandTagLayout wlLineTag;
    private HandTagLayout alLineTag;

    //anims
    FrameLayout animContainer;
    PalmTextAnimLayout fingerAnimLayout;
    PalmTextAnimLayout palmLineAnimLayout;
    PalmTextAnimLayout generatingAnimLayout;
    PalmTextAnimLayout successAnimLayout;

    //currentProgress
    String currentProgress = "finger";

    private boolean analysisStarted = false;

    //结果处理
    PalmResultingDelegate resultingDelegate;

    public String getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Returns this so calls can be chained. The value must be set before attach, because
     * onAttachedToWindow and onLayout both read it.
     */
    public final HandLayout setHandAiInfo(HandAiInfo handAiInfo) {
        this.handAiInfo = handAiInfo;
        return this;
    }

    /**
     * Builds the whole child tree the first time the view is attached. setHandAiInfo must run first,
     * since handAiInfo.isLeft() is called below without a null check.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bgView is the first child created, so a non-null value means the tree already exists. A
        // re-attach then returns here instead of adding a second set of children.
        if (bgView != null) {
            return;
        }
        // The width, offset and both scales come from this instance, while the height is the
        // static HandScaleInfo.showHeight shared by every instance.
        final HandScaleInfo scale = new HandScaleInfo(handAiInfo);
        handWidth = scale.getShowWidth();
        handHeight = HandScaleInfo.showHeight;
        handOffsetX = scale.getOffsetX();
        scaleX = scale.getScaleX();
        scaleY = scale.getScaleY();
        //手掌图片背后的白色背景
        bgView = new View(getContext());
        bgView.setId(R.id.c_bg_id);
        bgView.setBackgroundColor(Color.WHITE);
        addView(bgView);
        LayoutParams lpBg = (LayoutParams) bgView.getLayoutParams();
        // The background is the photo size plus dp6Offset on each side. For example, handWidth 900
        // and dp6Offset 18 give 936.
        lpBg.width = handWidth + (dp6Offset << 1);
        lpBg.height = handHeight + (dp6Offset << 1);
        lpBg.topToTop = LayoutParams.PARENT_ID;
        lpBg.leftToLeft = LayoutParams.PARENT_ID;
        lpBg.rightToRight = LayoutParams.PARENT_ID;
        lpBg.bottomToBottom = LayoutParams.PARENT_ID;
        // A bias of 1 pushes the background to the bottom of any spare height, above the
        // dp18Margin bottom margin.
        lpBg.verticalBias = 1f;
        lpBg.leftMargin = dp30Margin;
        lpBg.rightMargin = dp30Margin;
        lpBg.topMargin = dp30Margin;
        lpBg.bottomMargin = dp18Margin;
        bgView.setLayoutParams(lpBg);

        //手掌图片
        handImage = new AppCompatImageView(getContext());
        handImage.setId(R.id.c_hand_id);
        addView(handImage);
        LayoutParams lpHandImage = (LayoutParams) handImage.getLayoutParams();
        lpHandImage.width = handWidth;
        lpHandImage.height = handHeight;
        // Constraining all four sides to bgView centres the photo in it, which leaves an even
        // dp6Offset border.
        lpHandImage.topToTop = bgView.getId();
        lpHandImage.leftToLeft = bgView.getId();
        lpHandImage.rightToRight = bgView.getId();
        lpHandImage.bottomToBottom = bgView.getId();
        handImage.setLayoutParams(lpHandImage);

        //手指点的位置
        handPointView = new HandPointView(getContext(), (byte) 0);
        handPointView.setHandLayout(this);
        handPointView.setCanSetTag(false);
        addView(handPointView);
        LayoutParams lpHandPoint = (LayoutParams) handPointView.getLayoutParams();
        lpHandPoint.width = 0;
        lpHandPoint.height = 0;
        lpHandPoint.topToTop = handImage.getId();
        lpHandPoint.bottomToBottom = handImage.getId();
        lpHandPoint.leftToLeft = handImage.getId();
        lpHandPoint.rightToRight = handImage.getId();
        handPointView.setLayoutParams(lpHandPoint);

        //四个手指
        indexFingerTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        middleFingerTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        ringFingerTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        littleFingerTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        //i/m/r/l
        indexFingerTag.setFingerTagContent(R.string.lf);
        middleFingerTag.setFingerTagContent(R.string.lh);
        ringFingerTag.setFingerTagContent(R.string.lj);
        littleFingerTag.setFingerTagContent(R.string.lg);
        //设置direction
        indexFingerTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_INDEX :
                PalmHandPart.RIGHT_INDEX);
        middleFingerTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_MIDDLE :
                PalmHandPart.RIGHT_MIDDLE);
        ringFingerTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_RING :
                PalmHandPart.RIGHT_RING);
        littleFingerTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_LITTLE :
                PalmHandPart.RIGHT_LITTLE);
        //add to layout
        addView(indexFingerTag);
        addView(middleFingerTag);
        addView(ringFingerTag);
        addView(littleFingerTag);

        //掌纹tag
        lifeLineTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        blLineTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        wlLineTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        alLineTag = (HandTagLayout) View.inflate(getContext(), R.layout.dm, null);
        // Each palm-line tag gets its own drawable, text and colour; the finger tags above take
        // only a text.
        lifeLineTag.setTagStyle(R.drawable.cu, R.string.ip, R.color.cb);
        alLineTag.setTagStyle(R.drawable.cw, R.string.id, R.color.z);
        blLineTag.setTagStyle(R.drawable.cq, R.string.hr, R.color.a4);
        wlLineTag.setTagStyle(R.drawable.ct, R.string.i3, R.color.fe);
        //设置direction
        lifeLineTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_LL :
                PalmHandPart.RIGHT_LL);
        alLineTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_AL :
                PalmHandPart.RIGHT_AL);
        blLineTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_BL :
                PalmHandPart.RIGHT_BL);
        wlLineTag.setupLineView(handAiInfo.isLeft() ?
                PalmHandPart.LEFT_WL :
                PalmHandPart.RIGHT_WL);
        //add to layout
        addView(lifeLineTag);
        addView(alLineTag);
        addView(blLineTag);
        addView(wlLineTag);

        //初始化anim
        animContainer = (FrameLayout) View.inflate(getContext(), R.layout.fd, null);
        fingerAnimLayout = animContainer.findViewById(R.id.finger_anim_layout);
        palmLineAnimLayout = animContainer.findViewById(R.id.palm_line_anim_layout);
        generatingAnimLayout = animContainer.findViewById(R.id.generating_layout);
        successAnimLayout = animContainer.findViewById(R.id.success_layout);
        fingerAnimLayout.setLoading(R.string.fn);
        palmLineAnimLayout.setLoading(R.string.fo);
        generatingAnimLayout.setLoading(R.string.k_);
        successAnimLayout.setLoading(R.string.k9);


        fingerAnimLayout.setVisibility(INVISIBLE);
        palmLineAnimLayout.setVisibility(INVISIBLE);
        generatingAnimLayout.setVisibility(INVISIBLE);
        successAnimLayout.setVisibility(INVISIBLE);

        addView(animContainer);
        LayoutParams lpAnimContainer = (LayoutParams) animContainer.getLayoutParams();
        lpAnimContainer.topToBottom = bgView.getId();
        lpAnimContainer.leftToLeft = bgView.getId();
        lpAnimContainer.rightToRight = bgView.getId();
        animContainer.setLayoutParams(lpAnimContainer);

        // Fixed cache path; caching is switched off so the load reads whatever the file holds
        // now.
        File imageFile = new File(MainApp.getAppContext().getCacheDir(), "hand.jpg");
        // Loads the cached photo as a bitmap straight into handImage. The load result goes to
        // HandLayoutCallback, which holds this layout.
        ImageLoader.with(getContext())
                .load(imageFile)
                .asBitmap()
                .dontAnimate()
                .cacheMode(CacheMode.NONE)
                .listener(new HandLayoutCallback(this))
                .into(handImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured again against this view's own specs after super runs. onLayout
        // reads the tags' measured sizes to place them by hand, because the tags have no
        // constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //measure children
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super first lays out the children by their constraints. The layout() calls below then
        // override the tag positions on every pass.
        super.onLayout(changed, l, t, r, b);
        if (handAiInfo == null) {
            return;
        }
        // handPointView decides when tags may be placed; until it allows it, the tags keep
        // whatever super gave them.
        if (!handPointView.isCanSetTag()) {
            return;
        }
        // Left hand: the index and middle tags end at their point (left = x − width) and are
        // clipped on the left. The ring and little tags start at it and are clipped on the right.
        // A finger tag's bottom sits on the point (top = y − height).
        if (handAiInfo.isLeft()) {
            //食指
            Point indexFingerCenter = handAiInfo.getFingers().getIndex().getCenterPoint();
            // Worked example: centre (600, 800), scale 2, handOffsetX 40, tag 200×60, dp6Offset
            // 18, dp30Margin 90. This gives left 300+40−200 = 140, top 400+18−60+90 = 448, right
            // 340 and bottom 508.
            int indexFingerTagLeft = (int) ((indexFingerCenter.x / scaleX + handOffsetX - indexFingerTag.getMeasuredWidth()));
            int indexFingerTagTop = (int) ((indexFingerCenter.y / scaleY + dp6Offset - indexFingerTag.getMeasuredHeight() + dp30Margin));
            int indexFingerTagRight = (indexFingerTagLeft + indexFingerTag.getMeasuredWidth());
            int indexFingerTagBottom = (indexFingerTagTop + indexFingerTag.getMeasuredHeight());
            indexFingerTag.layout(indexFingerTagLeft, indexFingerTagTop, indexFingerTagRight, indexFingerTagBottom);
            // Only the line view's width is changed here, so the shorter tag shows from the layout
            // pass that setLayoutParams requests.
            fitTagInsideLeft(indexFingerTag);

            //中指
            Point middleFingerCenter = handAiInfo.getFingers().getMiddle().getCenterPoint();
            int middleFingerTagLeft = (int) ((middleFingerCenter.x / scaleX + handOffsetX - middleFingerTag.getMeasuredWidth()));
            int middleFingerTagTop = (int) ((middleFingerCenter.y / scaleY + dp6Offset - middleFingerTag.getMeasuredHeight() + dp30Margin));
            int middleFingerTagRight = (middleFingerTagLeft + middleFingerTag.getMeasuredWidth());
            int middleFingerTagBottom = (middleFingerTagTop + middleFingerTag.getMeasuredHeight());
            middleFingerTag.layout(middleFingerTagLeft, middleFingerTagTop, middleFingerTagRight, middleFingerTagBottom);
            fitTagInsideLeft(middleFingerTag);
            //无名指
            Point ringFingerCenter = handAiInfo.getFingers().getRing().getCenterPoint();
            int ringFingerTagLeft = (int) ((ringFingerCenter.x / scaleX + handOffsetX));
            int ringFingerTagTop = (int) ((ringFingerCenter.y / scaleY + dp6Offset + dp30Margin - ringFingerTag.getMeasuredHeight()));
            int ringFingerTagRight = (ringFingerTagLeft + ringFingerTag.getMeasuredWidth());
            int ringFingerTagBottom = (ringFingerTagTop + ringFingerTag.getMeasuredHeight());
            ringFingerTag.layout(ringFingerTagLeft, ringFingerTagTop, ringFingerTagRight, ringFingerTagBottom);
            fitTagInsideRight(ringFingerTag);
            //小指
            Point littleFingerCenter = handAiInfo.getFingers().getLittle().getCenterPoint();
            int littleFingerTagLeft = (int) ((littleFingerCenter.x / scaleX + handOffsetX));
            int littleFingerTagTop = (int) ((littleFingerCenter.y / scaleY + dp6Offset + dp30Margin - littleFingerTag.getMeasuredHeight()));
            int littleFingerTagRight = (littleFingerTagLeft + littleFingerTag.getMeasuredWidth());
            int littleFingerTagBottom = (littleFingerTagTop + littleFingerTag.getMeasuredHeight());
            littleFingerTag.layout(littleFingerTagLeft, littleFingerTagTop, littleFingerTagRight, littleFingerTagBottom);
            fitTagInsideRight(littleFingerTag);
            //生命线
            if (handAiInfo.getLines().getLL() != null) {
                List<Point> lifeLinePoints = new ArrayList<>(handAiInfo.getLines().getLL().getPointList());
                // Reverses a copy of the point list, so the indexes below count from the opposite
                // end to those in the right-hand branch.
                Collections.reverse(lifeLinePoints);
                // Integer division picks a point one-eighth of the way along the reversed list.
                // With 40 points that is reversed index 5, which is original index 34.
                Point lifeLinePoint = lifeLinePoints.get(lifeLinePoints.size() / 8);
                int lifeLineTagLeft = (int) ((lifeLinePoint.x / scaleX + handOffsetX - lifeLineTag.getMeasuredWidth()));
                int lifeLineTagTop = (int) ((lifeLinePoint.y / scaleY + dp6Offset - lifeLineTag.getMeasuredHeight() + dp30Margin));
                int lifeLineTagRight = (lifeLineTagLeft + lifeLineTag.getMeasuredWidth());
                int lifeLineTagBottom = (lifeLineTagTop + lifeLineTag.getMeasuredHeight());
                lifeLineTag.layout(lifeLineTagLeft, lifeLineTagTop, lifeLineTagRight, lifeLineTagBottom);
                fitTagInsideLeft(lifeLineTag);
            }
            if (handAiInfo.getLines().getBL() != null) {
                List<Point> blLinePoints = new ArrayList<>(handAiInfo.getLines().getBL().getPointList());
                Collections.reverse(blLinePoints);
                // The middle point. The bl tag is given no height offset, so it hangs below the
                // point and ends at it on the left.
                Point blLinePoint = blLinePoints.get(blLinePoints.size() / 2);
                int blLineTagLeft = (int) ((blLinePoint.x / scaleX + handOffsetX - blLineTag.getMeasuredWidth()));
                int blLineTagTop = (int) ((blLinePoint.y / scaleY + dp6Offset + dp30Margin));
                int blLineTagRight = (blLineTagLeft + blLineTag.getMeasuredWidth());
                int blLineTagBottom = (blLineTagTop + blLineTag.getMeasuredHeight());
                blLineTag.layout(blLineTagLeft, blLineTagTop, blLineTagRight, blLineTagBottom);
                fitTagInsideLeft(blLineTag);
            }
            if (handAiInfo.getLines().getAL() != null) {
                List<Point> alLinePoints = new ArrayList<>(handAiInfo.getLines().getAL().getPointList());
                Collections.reverse(alLinePoints);
                // Index 0 of the reversed list is the original last point.
                Point alLinePoint = alLinePoints.get(0);
                int alLineTagLeft = (int) ((alLinePoint.x / scaleX + handOffsetX));
                int alLineTagTop = (int) ((alLinePoint.y / scaleY + dp30Margin + dp6Offset - alLineTag.getMeasuredHeight()));
                int alLineTagRight = (alLineTagLeft + alLineTag.getMeasuredWidth());
                int alLineTagBottom = (alLineTagTop + alLineTag.getMeasuredHeight());
                alLineTag.layout(alLineTagLeft, alLineTagTop, alLineTagRight, alLineTagBottom);
                fitTagInsideRight(alLineTag);
            }
            if (handAiInfo.getLines().getWL() != null) {
                List<Point> wlLinePoints = new ArrayList<>(handAiInfo.getLines().getWL().getPointList());
                Collections.reverse(wlLinePoints);
                // The division runs first, so 20 points give 20/7 = 2, then ×6 = 12. Lists with
                // fewer than 7 points always use index 0.
                Point wlLinePoint = wlLinePoints.get(wlLinePoints.size() / 7 * 6);
                Log.e("HandTagLayout", "hand layout wlPoint-->" + wlLinePoint.toString());
                int wlLineTagLeft = (int) ((wlLinePoint.x / scaleX + handOffsetX));
                int wlLineTagTop = (int) ((wlLinePoint.y / scaleY + dp30Margin + dp6Offset));
                int wlLineTagRight = (wlLineTagLeft + wlLineTag.getMeasuredWidth());
                int wlLineTagBottom = (wlLineTagTop + wlLineTag.getMeasuredHeight());
                wlLineTag.layout(wlLineTagLeft, wlLineTagTop, wlLineTagRight, wlLineTagBottom);
                fitTagInsideRight(wlLineTag);
            }
            return;
        } else {
            //小指
            Point littleFingerCenter = handAiInfo.getFingers().getLittle().getCenterPoint();
            int littleFingerTagLeft = (int) ((littleFingerCenter.x / scaleX + handOffsetX - littleFingerTag.getMeasuredWidth()));
            int littleFingerTagTop = (int) ((littleFingerCenter.y / scaleY + dp6Offset - littleFingerTag.getMeasuredHeight() + dp30Margin));
            int littleFingerTagRight = (littleFingerTagLeft + littleFingerTag.getMeasuredWidth());
            int littleFingerTagBottom = (littleFingerTagTop + littleFingerTag.getMeasuredHeight());
            littleFingerTag.layout(littleFingerTagLeft, littleFingerTagTop, littleFingerTagRight, littleFingerTagBottom);
            fitTagInsideLeft(littleFingerTag);

            //无名指
            Point ringFingerCenter = handAiInfo.getFingers().getRing().getCenterPoint();
            int ringFingerTagLeft = (int) ((ringFingerCenter.x / scaleX + handOffsetX - ringFingerTag.getMeasuredWidth()));
            int ringFingerTagTop = (int) ((ringFingerCenter.y / scaleY + dp6Offset - ringFingerTag.getMeasuredHeight() + dp30Margin));
            int ringFingerTagRight = (ringFingerTagLeft + ringFingerTag.getMeasuredWidth());
            int ringFingerTagBottom = (ringFingerTagTop + ringFingerTag.getMeasuredHeight());
            ringFingerTag.layout(ringFingerTagLeft, ringFingerTagTop, ringFingerTagRight, ringFingerTagBottom);
            fitTagInsideLeft(ringFingerTag);

            //中指
            Point middleFingerCenter = handAiInfo.getFingers().getMiddle().getCenterPoint();
            int middleFingerTagLeft = (int) ((middleFingerCenter.x / scaleX + handOffsetX));
            int middleFingerTagTop = (int) ((middleFingerCenter.y / scaleY + dp6Offset + dp30Margin - middleFingerTag.getMeasuredHeight()));
            int middleFingerTagRight = (middleFingerTagLeft + middleFingerTag.getMeasuredWidth());
            int middleFingerTagBottom = (middleFingerTagTop + middleFingerTag.getMeasuredHeight());
            middleFingerTag.layout(middleFingerTagLeft, middleFingerTagTop, middleFingerTagRight, middleFingerTagBottom);
            fitTagInsideRight(middleFingerTag);
            //食指
            Point indexFingerCenter = handAiInfo.getFingers().getIndex().getCenterPoint();
            int indexFingerTagLeft = (int) ((indexFingerCenter.x / scaleX + handOffsetX));
            int indexFingerTagTop = (int) ((indexFingerCenter.y / scaleY + dp6Offset + dp30Margin - indexFingerTag.getMeasuredHeight()));
            int indexFingerTagRight = (indexFingerTagLeft + indexFingerTag.getMeasuredWidth());
            int indexFingerTagBottom = (indexFingerTagTop + indexFingerTag.getMeasuredHeight());
            indexFingerTag.layout(indexFingerTagLeft, indexFingerTagTop, indexFingerTagRight, indexFingerTagBottom);
            fitTagInsideRight(indexFingerTag);
            //生命线
            if (handAiInfo.getLines().getLL() != null) {
                // This branch reads the list in its given order without a copy, so size/8 counts
                // from the start; 40 points pick index 5.
                List<Point> lifeLinePoints = handAiInfo.getLines().getLL().getPointList();
                Point lifeLinePoint = lifeLinePoints.get(lifeLinePoints.size() / 8);
                int lifeLineTagLeft = (int) ((lifeLinePoint.x / scaleX + handOffsetX));
                int lifeLineTagTop = (int) ((lifeLinePoint.y / scaleY + dp30Margin + dp6Offset - lifeLineTag.getMeasuredHeight()));
                int lifeLineTagRight = (lifeLineTagLeft + lifeLineTag.getMeasuredWidth());
                int lifeLineTagBottom = (lifeLineTagTop + lifeLineTag.getMeasuredHeight());
                lifeLineTag.layout(lifeLineTagLeft, lifeLineTagTop, lifeLineTagRight, lifeLineTagBottom);
                fitTagInsideRight(lifeLineTag);
            }
            // As in the left branch, the bl tag's top is the point itself, but here the tag
            // extends to the right.
            if (handAiInfo.getLines().getBL() != null) {
                List<Point> blLinePoints = handAiInfo.getLines().getBL().getPointList();
                Point blLinePoint = blLinePoints.get(blLinePoints.size() / 2);
                int blLineTagLeft = (int) ((blLinePoint.x / scaleX + handOffsetX));
                int blLineTagTop = (int) ((blLinePoint.y / scaleY + dp30Margin + dp6Offset));
                int blLineTagRight = (blLineTagLeft + blLineTag.getMeasuredWidth());
                int blLineTagBottom = (blLineTagTop + blLineTag.getMeasuredHeight());
                blLineTag.layout(blLineTagLeft, blLineTagTop, blLineTagRight, blLineTagBottom);
                fitTagInsideRight(blLineTag);
            }
            if (handAiInfo.getLines().getAL() != null) {
                List<Point> alLinePoints = handAiInfo.getLines().getAL().getPointList();
                // Original first point. The al tag sits up and to the left of it, and so is
                // clipped on the left.
                Point alLinePoint = alLinePoints.get(0);
                int alLineTagLeft = (int) ((alLinePoint.x / scaleX + handOffsetX - alLineTag.getMeasuredWidth()));
                int alLineTagTop = (int) ((alLinePoint.y / scaleY + dp30Margin + dp6Offset - alLineTag.getMeasuredHeight()));
                int alLineTagRight = (alLineTagLeft + alLineTag.getMeasuredWidth());
                int alLineTagBottom = (alLineTagTop + alLineTag.getMeasuredHeight());
                alLineTag.layout(alLineTagLeft, alLineTagTop, alLineTagRight, alLineTagBottom);
                fitTagInsideLeft(alLineTag);
            }
            if (handAiInfo.getLines().getWL() != null) {
                List<Point> wlLinePoints = handAiInfo.getLines().getWL().getPointList();
                // Same index rule as the left branch, size/7*6, applied to the list in its given
                // order.
                Point wlLinePoint = wlLinePoints.get(wlLinePoints.size() / 7 * 6);
                int wlLineTagLeft = (int) ((wlLinePoint.x / scaleX + handOffsetX - wlLineTag.getWidth()));
                int wlLineTagTop = (int) ((wlLinePoint.y / scaleY + dp30Margin + dp6Offset));
                int wlLineTagRight = (wlLineTagLeft + wlLineTag.getMeasuredWidth());
                int wlLineTagBottom = (wlLineTagTop + wlLineTag.getMeasuredHeight());
                wlLineTag.layout(wlLineTagLeft, wlLineTagTop, wlLineTagRight, wlLineTagBottom);
                fitTagInsideLeft(wlLineTag);
            }
        }
    }


    /**
     * Each animate* method starts the line of one tag through attachLineListener. No shown code
     * enforces an order among them.
     */
    public final void animateIndexTag() {
        indexFingerTag.attachLineListener();
    }

    public final void animateMiddleTag() {
        middleFingerTag.attachLineListener();
    }

    public final void animateRingTag() {
        ringFingerTag.attachLineListener();
    }

    public final void animateLittleTag() {
        littleFingerTag.attachLineListener();
    }

    public final void animateLifeLineTag() {
        lifeLineTag.attachLineListener();
    }

    public final void animateAlLineTag() {
        alLineTag.attachLineListener();
    }

    public final void animateWlLineTag() {
        wlLineTag.attachLineListener();
    }

    public final void animateBlLineTag() {
        blLineTag.attachLineListener();
    }


    //tag超出左边界时缩短连线
    private static void fitTagInsideLeft(HandTagLayout tagLayout) {
        if (tagLayout.getLeft() < 0) {
            int needCrop = Math.abs(tagLayout.getLeft());
            HandLineView lineView = tagLayout.findViewById(R.id.tag_line_view);
            LayoutParams layoutParams = ((LayoutParams) lineView.getLayoutParams());
            layoutParams.width -= needCrop + dp5Margin;
            if (layoutParams.width <= 0) {
                layoutParams.width = 1;
            }
            lineView.setLayoutParams(layoutParams);
        }
    }

    //tag超出屏幕右边界时缩短连线
    private static void fitTagInsideRight(HandTagLayout tagLayout) {
        // The bound is the screen width, not this view's width, so the check treats this view's
        // left edge as the screen's left edge. For example, right 1130 on a 1080 screen with
        // dp5Margin 15 cuts the line by 65.
        if (tagLayout.getRight() > screenWidth) {
            int needCrop = tagLayout.getRight() - screenWidth;
            HandLineView lineView = tagLayout.findViewById(R.id.tag_line_view);
            LayoutParams layoutParams = ((LayoutParams) lineView.getLayoutParams());
            layoutParams.width -= needCrop + dp5Margin;
            if (layoutParams.width <= 0) {
                layoutParams.width = 1;
            }
            lineView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each show* method except showSuccessAnim leaves exactly one panel visible.
     */
    public final void showFingerAnim() {
        fingerAnimLayout.setVisibility(VISIBLE);
        palmLineAnimLayout.setVisibility(INVISIBLE);
        generatingAnimLayout.setVisibility(INVISIBLE);
        successAnimLayout.setVisibility(INVISIBLE);
    }

    public final void startFingerAnim() {
        // Fades the finger panel's progress, then after 700 ms posts HandLayoutDelayedStarter with
        // this layout. The no-argument Handler binds to the calling thread's Looper, so this must
        // run on a Looper thread such as the main thread.
        fingerAnimLayout.fadeOutProgress();
        new Handler().postDelayed(new HandLayoutDelayedStarter(this), 500 + 200);
    }


    public final void showPalmLineAnim() {
        fingerAnimLayout.setVisibility(INVISIBLE);
        palmLineAnimLayout.setVisibility(VISIBLE);
        generatingAnimLayout.setVisibility(INVISIBLE);
        successAnimLayout.setVisibility(INVISIBLE);
    }

    public final void startPalmLineAnim() {
        // Same timing as startFingerAnim, but it hands this layout to HandLayoutDelayedRunner.
        palmLineAnimLayout.fadeOutProgress();
        new Handler().postDelayed(new HandLayoutDelayedRunner(this), 500 + 200);
    }


    public final void showGeneratingAnim() {
        fingerAnimLayout.setVisibility(INVISIBLE);
        palmLineAnimLayout.setVisibility(INVISIBLE);
        generatingAnimLayout.setVisibility(VISIBLE);
        successAnimLayout.setVisibility(INVISIBLE);
    }

    /**
     * The success panel's visibility is not set here. The generating panel fades upward and
     * HandLayoutEndListener, holding this layout, gets the end event.
     */
    public final void showSuccessAnim() {
        fingerAnimLayout.setVisibility(INVISIBLE);
        palmLineAnimLayout.setVisibility(INVISIBLE);
        generatingAnimLayout.fadeOutUp(new HandLayoutEndListener(this));
    }

    public final void setResultingDelegate(PalmResultingDelegate resultingDelegate) {
        this.resultingDelegate = resultingDelegate;
    }

    public final void clearResultingDelegate() {
        this.resultingDelegate = null;
    }


    /**
     * Does nothing without a delegate. Otherwise it marks progress "reporting" before any request
     * is sent, even when the context is null and nothing is sent.
     */
    final void getHandResult() {
        if (resultingDelegate == null) {
            return;
        }
        currentProgress = "reporting";
        AppUtils appUtils = new AppUtils("palm");
        Context cxt = getContext();
        String imageName = resultingDelegate.argId;
        // The callback gets this layout and the AppUtils instance. The request body is attached to
        // the callback instead of being passed to requestHandResult.
        RequestCallback<HandResultInfo> callback = new HandResultCallback(this, appUtils);
        if (cxt != null) {
            try {
                JSONObject postBody = new JSONObject();
                // The body has two keys: "basic", built by the helper call from the context and
                // two values from the base library, and "img_id", the delegate's argId.
                postBody.put("basic", com.amazon.utils.OBvUfqP.MMqIfDd(cxt,
                        com.amazon.utils.wOoSAXN.twxjNVS(cxt),
                        "", android.lib.base.MMqIfDd.MMqIfDd().BrTPDEK().MMqIfDd(),
                        android.lib.base.MMqIfDd.MMqIfDd().BrTPDEK().twxjNVS()));
                postBody.put("img_id", imageName);

                callback.setRequestBody(postBody.toString());
                ((PalmApi) ApiClient.create("https://sapi.palm-service.example/shouxiang/prod/v1").getService(cxt))
                        .requestHandResult(callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels requests tied to this context and drops the delegate, so a later getHandResult
        // does nothing until a new delegate is set. The children stay, so a re-attach skips the
        // rebuild.
        super.onDetachedFromWindow();
        final Context context = getContext();
        ApiClient.getInstance()
                .cancelRequests(context);
        resultingDelegate = null;
    }
}

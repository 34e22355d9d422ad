/*
 * Draws a circular progress ring: a background circle, a percentage label in the middle, and
 * either an outlined arc or a filled wedge whose sweep is progress out of max. The public
 * constructors, onDraw, onMeasure and the plainly named getters and setters first log through
 * Logger and consult DexBridge. When the SDK check fails, drawing falls back to the bare View,
 * measuring gives 0 by 0, getters return 0 and setters do nothing. Otherwise the call is bracketed
 * by StartTimeStats start and stop measurements and handed to a matching ...Internal method. Those
 * setters store a field and call postInvalidate, and onDrawInternal reads the fields on the next
 * frame.
 */
package com.nativex.msdk.reward.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nativex.msdk.base.utils.DimensionUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class RoundProgressBar extends View {
    /**
     * Values for the style field. STROKE draws an outlined arc plus the label, and FILL draws a
     * pie wedge with no label.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    /**
     * A single Paint is shared by every drawing step, so each step in onDrawInternal must set the
     * colour, style and width it relies on.
     */
    private Paint paint = new Paint();
    private int circleColor = Color.WHITE;
    private int circleProgressColor = Color.BLACK;
    private int textColor = Color.WHITE;
    /**
     * Size in pixels for the label, filled from 15 sp by the constructor.
     */
    private float textSize;
    /**
     * Ring stroke width in pixels, filled from 8 dp by the constructor. It also shrinks the radius
     * in onDrawInternal.
     */
    private float roundWidth;
    private int max;
    private int progress;
    private boolean showText;
    private int style;

    /**
     * Passes a null AttributeSet to the public two-argument constructor, which passes defStyleAttr
     * 0 to the public three-argument one, which ends in the private four-argument constructor.
     * startExecution runs first because it sits in the argument list.
     */
    private RoundProgressBar(Context context, StartTimeStats startTimeStats) {
        this(startExecution(context,
                "NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;)V",
                "com.nativex|Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;)V"),
                (AttributeSet) null);
    }

    private RoundProgressBar(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        this(startExecution(context,
                "NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                "com.nativex|Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
                attrs, 0);
    }

    /**
     * Last link of every constructor chain. If startMeasureIfSDKEnabled returns false it returns
     * right after super. In that case textSize, roundWidth and max stay 0, showText stays false
     * and style stays 0.
     */
    private RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats startTimeStats) {
        super(context,attrs,defStyleAttr);
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        if (!DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
            return;
        }
        // Paint and Canvas work in pixels, so the scaled-pixel and density-independent sizes are
        // converted once, here.
        textSize = DimensionUtils.sp2px(context,15.0F);
        max=100;
        roundWidth = DimensionUtils.dip2px(context,8.0F);
        showText=true;
        // Style 0 is STROKE, so by default the label is shown and progress is an outlined arc.
        style = 0;
    }

    /**
     * Construction passes through all three public constructors, and each calls stopMeasure as it
     * returns. One new RoundProgressBar(context) therefore issues three stop calls, with the
     * three-argument key first and this one last.
     */
    public RoundProgressBar(Context context) {
        this(context, logAndGetStats("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;)V");
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, logAndGetStats("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, logAndGetStats("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    // Logs and starts the measurement before the delegated constructor runs
    private static Context startExecution(Context context, String message, String measureKey) {
        // Java requires this(...) to be the first statement, so logging that must come before
        // delegation happens inside an argument expression. The context is returned unchanged to
        // fill that argument slot.
        Logger.d(message);
        DexBridge.startMeasureIfSDKEnabled(measureKey);
        return context;
    }

    // Logs and returns the stats instance before the delegated constructor runs
    private static StartTimeStats logAndGetStats(String message) {
        // Same trick as startExecution: the log runs while the StartTimeStats argument for the
        // private constructor is being built.
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    protected void onDrawInternal(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width is used as both the x and y of the centre, so the circle is sized from
        // the width alone. For example, a width of 200 gives a centre of (100, 100).
        int center = getWidth() / 2;
        // The stroke is centred on the radius, so subtracting half its width keeps the outer edge
        // inside the view. Width 200 with an 8 px ring gives radius 96, and the stroke covers 92
        // to 100 from the centre.
        int radius = (int) (center - roundWidth / 2);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);
        Log.e("log", "" + center);
        // Resets the ring thickness before text, so the label is not outlined with an 8 dp stroke.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division avoids integer truncation before scaling. Progress 37 of 100 gives 37,
        // but progress 1 of 300 gives 0.33, which truncates to 0.
        int percent = (int) (((float)progress / (float)max) * 100);
        float textWidth = paint.measureText("" + percent);

        // The label is hidden when showText is false, when the percentage rounds down to 0 as in
        // the 1-of-300 case, and in FILL style.
        if (showText && percent != 0 && style == STROKE) {
            // Shifting x left by half the measured width centres the digits, and adding half the
            // text size to the baseline roughly centres them vertically.
            canvas.drawText("" + percent, center - textWidth / 2, center + textSize / 2, paint);
        }

        // The stroke width has to be restored here because the label step set it to 0.
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        // The bounds match the background circle, so the progress arc lies exactly on top of the
        // ring.
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);
        switch (style) {
            case STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer division: progress 37 and max 100 gives 133 degrees.
                // The arc is skipped while max is 0, and 360 * progress must stay within int range, so
                // progress stays below about 5.9 million. The arc starts at 3 o'clock and runs
                // clockwise.
                if (max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, false, paint);
                break;
            }
            case FILL:{
                // With useCenter true below, the arc closes through the centre and fills as a
                // wedge. Progress 0 is skipped, so an empty bar shows only the ring.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0 && max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);
                break;
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->onDraw(Landroid/graphics/Canvas;)V");
        // When the SDK check fails only View's own drawing runs, so neither the ring nor the label
        // appears.
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->onDraw(Landroid/graphics/Canvas;)V");
        onDrawInternal(canvas);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->onDraw(Landroid/graphics/Canvas;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A disabled SDK collapses the view to 0 by 0, so it takes no space in layout. Otherwise
        // View's default measuring applies, and the layout parameters set the width that the ring
        // is drawn from.
        if (!DexBridge.isSDKEnabled("com.nativex"))
        {
            setMeasuredDimension(0,0);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Synchronized with the other progress and max accessors, so a reader never sees max half-way
     * through a setProgressInternal clamp.
     */
    public synchronized int getMaxInternal() {
        return max;
    }

    /**
     * Zero is accepted here, and drawing then skips the arc. Set max before progress, because progress
     * is clamped only against the max in force when it is set.
     */
    public synchronized void setMaxInternal(int max) {
        // Negative values are rejected with IllegalArgumentException and leave max unchanged.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgressInternal() {
        return progress;
    }

    /**
     * Negative progress throws. Values above max are lowered to max, so with max 100 a call with
     * 150 stores 100.
     */
    public synchronized void setProgressInternal(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate can be called off the UI thread, unlike invalidate, so progress may
            // be pushed from a worker thread.
            postInvalidate();
        }
    }

    /**
     * Returns 0 when the SDK check fails, whatever max actually holds. Otherwise it times and
     * returns getMaxInternal.
     */
    public int getMax() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getMax()I");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getMax()I");
        int result = getMaxInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getMax()I");
        return result;
    }

    /**
     * When the SDK check fails the call is dropped silently, so a later setProgress still clamps
     * against the old max.
     */
    public void setMax(int max) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setMax(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setMax(I)V");
        setMaxInternal(max);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setMax(I)V");
    }

    /**
     * Returns 0 when the SDK check fails, even if progress was stored earlier.
     */
    public int getProgress() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getProgress()I");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getProgress()I");
        int result = getProgressInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getProgress()I");
        return result;
    }

    /**
     * Dropped when the SDK check fails. Otherwise setProgressInternal can still throw for a
     * negative value, and that exception skips the stopMeasure call.
     */
    public void setProgress(int progress) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setProgress(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setProgress(I)V");
        setProgressInternal(progress);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setProgress(I)V");
    }

    /**
     * A disabled SDK yields 0, which as a colour int is fully transparent, not the stored ring
     * colour.
     */
    public int getCricleColor() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleColor()I");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleColor()I");
        int result = getCricleColorInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleColor()I");
        return result;
    }

    /**
     * Reads the field directly, with no logging, SDK check or measurement.
     */
    public int getCricleColorInternal() {
        return circleColor;
    }

    /**
     * Returns 0 when disabled. Otherwise it returns the colour used for the progress arc or wedge.
     */
    public int getCricleProgressColor() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleProgressColor()I");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleProgressColor()I");
        int result = getCricleProgressColorInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getCricleProgressColor()I");
        return result;
    }

    public int getCricleProgressColorInternal() {
        return circleProgressColor;
    }

    /**
     * Returns 0 when disabled. Otherwise it returns the label colour.
     */
    public int getTextColor() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextColor()I");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextColor()I");
        int result = getTextColorInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextColor()I");
        return result;
    }

    public int getTextColorInternal() {
        return textColor;
    }

    /**
     * Returns 0.0 when disabled. Otherwise it returns the label size in pixels.
     */
    public float getTextSize() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextSize()F");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0.0F;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextSize()F");
        float result = getTextSizeInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getTextSize()F");
        return result;
    }

    public float getTextSizeInternal() {
        return textSize;
    }

    /**
     * Returns 0.0 when disabled. Otherwise it returns the ring stroke width in pixels.
     */
    public float getRoundWidth() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->getRoundWidth()F");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0.0F;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->getRoundWidth()F");
        float result = getRoundWidthInternal();
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->getRoundWidth()F");
        return result;
    }

    public float getRoundWidthInternal() {
        return roundWidth;
    }

    /**
     * 设置圆环的颜色
     */
    public void setCricleColor(int cricleColor) {
        // Ignored when the SDK check fails. Otherwise the colour is stored and a redraw is
        // scheduled.
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleColor(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleColor(I)V");
        setCricleColorInternal(cricleColor);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleColor(I)V");
    }

    /**
     * 当前进度圆环的颜色
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        // Ignored when the SDK check fails. The colour applies to both STROKE arcs and FILL
        // wedges.
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleProgressColor(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleProgressColor(I)V");
        setCricleProgressColorInternal(cricleProgressColor);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setCricleProgressColor(I)V");
    }

    /**
     * 设置进度的字体颜色
     */
    public void setTextColor(int textColor) {
        // Ignored when the SDK check fails. The colour only shows in STROKE style, where the label
        // is drawn.
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextColor(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextColor(I)V");
        setTextColorInternal(textColor);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextColor(I)V");
    }

    /**
     * 设置进度的字体大小
     */
    public void setTextSize(float textSize) {
        // Ignored when the SDK check fails. The value is used as pixels, not converted like the
        // constructor's 15 sp default.
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextSize(F)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextSize(F)V");
        setTextSizeInternal(textSize);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setTextSize(F)V");
    }

    /**
     * 设置圆环的宽度
     */
    public void setRoundWidth(float roundWidth) {
        // Ignored when the SDK check fails. The value is used as pixels, not converted from dp.
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/RoundProgressBar;->setRoundWidth(F)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/RoundProgressBar;->setRoundWidth(F)V");
        setRoundWidthInternal(roundWidth);
        instance.stopMeasure("Lcom/nativex/msdk/reward/view/RoundProgressBar;->setRoundWidth(F)V");
    }


    /**
     * Any int is accepted. The next frame paints the background circle in it.
     */
    public void setCricleColorInternal(int cricleColor) {
        this.circleColor = cricleColor;
        postInvalidate();
    }


    /**
     * Any int is accepted. The next frame paints the progress arc or wedge in it.
     */
    public void setCricleProgressColorInternal(int cricleProgressColor)
    {
        this.circleProgressColor = cricleProgressColor;
        postInvalidate();
    }

    /**
     * Any int is accepted. The next frame paints the percentage label in it.
     */
    public void setTextColorInternal(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    /**
     * Stored as given and passed straight to Paint.setTextSize. It also moves the label baseline,
     * which sits half this size below the centre.
     */
    public void setTextSizeInternal(float textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    /**
     * The width also changes the radius. A 200 px wide view with a 20 px ring gives radius 90, so
     * a thicker ring grows inward.
     */
    public void setRoundWidthInternal(float roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

}

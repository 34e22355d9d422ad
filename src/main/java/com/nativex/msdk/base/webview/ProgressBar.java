/*
 * Draws a horizontal bar whose fill advances on its own over time, driven by a redraw loop that
 * reschedules itself rather than by reported values. Each draw measures the time since the
 * previous frame and picks a speed from the state flags set by setProgressState. It then advances
 * progress, capped at maxProgress until the end animation starts, paints tail, head and shimmer,
 * and posts the next invalidate on a main-thread handler. setVisible(true) resets all animation
 * state, and startEndAnimation makes the bar slide right and fade until it hides itself. Most
 * public and overridden methods first check DexBridge.isSDKEnabled and otherwise wrap their work
 * in StartTimeStats start and stop measurement.
 */
package com.nativex.msdk.base.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.nativex.msdk.base.context.SdkContextHolder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ProgressBar extends View implements Themeable {

    /**
     * Bounds used for drawing the track.
     */
    private Rect bounds = new Rect();

    /**
     * The current progress value of the bar
     */
    private float progress;

    /**
     * State flags, each 0 or 1, set by setProgressState and cleared by setVisible(true);
     * getProgressSpeed reads loadingFlag and finishingFlag, and the end animation starts once
     * finishingFlag and endingFlag are both 1.
     */
    private int loadingFlag;
    private int finishingFlag;
    private int endingFlag;

    /**
     * The max progress the bar can reach before the end animation starts.
     */
    private float maxProgress = .95f;

    /**
     * Fraction of the track per second chosen by getProgressSpeed on each draw; it is also reused
     * to move the bar during the end animation.
     */
    private float progressSpeed;

    /**
     * Interval between progress animation frames
     */
    private long frameDelayMillis = 25l;

    /**
     * Delta between animation frames in seconds for smooth animation
     */
    private float frameDeltaSeconds;

    /**
     * Handler for drawing on the main thread and to keep the animation going
     */
    private Handler handler;

    /**
     * Drawables for the head, the tail, the end animation and the highlight of the bar
     */
    private Drawable headDrawable;
    private Drawable tailDrawable;
    private Drawable endAnimationDrawable;
    private Drawable highlightDrawable;

    /**
     * Used for determining the most recent time used to compute the progress draw
     */
    private long lastFrameTime;
    /**
     * Time since the last state change, used to slow the bar down
     */
    private long elapsedMillis;
    /**
     * Once true, progress is no longer capped and the bar slides right by endOffset pixels while
     * fading; only setVisible(true) clears it.
     */
    private boolean endAnimating;
    private float endOffset;

    /**
     * Width of the track in pixels
     */
    private float trackWidth;

    /**
     * Used to help draw a shimmering overlay moving along the track
     */
    private int shimmerX;

    /**
     * Set after the first draw loads the drawables, so the load happens lazily once; onThemeChange
     * only reloads when this is already true.
     */
    private boolean resourcesLoaded = false;

    public ProgressBar(Context context) {
        super(context);
        // The handler is bound to the main looper so the delayed invalidateRunnable always runs on
        // the UI thread, whichever thread builds the view.
        handler = new Handler(Looper.getMainLooper());
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;)V");

        if(DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;)V")) {
            // Clears the will-not-draw flag so the framework does not skip this view's draw pass,
            // which the whole animation depends on.
            setWillNotDraw(false);
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;)V");
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");

        if(DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
            setWillNotDraw(false);
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Selects the faster speed in each branch of getProgressSpeed; it is set true here but nothing
     * in this class sets it back to false.
     */
    private boolean visible;

    /**
     * Resets the progress animation and shows the bar, or hides it
     * @param isVisible
     */
    public void setVisible(boolean isVisible) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setVisible(Z)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->setVisible(Z)V");
        if (isVisible) {
            visible = true;
            // Starting lastFrameTime at now makes the first draw's delta roughly zero, so time
            // spent hidden is not turned into a jump of progress.
            lastFrameTime = System.currentTimeMillis();
            frameDeltaSeconds = 0;
            elapsedMillis = 0;
            endAnimating = false;
            endOffset = 0;
            progress = 0;
            // The track width comes from the last measure; if the view has not been measured yet
            // it is 0 until onSizeChanged updates it.
            trackWidth = getMeasuredWidth();

            paused = false;
            loadingFlag = 0;
            finishingFlag = 0;
            endingFlag = 0;

            if (highlightDrawable != null) {
                // Placing the shimmer one full highlight width left of the origin makes it slide
                // in from off the bar's start.
                shimmerX = -highlightDrawable.getIntrinsicWidth();
            } else {
                shimmerX = 0;
            }

            if (tailDrawable != null) {
                // Alphas are restored to fully opaque because the end animation fades these
                // drawables down to 0.
                tailDrawable.setAlpha(255);
            }
            if (endAnimationDrawable != null) {
                endAnimationDrawable.setAlpha(255);
            }
            if (headDrawable != null) {
                headDrawable.setAlpha(255);
            }

            setVisibility(View.VISIBLE);
            invalidate();
        } else {
            setVisibility(View.INVISIBLE);
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setVisible(Z)V");
    }

    /**
     * Initializes drawables for the progress bar
     */
    public void initResource(boolean refresh) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->initResource(Z)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->initResource(Z)V");
        // Reloads when refresh is requested or when none of the four drawables is loaded yet; if
        // any one is already present and refresh is false, nothing changes.
        if (refresh || (highlightDrawable == null && headDrawable == null && tailDrawable == null && endAnimationDrawable == null)) {
            // Drawables are looked up by name in the package reported by SdkContextHolder, so a
            // host theme that swaps those resources changes the look after a refresh.
            highlightDrawable = getResources().getDrawable(
                    getResources().getIdentifier("nativex_cm_highlight", "drawable", SdkContextHolder.getInstance().getPackageName()));
            if (highlightDrawable != null) {
                // Head and highlight get their intrinsic bounds here, while tail and end-animation
                // bounds are set each frame in draw; onWindowFocusChanged later widens head and
                // highlight to the view's size.
                highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
            }
            headDrawable = getResources().getDrawable(
                    getResources().getIdentifier("nativex_cm_head", "drawable", SdkContextHolder.getInstance().getPackageName()));
            if (headDrawable != null) {
                headDrawable.setBounds(0, 0, headDrawable.getIntrinsicWidth(), headDrawable.getIntrinsicHeight());
            }
            tailDrawable = getResources().getDrawable(
                    getResources().getIdentifier("nativex_cm_tail", "drawable", SdkContextHolder.getInstance().getPackageName()));
            endAnimationDrawable = getResources().getDrawable(
                    getResources().getIdentifier("nativex_cm_end_animation", "drawable", SdkContextHolder.getInstance().getPackageName()));
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->initResource(Z)V");
    }

    @Override
    protected void onSizeChanged(int viewWidth, int viewHeight, int oldViewWidth, int oldViewHeight) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->onSizeChanged(IIII)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.onSizeChanged(viewWidth, viewHeight, oldViewWidth, oldViewHeight);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->onSizeChanged(IIII)V");
        super.onSizeChanged(viewWidth, viewHeight, oldViewWidth, oldViewHeight);

        // trackWidth is the pixel width that progress, endOffset and the shimmer speed are all
        // scaled by, so it must follow every resize.
        trackWidth = getMeasuredWidth();
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->onSizeChanged(IIII)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->onMeasure(II)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // With the SDK disabled the view measures as 0 by 0 and takes up no space in its
            // parent.
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->onMeasure(II)V");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->onMeasure(II)V");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->onLayout(ZIIII)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->onLayout(ZIIII)V");
        super.onLayout(changed, left, top, right, bottom);
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->onLayout(ZIIII)V");
    }

    /**
     * Branch order sets priority: the end animation wins, then a 2000 ms stall drops the speed to
     * 0.05 per second, then finishing, then loading, then the idle default. For example, with
     * visible and loadingFlag 1 the speed is 0.4, so a 25 ms frame adds 0.01 of the track.
     */
    private float getProgressSpeed() {
        float value;

        if (endAnimating) {
            value = (visible ? 1f : .4f);
        } else if (elapsedMillis >= 2000l) {
            value = .05f;
        } else if (finishingFlag == 1) {
            value = (visible ? 1.0f : .4f);
        } else if (loadingFlag == 1) {
            value = (visible ? .4f : .2f);
        } else {
            value = (visible ? .2f : .05f);
        }

        return value;
    }

    @Override
    public void draw(Canvas canvas) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->draw(Landroid/graphics/Canvas;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.draw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/base/webview/ProgressBar;->draw(Landroid/graphics/Canvas;)V");
        // The first draw after construction loads the drawables here, so callers need not call
        // initResource themselves.
        if (!resourcesLoaded) {
            initResource(false);
            resourcesLoaded = true;
        }

        long time = System.currentTimeMillis();
        // While paused the delta is 0, so progress, elapsedMillis, the end offset and the shimmer
        // all freeze, but the loop keeps posting redraws.
        long delta = ((paused) ? (0l) : (time - lastFrameTime));

        // Math.abs keeps the step non-negative even if the wall clock moves backwards between
        // frames.
        frameDeltaSeconds = Math.abs(((float) delta) / 1000f);

        lastFrameTime = time;

        // elapsedMillis is reset only by setVisible(true) and by states 5 and 6, so a long gap
        // between them drops the bar to the slow 0.05 speed.
        elapsedMillis += delta;
        progressSpeed = getProgressSpeed();
        progress += progressSpeed * frameDeltaSeconds;

        // Before the end animation the bar stops at maxProgress, which is 0.95. Once endAnimating
        // is set the cap is lifted and progress keeps growing past 1.
        if (!endAnimating && progress > maxProgress ) {
            progress = maxProgress;
        }

        // bounds.left stays 0, so bounds.width() equals this right edge; for example, progress 0.5
        // on an 800-pixel track gives 400.
        bounds.right = (int)(progress * trackWidth);

        // Schedule the next redraw to keep the animation looping
        handler.removeCallbacksAndMessages(null);
        // Removing pending callbacks first keeps at most one redraw queued, so draws triggered
        // elsewhere do not stack extra loops and speed up the frame rate.
        handler.postDelayed(invalidateRunnable, frameDelayMillis);

        super.draw(canvas);

        int alpha;
        float deltaSeconds = frameDeltaSeconds;

        if (endAnimating) {
            // The finished bar slides right at the current speed while it fades.
            endOffset += progressSpeed * deltaSeconds * trackWidth;
            // Alpha falls linearly to 0 as the offset reaches half the track. With speed 1,
            // trackWidth 1000 and 25 ms frames, the offset grows 25 pixels a frame and alpha is
            // 127 after 10 frames. The bar hides itself after about 20 frames.
            alpha = (int) ((1f - endOffset / (.5f * trackWidth)) * 255f);

            if (alpha < 0) {
                alpha = 0;
            }

            if (endOffset > .5f * trackWidth) {
                // Hiding only changes the visibility; this frame still finishes drawing with alpha
                // clamped at 0.
                setVisible(false);
            }

            if (tailDrawable != null) {
                tailDrawable.setAlpha(alpha);
            }

            if (endAnimationDrawable != null) {
                endAnimationDrawable.setAlpha(alpha);
            }

            if (headDrawable != null) {
                headDrawable.setAlpha(alpha);
            }

            canvas.save();
            // This translation moves every later drawing in this frame, and the matching restore
            // happens at the end of draw.
            canvas.translate(endOffset, 0);
        }

        // Draw the bar
        if (tailDrawable != null && headDrawable != null) {
            float headScale = .05f;
            // The tail stops short of the bar's end by 5 percent of the head's intrinsic width;
            // for a 400-pixel fill and a 200-pixel head, the tail is 390 pixels wide.
            int tailWidth = (int) (bounds.width() - headDrawable.getIntrinsicWidth() * headScale);
            tailDrawable.setBounds(0, 0, tailWidth, tailDrawable.getIntrinsicHeight());
            tailDrawable.draw(canvas);
        }

        if (endAnimating && endAnimationDrawable != null && headDrawable != null) {
            int endAnimationWidth = endAnimationDrawable.getIntrinsicWidth();
            endAnimationDrawable.setBounds(0, 0, endAnimationWidth, endAnimationDrawable.getIntrinsicHeight());
            canvas.save();
            // Shifting left by its own width places the end-animation drawable just before the
            // bar's start, so it trails behind the bar as the whole bar slides right.
            canvas.translate(-endAnimationWidth, 0);
            endAnimationDrawable.draw(canvas);
            canvas.restore();
        }

        // Draw the head
        if (headDrawable != null) {
            canvas.save();
            // After onWindowFocusChanged the head is as wide as the view, so shifting it by fill
            // minus view width puts its right edge at the fill point. For example, an 800-pixel
            // view at 400 pixels of fill shifts it by -400.
            canvas.translate(bounds.width() - getWidth(), 0);
            headDrawable.draw(canvas);
            canvas.restore();
        }

        // Draw the shimmering highlight if progress has reached max progress
        if (!endAnimating && Math.abs(progress - maxProgress) < .00001f && highlightDrawable != null) {
            // The compound assignment truncates to int. On an 800-pixel track a 25 ms frame moves
            // the shimmer 4 pixels, at 0.2 of the track per second.
            shimmerX += deltaSeconds * .2f * trackWidth;

            // When the highlight's right edge reaches the fill end, it restarts fully off the left
            // side of the bar.
            if (shimmerX + highlightDrawable.getIntrinsicWidth() >= bounds.width()) {
                shimmerX = -highlightDrawable.getIntrinsicWidth();
            }

            canvas.save();
            canvas.translate(shimmerX, 0);
            highlightDrawable.draw(canvas);
            canvas.restore();
        }

        if (endAnimating) {
            canvas.restore();
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->draw(Landroid/graphics/Canvas;)V");
    }

    @Override
    public Bitmap getDrawingCache(boolean autoScale) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->getDrawingCache(Z)Landroid/graphics/Bitmap;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // With the SDK disabled, the super call still runs and the result comes from
            // DexBridge.generateEmptyObject; when enabled, no cached bitmap is offered and null is
            // returned.
            super.getDrawingCache(autoScale);
            return (Bitmap) DexBridge.generateEmptyObject("Landroid/graphics/Bitmap;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/base/webview/ProgressBar;->getDrawingCache(Z)Landroid/graphics/Bitmap;");
        Bitmap bitmap = null;
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->getDrawingCache(Z)Landroid/graphics/Bitmap;");
        return bitmap;
    }

    /**
     * Keeps the animation going by triggering a redraw
     */
    Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            // invalidate leads to another draw, which posts this runnable again, so the animation
            // continues for as long as draws keep happening.
            ProgressBar.this.invalidate();
        }
    };

    @Override
    public void onThemeChange() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->onThemeChange()V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->onThemeChange()V");
        // If nothing has been drawn yet there is nothing to reload, because the first draw will
        // load the current drawables anyway.
        if (resourcesLoaded) {
            initResource(true);
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->onThemeChange()V");
    }

    /**
     * Read by draw to force a zero frame delta, which freezes every part of the animation that
     * depends on time.
     */
    private boolean paused = false;
    public void setPaused(boolean paused) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setPaused(Z)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->setPaused(Z)V");
        this.paused = paused;
        if(!paused) {
            // Resetting the frame time on resume keeps the paused interval from being counted as
            // one large delta on the next draw.
            lastFrameTime = System.currentTimeMillis();
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setPaused(Z)V");
    }

    private Themeable.ProgressListener progressListener;

    public void setProgressBarListener(Themeable.ProgressListener progressBarListener) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressBarListener(Lcom/nativex/msdk/base/webview/a$a;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressBarListener(Lcom/nativex/msdk/base/webview/a$a;)V");
        this.progressListener = progressBarListener;
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressBarListener(Lcom/nativex/msdk/base/webview/a$a;)V");
    }

    public void startEndAnimation() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->startEndAnimation()V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->startEndAnimation()V");
        // Calls after the first are ignored, so a running slide is not restarted from offset 0 by
        // repeated state changes.
        if(!endAnimating) {
            endAnimating = true;
            endOffset = 0f;
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->startEndAnimation()V");
    }

    @Override
    public void setVisibility(int visibility) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setVisibility(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.setVisibility(visibility);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->setVisibility(I)V");

        // The view's visibility is always applied through super before any listener checks.
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            if (progressListener != null) {
                Themeable.ProgressListener listener = progressListener;
            }
        } else if (progressListener != null) {
            Themeable.ProgressListener listener = progressListener;
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setVisibility(I)V");
    }

    public void setProgressState(int state) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressState(I)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressState(I)V");
        switch (state) {
            case 5:
                // This state clears the finishing and ending flags and resets the stall timer, so
                // the bar runs at the loading speed again.
                loadingFlag = 1;
                finishingFlag = 0;
                endingFlag = 0;
                elapsedMillis = 0;
                break;
            case 6:
                finishingFlag = 1;
                // The end animation needs both this state and state 8, in either order; state 7
                // starts it directly.
                if (endingFlag == 1) {
                    startEndAnimation();
                }
                elapsedMillis = 0;
                break;
            case 7:
                startEndAnimation();
                break;
            case 8:
                endingFlag = 1;
                if (finishingFlag == 1) {
                    startEndAnimation();
                }
                break;
            default:
                break;
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setProgressState(I)V");
    }

    public float getProgress() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->getProgress()F");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return 0.0F;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->getProgress()F");
        // The value read here can exceed 1 during the end animation, because the cap no longer
        // applies then.
        float currentProgress = this.progress;
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->getProgress()F");
        return currentProgress;
    }

    public void setProgress(float progress, boolean animated) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->setProgress(FZ)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->setProgress(FZ)V");
        // The value passed in is not stored; it only starts the end animation when animated is
        // true and the value is at least 1, since draw drives progress from elapsed time.
        if (animated && progress >= 1f) {
            startEndAnimation();
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->setProgress(FZ)V");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ProgressBar;->onWindowFocusChanged(Z)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.onWindowFocusChanged(hasWindowFocus);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ProgressBar;->onWindowFocusChanged(Z)V");
        super.onWindowFocusChanged(hasWindowFocus);

        if (highlightDrawable != null) {
            // The highlight is widened to 1.5 times its intrinsic width and stretched to the view
            // height, so the shimmer band covers the bar's full height.
            highlightDrawable.setBounds(0, 0, (int)(highlightDrawable.getIntrinsicWidth() * 1.5), getHeight());
        }

        if (headDrawable != null) {
            // These head bounds are what the head translation in draw assumes; initResource(true)
            // resets them to the intrinsic size until focus changes again.
            headDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ProgressBar;->onWindowFocusChanged(Z)V");
    }
}

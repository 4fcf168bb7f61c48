/*
 * Draws a scratch-off cover over the view's own image and lets it be erased by finger strokes or
 * by a scripted stroke. An offscreen bitmap the size of the view holds a vertical gradient with
 * the card picture on top. onDraw paints the image, then that bitmap, then the stroke in progress,
 * using a CLEAR-mode paint that turns erased pixels transparent. Each stroke segment is burned
 * into the offscreen bitmap. After each burn, the transparent share inside the image bounds is
 * measured and reported to a RevealListener. The view starts invisible.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;

public class ScratchImageView extends AppCompatImageView {

    /**
     * Unit for the eraser width: the default setStrokeWidth(6) makes it six of these units wide.
     */
    public static final float dpUnit = DensityUtils.dp(9);

    private Bitmap image;
    /**
     * Offscreen cover layer, rebuilt on each non-zero size change and by setImage. commitStroke
     * does nothing while it is still null.
     */
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;
    private BitmapDrawable cardDrawable;
    private Path circlePath;
    /**
     * Part of the current stroke not yet burned into scratchBitmap. onDraw paints it live so the
     * eraser shows before it is committed.
     */
    private Path strokePath;
    private float lastX;
    private float lastY;
    private Paint bitmapPaint;
    private Paint erasePaint;
    private Paint gradientPaint;

    private RevealListener revealListener;

    private int viewWidth;
    private int viewHeight;

    /**
     * Last measured transparent share of the image area. Once it reaches exactly 1, it is never
     * updated again.
     */
    private float revealRatio;

    private boolean touchEnabled = true;

    public ScratchImageView(@NonNull Context context) {
        super(context);
        setVisibility(INVISIBLE);
        initPaints();
    }

    public ScratchImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        initPaints();
    }

    public ScratchImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(INVISIBLE);
        initPaints();
    }

    public void setStrokeWidth(int strokeWidth) {
        erasePaint.setStrokeWidth(dpUnit * strokeWidth);
    }

    /**
     * Runs from each constructor before any image is set, so the card picture then comes from the
     * default resource. setImage runs it again to build the drawable from the new bitmap, which
     * also replaces the eraser paint and the stroke path.
     */
    private void initPaints() {
        circlePath = new Path();
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setColor(0xFFFF0000);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(6);

        gradientPaint = new Paint();
        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        Bitmap cardBitmap = image != null ? image : BitmapFactory.decodeResource(getResources(), R.mipmap.img_card_default);
        cardDrawable = new BitmapDrawable(getResources(), cardBitmap);

        // Without CLEAR mode the eraser would paint opaque red instead of clearing pixels.
        applyEraseMode();
    }

    public void setImage(Bitmap image) {
        this.image = image;

        // Before the view has a size, the bitmap is only stored and the view stays invisible.
        // onSizeChanged then builds the cover from the drawable that initPaints made earlier.
        if (viewWidth != 0 && viewHeight != 0) {
            setVisibility(VISIBLE);
            initPaints();
            createScratchBitmap(viewWidth, viewHeight);
            invalidate();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its
        // previous cover.
        if (w != 0 && h != 0) {
            createScratchBitmap(w, h);
        }
    }

    private void createScratchBitmap(int w, int h) {
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        Rect bounds = new Rect(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
        cardDrawable.setBounds(bounds);

        int startColor = ContextCompat.getColor(getContext(), R.color.scratch_start_gradient);
        int endColor = ContextCompat.getColor(getContext(), R.color.scratch_end_gradient);
        // The gradient runs top to bottom over the view's height. The card drawable is drawn over
        // it, so the gradient shows only where the card picture is transparent.
        Shader gradientShader = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradientShader);

        // Draw background color.
        scratchCanvas.drawRect(bounds, gradientPaint);
        cardDrawable.draw(scratchCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layer order: super.onDraw paints the image underneath, the cover goes on top, then the
        // uncommitted stroke is drawn with the clearing paint.
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, erasePaint);
    }

    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Plays an automatic scratch over two seconds with touch disabled. The stroke starts at 20% of
     * the width and 30% of the height, then zigzags through (80%, 30%), (40%, 60%) and (60%,
     * 100%). Afterwards imageIV and this view fade out, and all three views are set to GONE.
     */
    public void startRevealAnimation(ImageView imageIV, View view) {
        touchEnabled = false;
        int width = getWidth();
        int height = getHeight();
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(
                (int) (width * 0.2f),
                (int) (width * 0.8f),
                (int) (width * 0.4f),
                (int) (width * 0.6f));

        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(
                (int) (height * 0.3f),
                (int) (height * 0.3f),
                (int) (height * 0.6f),
                height);

        valueAnimatorX.setDuration(2000);
        valueAnimatorY.setDuration(2000);

        startStroke((int) (width * 0.2f), (int) (height * 0.3f));
        invalidate();
        // Only the X animator listens for updates; it also reads the Y animator's value. This
        // stays in step because both have the same duration and start together.
        valueAnimatorX.addUpdateListener(animation -> {
            float x = (float) valueAnimatorX.getAnimatedValue();
            float y = (float) valueAnimatorY.getAnimatedValue();
            continueStroke(x, y);
            invalidate();
        });
        valueAnimatorY.start();
        valueAnimatorX.start();
        valueAnimatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageIV.animate().alpha(0f).start();
                animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                        imageIV.setVisibility(GONE);
                        view.setVisibility(GONE);
                    }
                }).start();
            }
        });
    }

    /**
     * Moves under 4 pixels on both axes are ignored. Otherwise the path curves toward the midpoint
     * of the old and new points and is committed. Example: from (10, 10) to (20, 12), it curves to
     * (15, 11), then commitStroke draws the line on to (20, 12).
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            commitStroke();
        }
        circlePath.reset();
        /**
         * 30是橡皮擦的大小
         */
        circlePath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    /**
     * After burning, the path restarts at the last point so the next segment joins on. Each commit
     * also starts a new reveal measurement.
     */
    private void commitStroke() {

        if (scratchCanvas == null) {
            return;
        }
        strokePath.lineTo(lastX, lastY);
        // commit the path to our offscreen
        scratchCanvas.drawPath(strokePath, erasePaint);
        // kill this so we don't double draw
        circlePath.reset();
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);
        calculateRevealRatio();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the listener gone, calculateRevealRatio starts no new measurements, and pending
        // ones find it null and report nothing.
        revealListener = null;
    }

    private void endStroke() {
        commitStroke();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while touch is disabled, so they do not reach views
        // underneath.
        if (!touchEnabled) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    public int getColor() {
        return erasePaint.getColor();
    }

    public Paint getErasePaint() {
        return erasePaint;
    }

    public void applyEraseMode() {
        getErasePaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(@Nullable RevealListener listener) {
        revealListener = listener;
    }

    /**
     * Exact float comparison: a card that is almost but not fully cleared does not count as
     * revealed.
     */
    public boolean isRevealed() {
        return revealRatio == 1;
    }

    /**
     * The first callback crops scratchBitmap to the image bounds and computes its transparent
     * share; the second stores that value. The second callback re-checks isRevealed, so once 1 is
     * stored, later results are dropped and onRevealed does not repeat. onRevealProgress fires
     * only when the value changed.
     */
    private void calculateRevealRatio() {
        if (!isRevealed() && revealListener != null) {
            final int[] imageBounds = getImageBounds();
            final int left = imageBounds[0];
            final int top = imageBounds[1];
            final int width = imageBounds[2] - left;
            final int height = imageBounds[3] - top;
            DelayUtils.subscribe(new NoOpConsumer<String>() {
                @Override
                public void accept(String value) {
                    super.accept(value);
                    // The crop rectangle must lie inside scratchBitmap, or createBitmap throws
                    // IllegalArgumentException.
                    Bitmap onlyBitmap = Bitmap.createBitmap(scratchBitmap, left, top, width, height);
                    final float ratio = com.cooltechworks.utils.BitmapUtils.getTransparentPixelPercent(onlyBitmap);
                    DelayUtils.subscribeWithDisposable(new NoOpConsumer<String>() {
                        @Override
                        public void accept(String value) {
                            super.accept(value);
                            if (!isRevealed()) {
                                float oldRevealRatio = revealRatio;
                                revealRatio = ratio;
                                if (oldRevealRatio != ratio && revealListener != null) {
                                    revealListener.onRevealProgress(ScratchImageView.this, revealRatio);
                                }
                                if (isRevealed() && revealListener != null) {
                                    revealListener.onRevealed(ScratchImageView.this);
                                }
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * Returns horizontal start, vertical start, horizontal end and vertical end, in that order.
     * The local named top holds horizontal positions and left holds vertical ones. The drawable's
     * intrinsic size, or its bounds when that size is unknown, is clamped to the padded content
     * size. FIT_START, FIT_END and CENTER place that area inside the view. Every other scale type,
     * including the ImageView default FIT_CENTER, uses the whole padded content area.
     */
    public int[] getImageBounds() {
        int top = getPaddingLeft();
        int left = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int width = getWidth() - top - right;
        int height = getHeight() - bottom - left;
        int viewCenterX = width / 2;
        int viewCenterY = height / 2;

        Drawable drawable = getDrawable();

        Rect rect = drawable != null ? drawable.getBounds()/*dstRect*/ : new Rect(0, 0, width, height);
        int calcWidth = drawable != null ? drawable.getIntrinsicWidth() : width;
        int calcHeight = drawable != null ? drawable.getIntrinsicHeight() : height;
        if (calcWidth <= 0) {
            calcWidth = rect.right - rect.left;
        }
        if (calcHeight <= 0) {
            calcHeight = rect.bottom - rect.top;
        }
        if (calcHeight > height) {
            calcHeight = height;
        }
        if (calcWidth > width) {
            calcWidth = width;
        }
        ScaleType scaleType = getScaleType();
        switch (scaleType) {
            case FIT_START:
                left = viewCenterY - calcHeight / 2;
                break;
            case FIT_END:
                top = width - right - calcWidth;
                left = viewCenterY - calcHeight / 2;
                break;
            // Example: a 300 by 200 view with no padding and a 100 by 50 drawable gives horizontal
            // start 150 - 50 = 100 and vertical start 100 - 25 = 75. The result is {100, 75, 200,
            // 125}.
            case CENTER:
                top = viewCenterX - calcWidth / 2;
                left = viewCenterY - calcHeight / 2;
                break;
            default:
                calcWidth = width;
                calcHeight = height;
                break;
        }
        return new int[]{top, left, top + calcWidth, left + calcHeight};
    }

    public interface RevealListener {
        void onRevealProgress(ScratchImageView img, float percent);

        void onRevealed(ScratchImageView img);
    }
}

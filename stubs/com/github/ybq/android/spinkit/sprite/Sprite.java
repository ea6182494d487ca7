// Stands in for SpinKit's Sprite: an animatable Drawable driven by the ValueAnimator it creates.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable, Drawable.Callback {
    protected int color = 0xFFFFFFFF;
    protected int alpha = 255;
    protected ValueAnimator animator;
    private int animationDelay;

    public abstract ValueAnimator onCreateAnimation();

    public void setAnimationDelay(int delay) {
        animationDelay = delay;
    }

    @Override
    public void start() {
        if (animator == null) {
            // A null result from onCreateAnimation makes this stub throw at addUpdateListener,
            // unlike SpinKit's Sprite, which then returns without animating.
            animator = onCreateAnimation();
            animator.addUpdateListener(a -> invalidateSelf());
        }
        if (!animator.isStarted()) {
            animator.setStartDelay(animationDelay);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) animator.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}

// Stands in for SpinKit's MultiplePulse: a sprite drawing, in its own bounds, the pulses it creates.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public abstract class MultiplePulse extends Sprite {
    private Sprite[] children;

    public abstract Sprite[] onCreateChild();

    /**
     * This stub's body is empty, so every child keeps its own start delay; SpinKit's MultiplePulse
     * staggers the children's animation delays here.
     */
    public void onChildCreated(Sprite... sprites) {
    }

    private Sprite[] children() {
        if (children == null) {
            children = onCreateChild();
            for (Sprite child : children) child.setCallback(this);
            onChildCreated(children);
        }
        return children;
    }

    // The children animate; the container has no animation of its own.
    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    public void start() {
        for (Sprite child : children()) child.start();
    }

    @Override
    public void stop() {
        for (Sprite child : children()) child.stop();
    }

    @Override
    public boolean isRunning() {
        for (Sprite child : children()) if (child.isRunning()) return true;
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        for (Sprite child : children()) child.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        for (Sprite child : children()) child.draw(canvas);
    }
}

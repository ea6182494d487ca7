// Stands in for SpinKit's Pulse: a circle growing from nothing while it fades out, once a second.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Pulse extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public ValueAnimator onCreateAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    @Override
    public void draw(Canvas canvas) {
        float f = isRunning() ? animator.getAnimatedFraction() : 0f;
        Rect b = getBounds();
        paint.setColor(color);
        paint.setAlpha((int) (alpha * (1f - f)));
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f * f, paint);
    }
}

package com.android.apps.components.indicator.sprite;

import android.animation.ValueAnimator;

import com.github.ybq.android.spinkit.style.Pulse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007",
        d2 = {"Lcom/android/apps/components/indicator/sprite/PulseExtended;",
                "Lcom/github/ybq/android/spinkit/style/Pulse;", "duration", "", "(J)V", "onCreateAnimation",
                "Landroid/animation/ValueAnimator;", "app_release"}, mv = {1, 1, 16})
public final class PulseExtended extends Pulse {

    private final long duration;

    @Override
    public ValueAnimator onCreateAnimation() {
        ValueAnimator animator = super.onCreateAnimation().setDuration(this.duration);
        Intrinsics.checkNotNullExpressionValue(animator, "super.onCreateAnimation().setDuration(duration)");
        return animator;
    }

    public PulseExtended(long duration) {
        this.duration = duration;
    }

    // Bit 0 of mask set means the duration was not given; the default is 1000 ms
    public PulseExtended(long duration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000L : duration);
    }

    public PulseExtended() {
        this(0L, 1, null);
    }

}

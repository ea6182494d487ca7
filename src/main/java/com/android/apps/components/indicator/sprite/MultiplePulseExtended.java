package com.android.apps.components.indicator.sprite;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.MultiplePulse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J!\u0010\u0003\u001a\u00020\u00042\u0012\u0010\u0005\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00070\u0006\"\u00020\u0007H\u0016\u00a2\u0006\u0002\u0010\bJ\u0013\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H\u0016\u00a2\u0006\u0002\u0010\n\u00a8\u0006\u000b",
        d2 = {"Lcom/android/apps/components/indicator/sprite/MultiplePulseExtended;",
                "Lcom/github/ybq/android/spinkit/style/MultiplePulse;", "()V", "onChildCreated", "",
                "sprites", "", "Lcom/github/ybq/android/spinkit/sprite/Sprite;", "([Lcom/github/ybq/android/spinkit/sprite/Sprite;)V",
                "onCreateChild", "()[Lcom/github/ybq/android/spinkit/sprite/Sprite;",
                "app_release"}, mv = {1, 1, 16})
public final class MultiplePulseExtended extends MultiplePulse {

    @Override
    public void onChildCreated(Sprite... sprites) {
        Intrinsics.checkNotNullParameter(sprites, "sprites");
        // Each sprite starts 200 ms after the previous one
        int index = 0;
        for (Sprite sprite : sprites) {
            sprite.setAnimationDelay(200 * (index + 1));
            index++;
        }
    }

    @Override
    public Sprite[] onCreateChild() {
        return new Sprite[]{
                new PulseExtended(),
                new PulseExtended(),
                new PulseExtended(3000L)};
    }

}

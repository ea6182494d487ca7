// Stands in for SpinKit's SpinKitView: an indeterminate ProgressBar animating a sprite, by default
// the app's loading indicator (MultiplePulseExtended).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.android.apps.components.indicator.sprite.MultiplePulseExtended;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminateDrawable(new MultiplePulseExtended());
        setIndeterminate(true);
    }
}

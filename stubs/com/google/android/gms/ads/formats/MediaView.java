// Stands in for Google Mobile Ads' MediaView: a frame holding the ad's image.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    final ImageView image;

    public MediaView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }
}

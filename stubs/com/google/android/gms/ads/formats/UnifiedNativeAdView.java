// Stands in for Google Mobile Ads' UnifiedNativeAdView: the frame holding a native ad's asset views.
// The stand-in's ads are house ads for this app, so the media view shows the app's icon.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        if (mediaView != null) {
            Context context = getContext();
            mediaView.image.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        }
    }
}

// Stands in for Google Mobile Ads' AdLoader (an ad service not rebuilt here): every load hands the
// listener, on the main thread, one house ad for this app itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final Context context;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener == null) return;
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        UnifiedNativeAd ad = new UnifiedNativeAd(name, "Play, download and keep your songs in playlists.", "Open");
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(ad));
    }

    public static final class Builder {
        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, listener);
        }
    }
}

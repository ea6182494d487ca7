/*
 * Builds a settings row that shows a Google Mobile Ads unified native ad inside its item view when
 * an ad is supplied. With a null ad it stays the plain layout_prefs row. Each bind builds a new
 * UnifiedNativeAdView. It fills in the headline, body, media and call-to-action views and then
 * registers the ad with that view.
 */
package com.android.apps.components.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.android.apps.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdPreference(context: Context, private val ad: UnifiedNativeAd?) : Preference(context) {

    init {
        layoutResource = R.layout.layout_prefs
    }

    /**
     * The asset views are set on adView before setNativeAd, so the SDK can track impressions and
     * clicks on them.
     */
    private fun renderAdmob(group: ViewGroup, ad: UnifiedNativeAd) {
        val adView = UnifiedNativeAdView(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_native_ad, adView, false)
        adView.addView(view)
        // A row bound again (scrolled back, list refreshed) drops the ad view of its last bind.
        group.removeAllViews()
        group.addView(adView)

        adView.headlineView = view.findViewById<TextView>(R.id.text_headline).apply {
            text = ad.headline
        }
        adView.bodyView = (view.findViewById<TextView>(R.id.text_body)).apply {
            text = ad.body
        }
        // The MediaView is created in code and placed in the image frame; center-crop fills the
        // frame without distortion.
        val mediaView = MediaView(context).apply {
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        view.findViewById<FrameLayout>(R.id.frame_layout_image_ad).apply {
            addView(mediaView)
        }
        adView.mediaView = mediaView
        adView.callToActionView = (view.findViewById<TextView>(R.id.text_call_to_action)).apply {
            text = ad.callToAction
        }
        adView.setNativeAd(ad)
    }

    /**
     * super runs first so the standard row views are bound. The item view must be a ViewGroup,
     * since the ad is added to it.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        ad?.run {
            renderAdmob(holder.itemView as ViewGroup, this)
        }
    }
}

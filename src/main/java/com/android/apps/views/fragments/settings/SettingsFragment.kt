/*
 * Builds a settings screen that starts with no rows. Once the native ad request for AD_UNIT_NATIVE
 * returns an ad, it adds one AdPreference row showing that ad.
 */
package com.android.apps.views.fragments.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.android.apps.components.settings.AdPreference
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/** The settings screen: its row is the native ad that the ad loader hands back. */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        // The ad arrives later. The context check skips adding the row if the fragment has
        // detached by then.
        AdLoader.Builder(requireContext(), AD_UNIT_NATIVE)
            .forUnifiedNativeAd { ad ->
                context?.let { preferenceScreen.addPreference(AdPreference(it, ad)) }
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        private const val AD_UNIT_NATIVE = "settings_native"
    }
}

package com.android.apps.repository.location

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The device's country: the network's, else the SIM's, else the locale's.
 */
class LocationRepository private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: LocationRepository? = null

        @JvmStatic
        fun getInstance(context: Context): LocationRepository =
                instance ?: synchronized(this) {
                    instance ?: LocationRepository(context.applicationContext).also { instance = it }
                }
    }

    /** The upper-case ISO 3166 country code, "" when nothing tells it. */
    fun getLocation(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOfNotNull(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
                .firstOrNull { it.isNotBlank() }.orEmpty().toUpperCase(Locale.ROOT)
    }
}

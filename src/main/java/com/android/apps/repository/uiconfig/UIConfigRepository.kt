package com.android.apps.repository.uiconfig

import com.android.apps.utils.prefs.Preferences
import com.android.apps.utils.prefs.PreferencesExtensionsKt

/**
 * What the screens and services may offer where, read from the default Preferences on every call.
 * Country lists are comma-separated country codes, compared ignoring case.
 */
class UIConfigRepository private constructor() {

    companion object {
        private const val STREAM_SERVER = "https://stream-server.example/stream/"
        private const val HOME_CHANNEL = "UC-home"

        private val shared by lazy { UIConfigRepository() }

        @JvmStatic
        fun getInstance(): UIConfigRepository = shared
    }

    private fun setting(key: String, default: String): String =
            PreferencesExtensionsKt.get(Preferences.INSTANCE.default, key, default)

    private fun list(key: String) = setting(key, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The stream servers ("stream_server"), the default one when the setting lists none. */
    val streamServers: List<String>
        get() = list("stream_server").ifEmpty { listOf(STREAM_SERVER) }

    /** The first stream server; a song streams from here followed by its id. */
    val streamServer: String
        get() = streamServers.first()

    /** Songs may be downloaded in every country unless "downloadable_countries" lists some. */
    fun isDownloadable(location: String): Boolean =
            list("downloadable_countries").let { it.isEmpty() || it.any { c -> c.equals(location, true) } }

    /** Whether "special_countries" (none by default) lists the country. */
    fun isSpecialCountry(location: String): Boolean =
            list("special_countries").any { it.equals(location, true) }

    /** The channel whose playlists Home lists ("home_channel"). */
    val homeChannel: String
        get() = setting("home_channel", HOME_CHANNEL)
}

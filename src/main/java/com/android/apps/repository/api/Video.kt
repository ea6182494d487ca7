package com.android.apps.repository.api

data class Video(val id: String, val snippet: Snippet, val contentDetails: ContentDetails)

/**
 * The snippet part of a video, playlist, playlist item or search result. resourceId is only sent
 * for playlist items and names the video the item holds.
 */
data class Snippet(
        val title: String,
        val channelTitle: String?,
        val channelId: String?,
        val thumbnails: Map<String, Thumbnail>,
        val resourceId: ResourceId = ResourceId(null)
)

data class Thumbnail(val url: String)

data class ResourceId(val videoId: String?)

data class ContentDetails(val duration: String) {

    /**
     * The ISO-8601 duration (PT1H2M3S, P1DT5M, PT45.5S) in milliseconds; 0 when it does not parse.
     */
    fun periodToMillisecondsDuration(): Int {
        val match = PERIOD.matchEntire(duration) ?: return 0
        val (weeks, days, hours, minutes) = match.destructured
        val seconds = match.groupValues[5].toDoubleOrNull() ?: 0.0
        val wholeSeconds = (((weeks.toLongOrNull() ?: 0) * 7 + (days.toLongOrNull() ?: 0)) * 24 +
                (hours.toLongOrNull() ?: 0)) * 3600 + (minutes.toLongOrNull() ?: 0) * 60
        return (wholeSeconds * 1000 + Math.round(seconds * 1000)).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    private companion object {
        val PERIOD = Regex("P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?")
    }
}

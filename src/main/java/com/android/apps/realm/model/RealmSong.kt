package com.android.apps.realm.model

import com.android.apps.extensions.parseMillisecondToTimeString
import io.realm.RealmObject

open class RealmSong : RealmObject() {
    var id: String = ""
    var title: String = ""
    var subtitle: String = ""
    var channelId: String = ""
    // Milliseconds
    var duration: Int = 0
    var thumbnailUrl: String = ""
    // Empty unless the source gave a download address (Jamendo)
    var downloadUrl: String = ""
    // Empty unless the source gave a stream address (Jamendo)
    var streamUrl: String = ""

    fun parseDurationString(): String = duration.parseMillisecondToTimeString()
}

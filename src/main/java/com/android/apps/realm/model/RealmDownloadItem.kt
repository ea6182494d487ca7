package com.android.apps.realm.model

import com.android.apps.realm.executeInTransaction
import io.realm.RealmObject
import java.io.File

open class RealmDownloadItem : RealmObject() {
    enum class DownloadState { IDLE, DOWNLOADING, SUCCESS, ERROR }

    var id: String = ""
    var song: RealmSong? = null
    // Percent, 0 to 100
    var progress: Float = 0F
    // The stored ordinal of downloadState; queries compare this field.
    var state: Int = DownloadState.IDLE.ordinal
    // The downloaded file, empty until SUCCESS
    var path: String = ""

    val downloadState: DownloadState
        get() = DownloadState.values()[state]

    fun updateState(state: DownloadState) {
        realm.executeInTransaction { this.state = state.ordinal }
    }

    fun updateProgress(progress: Float) {
        realm.executeInTransaction { this.progress = progress }
    }

    fun updatePath(path: String) {
        realm.executeInTransaction { this.path = path }
    }

    // Removes the downloaded file too.
    fun delete() {
        if (path.isNotEmpty()) File(path).delete()
        realm.executeInTransaction { deleteFromRealm() }
    }
}

package com.android.apps.realm.model

// Stored by ordinal in RealmPlaybackState.playbackState; STOP is the default.
enum class PlaybackState { STOP, LOADING, PLAYING, PAUSED }

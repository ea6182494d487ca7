package com.android.apps.realm.model

// Stored by ordinal in RealmPlaybackState.repeatMode; NONE is the default.
enum class RepeatMode { NONE, ONE, ALL }

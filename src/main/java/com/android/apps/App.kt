/*
 * Application entry that initializes Realm and then hands this context to Preferences before any
 * screen runs.
 */
package com.android.apps

import android.app.Application
import com.android.apps.utils.prefs.Preferences
import io.realm.Realm

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        Preferences.INSTANCE.inject(this)
    }
}

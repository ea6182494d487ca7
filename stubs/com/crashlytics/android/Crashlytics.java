// Stands in for Crashlytics (a crash-report service not rebuilt here): logged exceptions go to the
// device log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
    }
}

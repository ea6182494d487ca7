package com.android.apps.extensions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.Normalizer
import java.util.Locale

fun View.gone() {
    visibility = View.GONE
}

// Density-independent pixels to pixels.
val Number.px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    )

// Milliseconds to "m:ss", or "h:mm:ss" from an hour on.
fun Int.parseMillisecondToTimeString(): String {
    val seconds = this / 1000
    val hours = seconds / 3600
    val minutes = seconds / 60 % 60
    val rest = (seconds % 60).toString().padStart(2, '0')
    return if (hours > 0) "$hours:${minutes.toString().padStart(2, '0')}:$rest" else "$minutes:$rest"
}

fun <T> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())

fun Intent.isAction(action: String): Boolean = this.action == action

// Posts the block to the main thread.
fun runOnUIThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}

// Lower-case ASCII letters and digits, every other run of characters one '-', none at the ends.
fun String.toSlug(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{M}+"), "")
        .lowercase(Locale.ROOT)
        .replace(Regex("[^a-z0-9]+"), "-")
        .trim('-')

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes resId: Int) {
    toast(getString(resId))
}

// The positive button runs the block; set before show().
fun AlertDialog.onConfirmed(block: () -> Unit) {
    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.yes)) { _, _ ->
        block()
    }
}

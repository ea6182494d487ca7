package com.android.apps.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

// A yes/no dialog, not shown yet; onConfirmed sets what yes runs.
fun Context.confirm(title: String, message: String): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.yes, null)
        .setNegativeButton(android.R.string.no, null)
        .create()

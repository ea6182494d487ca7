package com.android.apps.content.action

import androidx.annotation.DrawableRes

// One row of an action menu: its icon, label and what a tap runs.
class Action(@DrawableRes val icon: Int, val text: String, val handler: () -> Unit)

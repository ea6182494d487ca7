/*
 * Opens a bottom sheet fully expanded, with the app's bottom sheet theme.
 */
package com.android.apps.views.fragments.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.android.apps.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded instead of peeking.
 */
open class FullScreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.AppBottomSheetDialogFragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With skipCollapsed, dragging down from expanded dismisses the sheet instead of stopping
        // at the peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}

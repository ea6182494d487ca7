/*
 * Shows a song's title, subtitle and lyrics in a fully expanded sheet. show packs them into the
 * fragment's arguments, and onViewCreated reads them back into three text views.
 */
package com.android.apps.views.fragments.child.lyric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.android.apps.R
import com.android.apps.views.fragments.bottomsheet.FullScreenBottomSheetDialogFragment

/**
 * Sheet showing the lyrics of a song, one line of text per lyric line.
 */
class LyricsFragment : FullScreenBottomSheetDialogFragment() {

    companion object {
        private const val PREFIX = "com.android.apps.views.fragments.child.lyric"
        private const val KEY_TITLE = "$PREFIX.KEY_TITLE"
        private const val KEY_SUBTITLE = "$PREFIX.KEY_SUBTITLE"
        private const val KEY_LINES = "$PREFIX.KEY_LINES"

        /**
         * Passing the data as arguments keeps it when the fragment is recreated. The lines are
         * copied into an ArrayList so that bundleOf stores them as a string list that
         * getStringArrayList can read.
         */
        fun show(title: String, subtitle: String, lines: List<String>, fm: FragmentManager) {
            LyricsFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_SUBTITLE to subtitle,
                    KEY_LINES to ArrayList(lines)
                )
            }.show(fm, LyricsFragment::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_lyrics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.text_title).text = args.getString(KEY_TITLE)
        view.findViewById<TextView>(R.id.text_subtitle).text = args.getString(KEY_SUBTITLE)
        // A missing list gives empty text; the lines are joined with newlines, one per text line.
        view.findViewById<TextView>(R.id.text_lyrics).text =
            args.getStringArrayList(KEY_LINES).orEmpty().joinToString("\n")
    }
}

/*
 * A name prompt with two modes, chosen by the id in its arguments: an empty id creates a playlist,
 * any other id renames one. Because the id travels in arguments, it survives the dialog being
 * recreated. Each read or write opens the default Realm just for that step, and use closes it
 * afterwards.
 */
package com.android.apps.views.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.apps.R
import com.android.apps.realm.createPlaylist
import com.android.apps.realm.getPlaylistById
import io.realm.Realm

/**
 * Asks a playlist name: renames the playlist of the given id, or with an empty id creates a new
 * playlist of that name. A blank name changes nothing.
 */
class SetPlaylistNameDialog : DialogFragment() {

    companion object {
        private const val KEY_PLAYLIST_ID = "playlist_id"

        fun show(playlistId: String, fm: FragmentManager) {
            SetPlaylistNameDialog().apply {
                arguments = bundleOf(KEY_PLAYLIST_ID to playlistId)
            }.show(fm, SetPlaylistNameDialog::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing key gives "", which means create mode.
        val playlistId = requireArguments().getString(KEY_PLAYLIST_ID).orEmpty()
        val input = EditText(requireContext()).apply {
            id = R.id.edit_playlist_name
            setHint(R.string.text_playlist_name)
            setSingleLine()
            if (playlistId.isNotEmpty()) {
                // Fills in the current title; an unknown id leaves the box empty.
                Realm.getDefaultInstance().use { realm ->
                    setText(realm.getPlaylistById(playlistId)?.title)
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(if (playlistId.isEmpty()) R.string.text_new_playlist else R.string.text_rename_playlist)
            .setView(input)
            .setPositiveButton(R.string.text_save) { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed first, so "  Mix " is saved as "Mix" and a name of only
                // spaces changes nothing.
                if (name.isNotEmpty()) {
                    // If the playlist has been deleted in the meantime, getPlaylistById returns
                    // null and the rename is skipped.
                    Realm.getDefaultInstance().use { realm ->
                        if (playlistId.isEmpty()) realm.createPlaylist(name)
                        else realm.getPlaylistById(playlistId)?.rename(name)
                    }
                }
            }
            .setNegativeButton(R.string.text_cancel, null)
            .create()
    }
}

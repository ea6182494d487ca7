/*
 * ItemTouchHelper callback that allows vertical drags only, and reports swipe as enabled only when
 * swipe is true. Each step of a drag is forwarded as it happens, while the fields keep the first
 * from-position and the latest to-position. clearView ends the drag, reports the net move when it
 * is non-zero, and resets both fields.
 */
package com.android.apps.components.recyclerview.itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags rows up and down. Every step is reported through [ItemTouchHelperAdapter.onItemMove]; on
 * release the move from the first to the last position is reported once through
 * [ItemTouchHelperAdapter.onEndedMoved].
 */
class SimpleItemTouchCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val swipe: Boolean
) : ItemTouchHelper.Callback() {

    private var startPosition = RecyclerView.NO_POSITION
    private var endPosition = RecyclerView.NO_POSITION

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Up and down are the drag directions, and the swipe directions are 0.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isItemViewSwipeEnabled(): Boolean = swipe

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Only the first step of a drag sets startPosition. For example, dragging 2→3→4 leaves
        // start 2 and end 4, which reaches onEndedMoved as (2, 4).
        if (startPosition == RecyclerView.NO_POSITION) startPosition = from
        endPosition = to
        adapter.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A row dropped back where it started (2→3→2) reports nothing, and a touch with no move
        // leaves startPosition at NO_POSITION.
        if (startPosition != RecyclerView.NO_POSITION && startPosition != endPosition) {
            adapter.onEndedMoved(startPosition, endPosition)
        }
        // Resetting both fields lets the next drag record its own start.
        startPosition = RecyclerView.NO_POSITION
        endPosition = RecyclerView.NO_POSITION
    }
}

package com.android.apps.components.recyclerview.itemtouch

/**
 * Receives the steps of a drag from [SimpleItemTouchCallback]: each swap while the row moves, then
 * the whole move once when the row is dropped.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onEndedMoved(beforePosition: Int, afterPosition: Int)
}

package com.android.apps.components.recyclerview.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore(page) once the last visible row comes within threshold rows of the end of the
 * list, and not again until the list has grown. Page 1 is the first page loaded after the initial one.
 */
abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val threshold: Int = 5
) : RecyclerView.OnScrollListener() {
    private var page = 0
    private var loadedItemCount = 0
    private var waiting = false

    open fun onLoadMore(page: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = layoutManager.itemCount
        if (waiting && itemCount > loadedItemCount) {
            waiting = false
        }
        loadedItemCount = itemCount
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (!waiting && itemCount > 0 && lastVisible + threshold >= itemCount) {
            waiting = true
            onLoadMore(++page)
        }
    }
}

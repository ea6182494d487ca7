/*
 * Drives the search box from a view model scoped to the activity, so its state outlives this
 * screen and the results screen. Typed text goes to suggest(). A submit or a suggestion tap goes
 * to search(), which starts the request and then opens SearchResultsFragment. Both lists follow
 * the view model's LiveData for as long as this view exists.
 */
package com.android.apps.views.fragments.child.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.apps.MainActivity
import com.android.apps.R
import com.android.apps.extensions.DataBindingExtensionsKt
import com.android.apps.components.recyclerview.adapter.SongsAdapter
import com.android.apps.databinding.FragmentSearchBinding
import com.android.apps.databinding.ItemSuggestionBinding
import com.android.apps.views.fragments.BaseFragment

/**
 * The search box: typing shows suggestions; a suggestion tap or a submit searches and opens the
 * results. Otherwise the last results show, or the empty text when there are none.
 */
class SearchFragment : BaseFragment() {
    /**
     * This is the same instance SearchResultsFragment gets, so the results screen shows what this
     * screen searched.
     */
    private val viewModel by activityViewModels<SearchFragmentViewModel>()
    /**
     * Looked up on every access; the !! throws once the view is gone.
     */
    private val binding get() = DataBindingExtensionsKt.getBinding<FragmentSearchBinding>(this)!!
    private val suggestionAdapter = SuggestionAdapter()
    private val resultsAdapter = SongsAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingExtensionsKt.inflateBinding<FragmentSearchBinding>(this, inflater, getLayoutId(), container)

    override fun initialViewComponent() {
        binding.viewModel = viewModel
        binding.searchViewFragmentSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Returning true marks the change as handled here.
                viewModel.suggest(newText)
                return true
            }

            // Returning true keeps SearchView from doing its own submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }
        })
        binding.listSuggestions.adapter = suggestionAdapter
        // Passing true as the second argument submits the query, so a tap goes through
        // onQueryTextSubmit and search() just like a typed submit.
        binding.listSuggestions.setOnItemClickListener { _, _, position, _ ->
            binding.searchViewFragmentSearch.setQuery(suggestionAdapter.getItem(position), true)
        }
        binding.listResults.layoutManager = LinearLayoutManager(context)
        binding.listResults.adapter = resultsAdapter
        // Observing with viewLifecycleOwner stops these observers when the view is destroyed, so a
        // recreated view does not pile up duplicates.
        viewModel.suggestions.observe(viewLifecycleOwner, Observer { suggestionAdapter.submitList(it) })
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { resultsAdapter.submitList(it) })
    }

    private fun search(query: String) {
        // A blank query neither searches nor navigates.
        if (query.isBlank()) return
        // Takes focus off the box before leaving. If the activity is not a MainActivity, the
        // search still runs but this screen stays.
        binding.searchViewFragmentSearch.clearFocus()
        viewModel.search(query)
        (activity as? MainActivity)?.navigate(SearchResultsFragment())
    }

    /** Suggestions in item_suggestion rows. */
    private class SuggestionAdapter : BaseAdapter() {
        private var items: List<String> = emptyList()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun submitList(list: List<String>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): String = items[position]

        /**
         * The id is simply the row position.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the binding of a recycled row when there is one, and inflates a new row
            // otherwise.
            val binding = convertView?.let { DataBindingUtil.getBinding<ItemSuggestionBinding>(it) }
                ?: DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_suggestion, parent, false)
            // The row's icon is drawn from resId as a color: none here.
            binding.resId = 0
            binding.text = items[position]
            binding.executePendingBindings()
            return binding.root
        }
    }
}

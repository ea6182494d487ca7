/*
 * Shows the last query and its results from the view model that SearchFragment filled; it starts
 * no search itself. Tapping the query text or the toolbar's back arrow goes back to the search
 * screen. The list follows searchResults, so a search still under way fills the list when it
 * finishes.
 */
package com.android.apps.views.fragments.child.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.apps.R
import com.android.apps.extensions.DataBindingExtensionsKt
import com.android.apps.components.recyclerview.adapter.SongsAdapter
import com.android.apps.databinding.FragmentSearchResultsBinding
import com.android.apps.views.fragments.BaseFragment

/** The results of the search's last query in song rows; the query box leads back to the search. */
class SearchResultsFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this is the model SearchFragment just used.
     */
    private val viewModel by activityViewModels<SearchFragmentViewModel>()
    private val binding get() = DataBindingExtensionsKt.getBinding<FragmentSearchResultsBinding>(this)!!
    private val resultsAdapter = SongsAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_search_results

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingExtensionsKt.inflateBinding<FragmentSearchResultsBinding>(this, inflater, getLayoutId(), container)

    override fun initialViewComponent() {
        binding.viewModel = viewModel
        // Set once when the view is built and not observed, because the query changes only through
        // a new search on the other screen.
        binding.searchViewFragmentSearchResult.text = viewModel.query
        binding.searchViewFragmentSearchResult.setOnClickListener { activity?.onBackPressed() }
        binding.toolbarFragmentSearchResult.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.listResults.layoutManager = LinearLayoutManager(context)
        binding.listResults.adapter = resultsAdapter
        // The list is tied to the view's lifecycle, the same way the search screen's list is.
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { resultsAdapter.submitList(it) })
    }
}

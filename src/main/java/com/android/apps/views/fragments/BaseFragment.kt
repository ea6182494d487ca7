package com.android.apps.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A screen built from one layout: getLayoutId() is inflated, then, once the view exists,
 * initialViewComponent() sets it up and load() asks for its data.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    // Protected, so that the Java screens below VideoListFragment can override them as protected.
    protected open fun initialViewComponent() {}

    protected open fun load() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViewComponent()
        load()
    }
}

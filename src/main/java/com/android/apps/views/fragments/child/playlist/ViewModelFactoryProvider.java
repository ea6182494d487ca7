/*
 * Each call returns a new VideoListViewModel.Factory built on the ApiRepository singleton. The
 * fragment's lazy delegate uses it to build the view model on first access. It holds no state, so
 * one INSTANCE is enough.
 */
package com.android.apps.views.fragments.child.playlist;

import com.android.apps.repository.api.ApiRepository;

import kotlin.jvm.functions.Function0;

// Builds the factory that creates the video list view model.
final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<VideoListViewModel.Factory> implements Function0<VideoListViewModel.Factory> {
    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    @Override // kotlin.jvm.functions.Function0
    public final VideoListViewModel.Factory invoke() {
        return new VideoListViewModel.Factory(ApiRepository.Companion.getInstance());
    }

    ViewModelFactoryProvider() {
        super(0);
    }
}

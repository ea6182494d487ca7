/*
 * Binds a search screen's views to a SearchFragmentViewModel. The constructor maps the inflated
 * view tree into an array of views. The view model setter and two observed LiveData values, the
 * state and the search results, each set bits in mDirtyFlags. executeBindings takes and clears
 * those bits to decide which views to update. The state drives the visibility calls for the
 * results list, the suggestions list and the inner LinearLayout, while the search results are read
 * only while the state is IDLE, to set the TextView's flag. Every flag update runs under the
 * instance lock.
 */
package com.android.apps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.apps.BR;
import com.android.apps.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three view ids map to slots 5 to 7 of the bindings array; slots 0 to 4 are not in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_loading, 5);
        sViewsWithIds.put(R.id.toolbar_fragment_search, 6);
        sViewsWithIds.put(R.id.search_view_fragment_search, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * These views come from slots 0, 1 and 2 and have no public field; executeBindings passes
     * slots 1 and 2 to the visibility helpers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 slots, which the private constructor
        // casts by index; the size must cover the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves one observable slot per LiveData: 0 for the state
        // and 1 for the search results, the same ids used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ListView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.listResults.setTag(null);
        this.listSuggestions.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which falls inside both input masks tested in executeBindings
        // (0xf and 0xd), so the first pass reads the view model and sets all four visibility
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 on its own already satisfies every
                // input mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.apps.views.fragments.child.search.SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.apps.views.fragments.child.search.SearchFragmentViewModel ViewModel) {
        // The field is written before 0x4 is set, so the next pass reads the new model; 0x4 is in
        // both 0xf and 0xd, so the state registration moves to the new model and every visibility
        // flag is recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any slot other than 0 or 1
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<com.android.apps.content.song.Song>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State> ViewModelState, int fieldId) {
        // Only fieldId 0 marks the state dirty (0x1); returning true lets the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<com.android.apps.content.song.Song>> ViewModelSearchResults, int fieldId) {
        // 0x2 is in 0xf but not in 0xd, so a results change refreshes the TextView flag at the end
        // but skips the three visibleUnless calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSearchResultsNotEmpty = false;
        int ViewModelSearchResultsValueSize = 0;
        java.util.List<com.android.apps.content.song.Song> ViewModelSearchResultsValue = null;
        com.android.apps.views.fragments.child.search.SearchFragmentViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State> ViewModelState = null;
        boolean viewModelStateNotSearching = false;
        boolean viewModelStateNotIdle = false;
        androidx.lifecycle.LiveData<java.util.List<com.android.apps.content.song.Song>> ViewModelSearchResults = null;
        boolean viewModelStateEqualsIdle = false;
        com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State viewModelStateValue = null;
        boolean viewModelStateNotSuggesting = false;
        boolean viewModelStateEqualsIdleSearchResultsEmpty = false;

        // The state is read whenever any input bit is set. A null view model or null LiveData
        // leaves the value null, which differs from every constant, so each "not" flag becomes
        // true and the IDLE test false.
        if ((dirtyFlags & 0xfL) != 0) {



                if (ViewModel != null) {
                    // read viewModel.state
                    ViewModelState = ViewModel.getState();
                }
                // This points slot 0 at the current state LiveData, so later state changes reach
                // onChangeViewModelState.
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = ViewModelState.getValue();
                }


                // 0xd excludes 0x2, so a pass caused only by the search results skips these
                // comparisons.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.state.getValue() != SEARCHING
                        viewModelStateNotSearching = (viewModelStateValue) != (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.SEARCHING);
                        // read viewModel.state.getValue() != SUGGESTING
                        viewModelStateNotSuggesting = (viewModelStateValue) != (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.SUGGESTING);
                        // read viewModel.state.getValue() != IDLE
                        viewModelStateNotIdle = (viewModelStateValue) != (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.IDLE);
                }
                // read viewModel.state.getValue() == IDLE
                viewModelStateEqualsIdle = (viewModelStateValue) == (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.IDLE);


                // This check always passes inside the enclosing block; it records the IDLE outcome
                // as 0x20 or 0x10 so the next block knows whether to read the results.
                if ((dirtyFlags & 0xfL) != 0) {
                    if (viewModelStateEqualsIdle) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // The search results are read and slot 1 registered only when the state is IDLE; otherwise
        // viewModelSearchResultsNotEmpty stays false. Example: IDLE with a null or empty list
        // gives size 0, so the flag is false.
        if ((dirtyFlags & 0x20L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.searchResults
                    ViewModelSearchResults = ViewModel.getSearchResults();
                }
                updateLiveDataRegistration(1, ViewModelSearchResults);


                if (ViewModelSearchResults != null) {
                    // read viewModel.searchResults.getValue()
                    ViewModelSearchResultsValue = ViewModelSearchResults.getValue();
                }


                if ((ViewModelSearchResultsValue) != null) {
                    // read viewModel.searchResults.getValue().size()
                    ViewModelSearchResultsValueSize = ViewModelSearchResultsValue.size();
                }
                // read viewModel.searchResults.getValue().size() > 0
                viewModelSearchResultsNotEmpty = (ViewModelSearchResultsValueSize) > (0);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.state.getValue() == IDLE ? !(viewModel.searchResults.getValue().size() > 0) : false
            viewModelStateEqualsIdleSearchResultsEmpty = viewModelStateEqualsIdle && !viewModelSearchResultsNotEmpty;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Each view receives false only in its own state: the results list when IDLE, the
            // suggestions list when SUGGESTING, and the LinearLayout when SEARCHING.
            com.android.apps.components.binding.BindingKt.visibleUnless(this.listResults, viewModelStateNotIdle);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.listSuggestions, viewModelStateNotSuggesting);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.mboundView1, viewModelStateNotSearching);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            com.android.apps.components.binding.BindingKt.invisibleUntil(this.mboundView2, viewModelStateEqualsIdleSearchResultsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.searchResults
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.state.getValue() != IDLE
        flag 5 (0x20L): viewModel.state.getValue() == IDLE
    flag mapping end*/

}

/*
 * Binds the search results screen to a SearchFragmentViewModel, observing only its state LiveData.
 * Setting the view model or a state change sets a bit in mDirtyFlags. executeBindings takes and
 * clears the bits, reads the state, and passes opposite flags to visibleUnless for the results
 * list and the inner LinearLayout. Bit updates run under the instance lock.
 */
package com.android.apps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.apps.BR;
import com.android.apps.R;

public class FragmentSearchResultsBindingImpl extends FragmentSearchResultsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids map to slots 3 to 5; slots 0 to 2 (the root, the LinearLayout and the results
        // list) are not in this table.
        sViewsWithIds.put(R.id.image_loading, 3);
        sViewsWithIds.put(com.android.apps.R.id.toolbar_fragment_search_result, 4);
        sViewsWithIds.put(com.android.apps.R.id.search_view_fragment_search_result, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSearchResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6 slots covers indices 0 to 5, which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, the only observed value, for the state
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.listResults.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll makes the first pass run even if no view model is ever set; in that case
        // the state value is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside 0x7, the only mask executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // 0x2 is set after the field is written, so the next pass reads the new model and moves
        // slot 0's registration to its state LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other localFieldId returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State>) object, fieldId);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bits set during this pass for the
        // following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.apps.views.fragments.child.search.SearchFragmentViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State> ViewModelState = null;
        boolean viewModelStateEqualsSearching = false;
        com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State viewModelStateValue = null;
        boolean viewModelStateNotSearching = false;

        // Every defined bit is in 0x7, so any pass re-reads the state. A null view model or
        // LiveData leaves the value null, which is not SEARCHING, so notSearching is true and
        // equalsSearching is false.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.state
                    ViewModelState = ViewModel.getState();
                }
                updateLiveDataRegistration(0, ViewModelState);


                if (ViewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = ViewModelState.getValue();
                }


                // read viewModel.state.getValue() != SEARCHING
                viewModelStateNotSearching = (viewModelStateValue) != (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.SEARCHING);
                // read viewModel.state.getValue() == SEARCHING
                viewModelStateEqualsSearching = (viewModelStateValue) == (com.android.apps.views.fragments.child.search.SearchFragmentViewModel.State.SEARCHING);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The two calls always receive opposite values. Example: SEARCHING gives true for the
            // results list and false for the LinearLayout; IDLE or null gives false and true.
            com.android.apps.components.binding.BindingKt.visibleUnless(this.listResults, viewModelStateEqualsSearching);
            com.android.apps.components.binding.BindingKt.visibleUnless(this.mboundView1, viewModelStateNotSearching);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

}

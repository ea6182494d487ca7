// Stands in for the data-binding runtime (androidx.databinding), which no registry serves.
// Written from what the generated *Binding/*BindingImpl classes and the app call.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Base of the generated bindings. A subclass records changed inputs as dirty bits and calls
 * requestRebind; the views are updated later on the main thread by executeBindings, or at once
 * by executePendingBindings. LiveData read by the bindings is observed with the lifecycle owner
 * given to setLifecycleOwner and rebinds when it changes.
 */
public abstract class ViewDataBinding implements Observable {

    /**
     * View tag key holding a root's binding. View.setTag(int, Object) wants a key in an
     * application package (top byte >= 2); this runtime ships no resources, so it uses a key in
     * the app package space whose type byte (0xff) aapt never hands out.
     */
    static final int BINDING_TAG_KEY = 0x7fff0001;

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View mRoot;
    private final LiveDataListener[] mLiveDataListeners;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!isOwnerStopped()) {
                executePendingBindings();
            }
        }
    };
    private boolean mPendingRebind;
    private boolean mExecutingBindings;
    private boolean mRegisteringLiveData;
    private LifecycleOwner mLifecycleOwner;
    private OnStartObserver mOnStartObserver;
    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mPropertyCallbacks;

    /** bindingComponent is only handed on by mapBindings: the bindings here call static adapters. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveDataListeners = new LiveDataListener[localFieldCount];
    }

    /** The outermost view of the layout (the first top-level view of a merge layout). */
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Called when the LiveData registered at localFieldId changes; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Schedules executePendingBindings on the main thread. While the lifecycle owner is not
     * started nothing runs: the dirty bits wait for its ON_START.
     */
    protected void requestRebind() {
        if (isOwnerStopped()) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    private boolean isOwnerStopped() {
        LifecycleOwner owner = mLifecycleOwner;
        return owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Brings the views up to date now, if any input changed since the last bind. */
    public void executePendingBindings() {
        if (mExecutingBindings) {
            // asked from inside executeBindings: run again once this pass is over
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecutingBindings = true;
        try {
            executeBindings();
        } finally {
            mExecutingBindings = false;
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData in the bindings is observed with this owner (not at all while it is null), and
     * bindings held back while it was not started run on its ON_START.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == mLifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartObserver);
        }
        mLifecycleOwner = owner;
        for (LiveDataListener listener : mLiveDataListeners) {
            if (listener != null) {
                listener.observeWith(owner);
            }
        }
        if (owner != null) {
            if (mOnStartObserver == null) {
                mOnStartObserver = new OnStartObserver(this);
            }
            owner.getLifecycle().addObserver(mOnStartObserver);
        }
    }

    /**
     * Makes slot localFieldId observe liveData (or nothing, for null) instead of what it observed
     * before. Returns whether the slot changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener current = mLiveDataListeners[localFieldId];
        if (current != null && current.mLiveData == liveData) {
            return false;
        }
        if (current != null) {
            current.observeWith(null);
            mLiveDataListeners[localFieldId] = null;
        }
        if (liveData == null) {
            return current != null;
        }
        LiveDataListener listener = new LiveDataListener(this, localFieldId, liveData);
        mLiveDataListeners[localFieldId] = listener;
        // executeBindings reads the value right after registering: the first delivery is no change
        mRegisteringLiveData = true;
        try {
            listener.observeWith(mLifecycleOwner);
        } finally {
            mRegisteringLiveData = false;
        }
        return true;
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mRegisteringLiveData) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mPropertyCallbacks == null) {
                mPropertyCallbacks = new CallbackRegistry<>(
                        new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                            @Override
                            public void onNotifyCallback(OnPropertyChangedCallback callback,
                                    Observable sender, int fieldId, Void unused) {
                                callback.onPropertyChanged(sender, fieldId);
                            }
                        });
            }
        }
        mPropertyCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mPropertyCallbacks == null) {
                return;
            }
        }
        mPropertyCallbacks.remove(callback);
    }

    /** Tells the property callbacks that the variable with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mPropertyCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }

    /** Marks root as belonging to this binding (DataBindingUtil.getBinding finds it there). */
    protected void setRootTag(View root) {
        root.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] roots) {
        for (View root : roots) {
            root.setTag(BINDING_TAG_KEY, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Collects the views of a processed layout into an array indexed as the binding reads it: a
     * root tagged "layout/name_N" or a view tagged "binding_N" goes to slot N, a view whose id is
     * in viewsWithIds to the slot given there, an included layout's binding to its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** mapBindings for a merge layout, whose top-level views are all roots. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(text.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : indexOfInclude(included, child.getTag());
            if (k < 0) {
                mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
            } else if (bindings[includes.indexes[index][k]] == null) {
                bindings[includes.indexes[index][k]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
            }
        }
    }

    private static int indexOfInclude(String[] layouts, Object tag) {
        for (int k = 0; k < layouts.length; k++) {
            if ((LAYOUT_TAG_PREFIX + layouts[k] + "_0").equals(tag)) {
                return k;
            }
        }
        return -1;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Layouts included in a bound layout: for binding slot i, their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Observes one LiveData for one slot; holds the binding weakly so it can be collected. */
    private static final class LiveDataListener implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final LiveData<?> mLiveData;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> liveData) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mLiveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observeWith(LifecycleOwner owner) {
            mLiveData.removeObserver(this);
            if (owner != null) {
                ((LiveData<Object>) mLiveData).observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mLiveData.removeObserver(this);
            } else {
                binding.handleFieldChange(mLocalFieldId, mLiveData, 0);
            }
        }
    }

    /** Runs the bindings held back while the lifecycle owner was stopped. */
    private static final class OnStartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartObserver(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding binding = mBinding.get();
            if (event == Lifecycle.Event.ON_START && binding != null) {
                binding.executePendingBindings();
            }
        }
    }
}

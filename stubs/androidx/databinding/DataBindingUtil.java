// Stands in for the data-binding runtime (androidx.databinding), which no registry serves.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Inflates bound layouts and finds the binding of a view. The layout-to-binding table is the
 * app's androidx.databinding.DataBinderMapperImpl, written for its layouts.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = loadMapper();
    private static DataBindingComponent sDefaultComponent;

    private static DataBinderMapper loadMapper() {
        try {
            return (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app has no androidx.databinding.DataBinderMapperImpl", e);
        }
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /**
     * Inflates layoutId and binds it. Attached to parent, the binding covers the views the
     * inflation added there: one root, or the top-level views of a merge layout.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean addsToParent = parent != null && attachToParent;
        int before = addsToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!addsToParent) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - before;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(before), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(before + i);
        }
        return bind(bindingComponent, views, layoutId);
    }

    /** Binds a view inflated from a bound layout, found by its root tag "layout/name_0". */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout root, tag: " + tag);
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding already made for root, or a new one for layoutId (null if not a bound layout). */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots,
            int layoutId) {
        T existing = getBinding(roots[0]);
        if (existing != null) {
            return existing;
        }
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /** The binding of view's layout: view's own or that of the nearest bound ancestor, or null. */
    public static <T extends ViewDataBinding> T findBinding(View view) {
        while (view != null) {
            T binding = getBinding(view);
            if (binding != null) {
                return binding;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }
}

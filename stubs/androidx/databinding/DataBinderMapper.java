// Stands in for the data-binding runtime (androidx.databinding), which no registry serves.
package androidx.databinding;

import android.view.View;

/** Maps a bound layout to the binding class made for it; the app supplies DataBinderMapperImpl. */
public abstract class DataBinderMapper {
    /** The binding for a layout inflated with one root, or null when layoutId is not a bound layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a merge layout whose top-level views are views, or null when not bound. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** The layout id for a root tag such as "layout/item_song_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);
}

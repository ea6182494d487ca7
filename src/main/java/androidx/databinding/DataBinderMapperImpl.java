/*
 * Maps each of the app's bound layouts to the binding class that wraps its inflated views, and
 * maps a root tag back to its layout id. LAYOUTS and NAMES are parallel arrays: index i pairs a
 * layout id with the name used to build the tag "layout/<name>_0" that the root must carry. Both
 * getDataBinder overloads check the tag through checkTag before constructing anything. The
 * single-view overload binds every listed layout except layout_bottom_player_bar, which only the
 * view-array overload binds. getLayoutId walks the same arrays from tag to id.
 */
package androidx.databinding;

import android.view.View;

import com.android.apps.R;
import com.android.apps.databinding.FragmentNowPlayingBindingImpl;
import com.android.apps.databinding.FragmentSearchBindingImpl;
import com.android.apps.databinding.FragmentSearchResultsBindingImpl;
import com.android.apps.databinding.FragmentVideoListBindingImpl;
import com.android.apps.databinding.ItemPlaylistBindingImpl;
import com.android.apps.databinding.ItemPlaylistGridBindingImpl;
import com.android.apps.databinding.ItemQueueSongBindingImpl;
import com.android.apps.databinding.ItemSongBindingImpl;
import com.android.apps.databinding.ItemSuggestionBindingImpl;
import com.android.apps.databinding.LayoutActionMenuBindingImpl;
import com.android.apps.databinding.LayoutBottomPlayerBarBindingImpl;

/**
 * The app's bound layouts and their binding classes. A view is bound only when its root carries
 * the tag "layout/name_0" of the layout asked for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * LAYOUTS and NAMES must keep the same length and order, because checkTag and getLayoutId pair
     * them only by index; reordering one of them would check a root against another layout's tag.
     */
    private static final int[] LAYOUTS = {
        R.layout.fragment_now_playing, R.layout.fragment_search, R.layout.fragment_search_results,
        R.layout.fragment_video_list, R.layout.item_playlist, R.layout.item_playlist_grid,
        R.layout.item_queue_song, R.layout.item_song, R.layout.item_suggestion,
        R.layout.layout_action_menu, R.layout.layout_bottom_player_bar,
    };
    private static final String[] NAMES = {
        "fragment_now_playing", "fragment_search", "fragment_search_results",
        "fragment_video_list", "item_playlist", "item_playlist_grid",
        "item_queue_song", "item_song", "item_suggestion",
        "layout_action_menu", "layout_bottom_player_bar",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The bottom player bar is turned away here before any tag check, so one view of that
        // layout yields null instead of an exception. An id missing from LAYOUTS makes checkTag
        // return false, which also yields null.
        if (layoutId == R.layout.layout_bottom_player_bar || !checkTag(view, layoutId)) {
            return null;
        }
        // There is a case for every entry of LAYOUTS except the bottom player bar, which was
        // already refused above.
        switch (layoutId) {
            case R.layout.fragment_now_playing: return new FragmentNowPlayingBindingImpl(component, view);
            case R.layout.fragment_search: return new FragmentSearchBindingImpl(component, view);
            case R.layout.fragment_search_results: return new FragmentSearchResultsBindingImpl(component, view);
            case R.layout.fragment_video_list: return new FragmentVideoListBindingImpl(component, view);
            case R.layout.item_playlist: return new ItemPlaylistBindingImpl(component, view);
            case R.layout.item_playlist_grid: return new ItemPlaylistGridBindingImpl(component, view);
            case R.layout.item_queue_song: return new ItemQueueSongBindingImpl(component, view);
            case R.layout.item_song: return new ItemSongBindingImpl(component, view);
            case R.layout.item_suggestion: return new ItemSuggestionBindingImpl(component, view);
            case R.layout.layout_action_menu: return new LayoutActionMenuBindingImpl(component, view);
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the bottom player bar is built from several root views, and only the first root's
        // tag is checked. An empty array returns null before views[0] is read.
        if (layoutId != R.layout.layout_bottom_player_bar || views.length == 0 || !checkTag(views[0], layoutId)) {
            return null;
        }
        return new LayoutBottomPlayerBarBindingImpl(component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        // For example, the tag "layout/item_song_0" matches NAMES index 7 and returns
        // R.layout.item_song. A null tag never matches, so it falls through to 0.
        for (int i = 0; i < NAMES.length; i++) {
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    /** False for a layout not listed here; throws when the root is not the one of layoutId. */
    private static boolean checkTag(View root, int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                String expected = "layout/" + NAMES[i] + "_0";
                // getTag may return any object, so a null or non-String tag fails this equals. For
                // a listed layout that throws instead of returning false, so a wrong root is an
                // error rather than a null binding.
                if (!expected.equals(root.getTag())) {
                    throw new IllegalArgumentException("The tag for " + NAMES[i] + " is invalid. Received: " + root.getTag());
                }
                return true;
            }
        }
        return false;
    }
}

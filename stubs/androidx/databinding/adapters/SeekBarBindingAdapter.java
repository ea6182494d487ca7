// Stands in for the data-binding runtime's adapters (androidx.databinding.adapters), which no registry serves.
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    /** Leaves an equal progress alone, so a rebind does not fire the seek bar's change listener. */
    public static void setProgress(SeekBar view, int progress) {
        if (view.getProgress() != progress) {
            view.setProgress(progress);
        }
    }
}

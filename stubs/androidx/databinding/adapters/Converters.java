// Stands in for the data-binding runtime's adapters (androidx.databinding.adapters), which no registry serves.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    /** A colour value (ARGB) bound where a drawable is expected. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}

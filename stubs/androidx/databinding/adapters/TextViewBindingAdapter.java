// Stands in for the data-binding runtime's adapters (androidx.databinding.adapters), which no registry serves.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same, so a rebind keeps selection and spans. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        CharSequence now = text == null ? "" : text;
        boolean same = now instanceof Spanned ? now.equals(old) : TextUtils.equals(now.toString(), old == null ? "" : old.toString());
        if (!same) {
            view.setText(text);
        }
    }
}

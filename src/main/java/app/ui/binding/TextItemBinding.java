/*
 * Wraps the text_item layout, whose root is itself an AppCompatTextView, so the binding has no
 * child fields; inflate builds the layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;

public final class TextItemBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    private TextItemBinding(AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static TextItemBinding bind(View rootView) {
        // A null root throws with the message rootView; a root of another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextItemBinding((AppCompatTextView) rootView);
    }

    public static TextItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the text view itself rather than the parent, so bind
        // can cast it; addView then attaches it only if asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Wraps a layout whose root is itself a Chip, so the binding has no child fields and getRoot
 * returns that Chip. inflate builds R.layout.tag_chip, adds it to parent when asked, and then
 * binds the new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ru.obterel.android.R;

public final class ChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private ChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the chip itself, which bind
        // needs. With attachToRoot true it would return parent instead.
        View root = inflater.inflate(R.layout.tag_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the root to be a Chip; any other view type throws ClassCastException.
        return new ChipBinding((Chip) rootView);
    }
}

/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import ru.tinkoff.decoro.Mask;

/**
 * decoro's text watcher that keeps a field's text formatted by a mask: after each change the
 * field's text is read into the mask and written back as the mask formats it.
 */
public abstract class FormatWatcher implements TextWatcher {

    private boolean selfEdit = false;
    private TextView textView;

    /** The mask, holding what the field shows. */
    public abstract Mask getMask();

    protected abstract Mask createMask();

    /** Installs the watcher on the view and formats its current text. */
    public void installOn(TextView textView) {
        this.textView = textView;
        textView.addTextChangedListener(this);
        CharSequence text = textView.getText();
        if (text != null && text.length() > 0) {
            textView.setText(text);
        }
    }

    public void removeFromTextView() {
        if (textView != null) {
            textView.removeTextChangedListener(this);
            textView = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfEdit || s == null) return;
        Mask mask = getMask();
        mask.insertFront(s);
        String formatted = mask.toString();
        if (!formatted.contentEquals(s)) {
            selfEdit = true;
            s.replace(0, s.length(), formatted);
            selfEdit = false;
        }
    }
}

/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro.watchers;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;

/** decoro's FormatWatcher over one given mask. */
public class MaskFormatWatcher extends FormatWatcher {

    private MaskImpl mask;

    public MaskFormatWatcher(MaskImpl mask) {
        this.mask = mask;
    }

    @Override
    public Mask getMask() {
        return mask;
    }

    public void setMask(MaskImpl mask) {
        this.mask = mask;
    }

    @Override
    protected Mask createMask() {
        return mask;
    }
}

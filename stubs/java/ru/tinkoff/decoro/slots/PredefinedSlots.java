/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro.slots;

/** Ready-made slots of the decoro library: a single digit, and a fixed character. */
public final class PredefinedSlots {

    private PredefinedSlots() {
    }

    public static Slot digit() {
        return new Slot(null, "0123456789");
    }

    public static Slot hardcodedSlot(char value) {
        return new Slot(value, null);
    }
}

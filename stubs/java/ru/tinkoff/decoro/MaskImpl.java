/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;

/**
 * The decoro mask over an array of slots. A terminated mask takes no more characters than it has
 * input slots; its fixed characters are shown only between typed characters, so a
 * separator can be erased with the character before it. With forbidInputWhenFilled, characters typed into a full mask are
 * dropped (a terminated mask drops them anyway).
 */
public class MaskImpl implements Mask {

    private final Slot[] slots;
    private final boolean terminated;
    private final StringBuilder input = new StringBuilder();
    private boolean forbidInputWhenFilled = false;

    public MaskImpl(Slot[] slots, boolean terminated) {
        this.slots = slots.clone();
        this.terminated = terminated;
    }

    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots, true);
    }

    public static MaskImpl createNonTerminated(Slot[] slots) {
        return new MaskImpl(slots, false);
    }

    public void setForbidInputWhenFilled(boolean forbidInputWhenFilled) {
        this.forbidInputWhenFilled = forbidInputWhenFilled;
    }

    public boolean isForbidInputWhenFilled() {
        return forbidInputWhenFilled;
    }

    public boolean isTerminated() {
        return terminated;
    }

    private int inputSlotCount() {
        int count = 0;
        for (Slot slot : slots) {
            if (!slot.hardcoded()) count++;
        }
        return count;
    }

    @Override
    public int insertFront(CharSequence text) {
        input.setLength(0);
        int taken = 0;
        int slotIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            while (slotIndex < slots.length && slots[slotIndex].hardcoded()) {
                if (slots[slotIndex].getValue() == c) break;
                slotIndex++;
            }
            if (slotIndex >= slots.length) {
                if (terminated || forbidInputWhenFilled) break;
                input.append(c);
                taken++;
                continue;
            }
            Slot slot = slots[slotIndex];
            if (slot.hardcoded()) {
                // the typed character is the fixed one itself: step over it
                slotIndex++;
            } else if (slot.canInsertHere(c)) {
                input.append(c);
                taken++;
                slotIndex++;
            }
        }
        return taken;
    }

    @Override
    public String toUnformattedString() {
        // as decoro: the shown value without the slots tagged as decoration (a phone keeps its "+7 (")
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (Slot slot : slots) {
            if (next >= input.length()) break;
            if (!slot.hardcoded()) out.append(input.charAt(next++));
            else if (!slot.hasTag(Slot.TAG_DECORATION)) out.append(slot.getValue().charValue());
        }
        if (!terminated && next < input.length()) out.append(input, next, input.length());
        return out.toString();
    }

    @Override
    public boolean isFilled() {
        return input.length() >= inputSlotCount();
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public void clear() {
        input.setLength(0);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (Slot slot : slots) {
            if (slot.hardcoded()) {
                if (next >= input.length()) break;
                out.append(slot.getValue().charValue());
            } else {
                if (next >= input.length()) break;
                out.append(input.charAt(next++));
            }
        }
        if (!terminated && next < input.length()) {
            out.append(input, next, input.length());
        }
        return out.toString();
    }
}

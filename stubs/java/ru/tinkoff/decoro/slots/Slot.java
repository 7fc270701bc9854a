/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro.slots;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One position of an input mask, as the decoro library has it: either a hard-coded character that
 * the mask inserts by itself, or a place for one typed character that the slot's filter accepts.
 * Tags mark a slot's role; {@link #TAG_DECORATION} marks a separator that may be left out when the
 * value is read undecorated.
 */
public class Slot {

    public static final int TAG_DECORATION = 14779;

    private final Character value;
    private final String acceptedCharacters;
    private final Set<Integer> tags = new HashSet<>();

    /**
     * @param value the fixed character of a hard-coded slot, or null for an input slot
     * @param acceptedCharacters the characters an input slot takes, or null for any character
     */
    public Slot(Character value, String acceptedCharacters) {
        this.value = value;
        this.acceptedCharacters = acceptedCharacters;
    }

    public Slot withTags(Integer... tags) {
        if (tags != null) {
            Collections.addAll(this.tags, tags);
        }
        return this;
    }

    /** The fixed character of a hard-coded slot, or null for an input slot. */
    public Character getValue() {
        return value;
    }

    /** Whether the slot holds a fixed character that the mask inserts by itself. */
    public boolean hardcoded() {
        return value != null;
    }

    /** Whether an input slot takes the character (a hard-coded slot takes none). */
    public boolean canInsertHere(char c) {
        return value == null && (acceptedCharacters == null || acceptedCharacters.indexOf(c) >= 0);
    }

    public boolean hasTag(Integer tag) {
        return tags.contains(tag);
    }
}

/* Stand-in for the decoro input-mask library, which no registry serves here: only the members the app calls. */
package ru.tinkoff.decoro;

/** An input mask of the decoro library: its toString() is the text as the mask formats it. */
public interface Mask {

    /** Replaces the mask's input with the accepted characters of text; returns how many it took. */
    int insertFront(CharSequence text);

    /** The typed characters without the mask's fixed ones. */
    String toUnformattedString();

    /** Whether every input slot is filled. */
    boolean isFilled();

    int getSize();

    void clear();
}

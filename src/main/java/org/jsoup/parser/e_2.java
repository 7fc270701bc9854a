/*
 * An ArrayList of d_2 with a fixed size limit set at construction. g returns a list whose limit is
 * zero, so d always reports false for that list, even when it is empty.
 */
package org.jsoup.parser;

import java.util.ArrayList;

public class e_2 extends ArrayList<ParseError> {

    private final int a;

    e_2(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.a = maxSize;
    }

    public static e_2 g() {
        return new e_2(0, 0);
    }

    // true while fewer entries are held than the size limit allows
    boolean d() {
        return size() < a;
    }
}

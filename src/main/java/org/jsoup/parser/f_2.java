/*
 * Holds two case flags for names. c trims and normalizes a name unless the first flag is set; a
 * trims and normalizes unless the second flag is set, and b applies the second flag to Attributes.
 * d and e expose the flags.
 */
package org.jsoup.parser;

import app.text2.StringNormalizer;

import org.jsoup.nodes.Attributes;

public class f_2 {

    /**
     * Both flags false: every name is normalized after trimming.
     */
    public static final f_2 c = new f_2(false, false);
    /**
     * Both flags true: names are only trimmed.
     */
    public static final f_2 d = new f_2(true, true);
    private final boolean a;
    private final boolean b;

    public f_2(boolean preserveTagCase, boolean preserveAttributeCase) {
        this.a = preserveTagCase;
        this.b = preserveAttributeCase;
    }

    // trims the name and normalizes it unless case is preserved by the second flag
    public String a(String name) {
        name = name.trim();

        if (!b) {
            name = StringNormalizer.normalize(name);
        }

        return name;
    }

    Attributes b(Attributes attributes) {
        // Null passes through unchanged; otherwise the same Attributes object is normalized in
        // place and returned.
        if (attributes != null && !b) {
            attributes.normalize();
        }

        return attributes;
    }

    // trims the name and normalizes it unless case is preserved by the first flag
    public String c(String name) {
        name = name.trim();
        if (!a) {
            name = StringNormalizer.normalize(name);
        }
        return name;
    }

    public boolean d() {
        return b;
    }

    public boolean e() {
        return a;
    }

}

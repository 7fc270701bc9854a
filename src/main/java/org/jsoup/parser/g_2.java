/*
 * b builds a b_2, wraps it in a g_2, and returns what its e yields for a StringReader over html.
 * The constructor takes its f_2 from treeBuilder.b() and starts with a zero-limit e_2.
 */
package org.jsoup.parser;

import java.io.StringReader;

import dom.Document;

public class g_2 {

    private m_2 a;
    private f_2 c;
    private e_2 b;

    public g_2(m_2 treeBuilder) {
        this.a = treeBuilder;
        this.c = treeBuilder.b();
        this.b = e_2.g();
    }

    public static Document b(String html, String baseUri) {
        m_2 treeBuilder = new b_2();
        return treeBuilder.e(new StringReader(html), baseUri, new g_2(treeBuilder));
    }

    public e_2 a() {
        return b;
    }

    public f_2 c() {
        return c;
    }
}

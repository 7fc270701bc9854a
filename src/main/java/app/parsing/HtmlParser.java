/*
 * Turns the given string into a Document by delegating to g_2.b.
 */
package app.parsing;

import org.jsoup.parser.g_2;

import dom.Document;

public class HtmlParser {

    public static Document parse(String rawJs) {
        return g_2.b(rawJs, "");
    }
}

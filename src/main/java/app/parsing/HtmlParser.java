/*
 * Turns the given string into a Document by delegating to g_2.b.
 */
package app.parsing;

import org.jsoup.parser.Parser;

import org.jsoup.nodes.Document;

public class HtmlParser {

    public static Document parse(String rawJs) {
        return Parser.parse(rawJs, "");
    }
}

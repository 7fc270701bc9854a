/*
 * Wraps a list of Translator objects so the list can be passed around as one value.
 */
package app.translators

import translation.Translator

class TranslatorList(val translators: List<Translator>)

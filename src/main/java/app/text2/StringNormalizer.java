/*
 * Lower-cases strings with a fixed English locale, maps null to an empty string, and can also trim
 * the result.
 */
package app.text2;

import java.util.Locale;

public final class StringNormalizer {

  /**
   * Returns lower case variant of the specified string object.
   */
  public static String toLowerCase(String s) {
    return s != null ? s.toLowerCase(Locale.ENGLISH) : "";
  }

  /**
   * Returns lower case and trimmed variant of the specified string object.
   */
  public static String normalize(String s) {
    return toLowerCase(s).trim();
  }

  /**
   * When lowerCaseOnly is true, surrounding whitespace is kept.
   */
  public static String normalize(String value, boolean lowerCaseOnly) {
    return lowerCaseOnly ? toLowerCase(value) : normalize(value);
  }
}

/*
 * Supplies DateParser objects, which PresenterFactory requests eagerly. The factory is a lazily
 * created singleton held in SingletonHolder, and each get() returns a new parser.
 */
package app.mapper;

import dagger.internal.Factory;

public final class DateParserFactory implements Factory<DateParser> {
  @Override
  public DateParser get() {
    return newInstance();
  }

  public static DateParserFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DateParser newInstance() {
    return new DateParser();
  }

  private static final class SingletonHolder {
    private static final DateParserFactory INSTANCE = new DateParserFactory();
  }
}

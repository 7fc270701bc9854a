/*
 * Subclasses implement dispatch to handle each Tag event they receive.
 */
package app.cache.base;

import app.tags.Tag;

// Базовый класс для диспатча эвентов
public abstract class ViewAction {

    public abstract void dispatch(Tag event);

}

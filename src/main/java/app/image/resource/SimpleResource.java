/*
 * Wraps a single value, passed through checkNotNull, as a LoadedResource that always reports size
 * 1 and whose recycle does nothing.
 */
package app.image.resource;

import L0.LoadedResource;

public class SimpleResource<T> implements LoadedResource<T> {
    protected final T value;

    public SimpleResource(T value) {
        this.value = f1.ArgumentChecks.checkNotNull(value);
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    /**
     * The class comes from the value's runtime type and may be a subclass of T; the cast is
     * unchecked.
     */
    @Override
    public Class<T> getValueClass() {
        return (Class<T>) value.getClass();
    }
}

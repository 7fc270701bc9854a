/*
 * Wraps a single value, passed through checkNotNull, as a LoadedResource that always reports size
 * 1 and whose recycle does nothing.
 */
package app.image.resource;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(T value) {
        this.value = com.bumptech.glide.util.Preconditions.checkNotNull(value);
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
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }
}

/*
 * Stores chosen Option values in an ArrayMap and acts as a cache key. get falls back to the
 * option's default when nothing is set, and set overwrites the value and returns this for
 * chaining. updateDigest walks the map by index so each option's updater can add its key bytes and
 * value. Equality and hash come from the map contents.
 */
package app.image;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A map of {@link Option} values that can be used as a {@link Key2}.
 */
public final class Options implements Key2 {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<Option<?>, Object>();

    /**
     * Returns the value set for the given {@link Option}, or the option's default value if none is set.
     *
     * @param option The option key.
     * @param <T>    The type of data the Option accepts.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is used instead of a null check, so an explicitly stored null is returned
        // rather than the default.
        return values.containsKey(option)
                // Only add objects of type T to values so this cast is safe.
                ? (T) values.get(option)
                : option.getValue();
    }

    /**
     * Add all of the options in the given Options object to this object.
     *
     * @param other The other Options to add values from.
     */
    public void putAll(Options other) {
        // Entries from other replace entries here whose Option is equal, meaning the same key
        // string.
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
    }

    /** Replaces any existing value for the given {@link Option}. */
    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            updateOption(option, values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateOption(Option<T> option, Object value, MessageDigest messageDigest) {
        // Unchecked cast back to T, relying on values having been stored against their matching
        // Option.
        option.updateDigest((T) value, messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}

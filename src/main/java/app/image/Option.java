/*
 * A typed, keyed setting whose identity is its key string alone. equals and hashCode use only key,
 * so options sharing a key but differing in default or updater are the same entry in Options.
 * disk, memory and of differ only in their default and updater. Only of can supply an updater that
 * actually changes a cache digest; the others install the no-op one.
 */
package app.image;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * An option identified by a unique key, with a default value.
 *
 * @param <T> The type of data the option accepts.
 */
public final class Option<T> {
    /** Updater that leaves the digest unchanged. */
    private static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    private final String key;
    private final T value;
    private final CacheKeyUpdater<T> updater;
    /**
     * Cached encoding of key, filled on first use; volatile so other threads see the written
     * array. Two threads may both encode at first, each storing an equal array.
     */
    private volatile byte[] keyBytes;

    /**
     * Returns an instance that sets the value to null for the given key without special key digest logic.
     *
     * @param key The unique key
     */
    public static <T> Option<T> disk(String key) {
        // A null default means Options.get returns null for this option until a value is set.
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    /**
     * Returns an instance with the given default value that delegates key digests to the given CacheKeyUpdater.
     *
     * @param key          The unique key.
     * @param defaultValue The default value.
     * @param updater      The CacheKeyUpdater to update the digest with.
     */
    public static <T> Option<T> of(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    /**
     * Returns an instance with the given default value for the given key without special key digest logic.
     *
     * @param key          The unique key.
     * @param defaultValue The default value returned by {@link #getValue()}.
     */
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    // Casting is safe because the empty updater ignores its value.
    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
        this.key = Preconditions.checkNotEmpty(key);
        this.value = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    private byte[] getKeyBytes() {
        // Null until the first updateDigest; later calls reuse the same encoded array.
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key2.CHARSET);
        }
        return keyBytes;
    }

    /** Returns the generic default value provided in the constructor. */
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Option{key='"
                + key
                + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    public void updateDigest(T o, MessageDigest messageDigest) {
        // The value here is whatever Options stored, not the default. With the empty updater the
        // digest is left unchanged whatever the value.
        updater.update(getKeyBytes(), o, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /** Updates a {@link MessageDigest} with an option's key bytes and value. */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}

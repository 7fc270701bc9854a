package app.image;

import resource.Resource;

/** A {@link ResourceDecoder} for resources that also picks a {@link CacheStrategy}. */
public interface ResourceEncoder<T> extends ResourceDecoder<Resource<T>> {
    /**
     * Returns the {@link CacheStrategy} for the given {@link Options}.
     */
    CacheStrategy getEncodeStrategy(Options options);
}

package app.image;

import com.bumptech.glide.load.engine.Resource;

/** A {@link ResourceDecoder} for resources that also picks a {@link CacheStrategy}. */
public interface ResourceEncoder<T> extends ResourceDecoder<Resource<T>> {
    /**
     * Returns the {@link CacheStrategy} for the given {@link Options}.
     */
    CacheStrategy getEncodeStrategy(Options options);
}

/*
 * handles reports whether a source is accepted under the given Options, and decode then turns it
 * into a Resource of the requested width and height. Either may throw IOException.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoderForSource<T, Z> {

    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}

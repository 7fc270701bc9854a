/*
 * A Key2 that maps a resource to one of a target size, so each implementation also feeds the cache
 * digest.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

/** Transforms a resource to the given output size. */
public interface Transformation<T> extends Key2 {

    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}

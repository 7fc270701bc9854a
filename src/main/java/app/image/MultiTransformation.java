/*
 * Chains several transformations into one. transform feeds each step's output to the next and
 * returns the last result. updateDigest lets every step add to the same digest in list order.
 * Equality compares the ordered lists, so the same steps in a different order form a different
 * key.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A {@link Transformation} that applies multiple transformations to a resource in order.
 * Intermediate resources that are neither the input nor the next result are recycled.
 *
 * @param <T> Type of the resource which will be transformed.
 */
public class MultiTransformation<T> implements Transformation<T> {
    private final Collection<? extends Transformation<T>> transformations;

    /**
     * Applies the given {@link Transformation}s in first to last order.
     *
     * @param transformations Transformations to apply; at least one is required.
     */
    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList keeps the caller's order, which both transform and updateDigest depend on.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (Transformation<T> transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                          int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transform : transformations) {
            Resource<T> transformed = transform.transform(context, previous, outWidth, outHeight);
            // Recycles the previous result only when it is an intermediate: never the caller's
            // input, and not when the step returned the same resource. With steps producing B then
            // C, B is recycled after step two unless B equals the input or C. The null check skips
            // steps that returned null.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}

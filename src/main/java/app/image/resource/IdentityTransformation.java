/*
 * Transformation that returns the given resource unchanged and adds nothing to the MessageDigest.
 * One shared instance serves every type T through an unchecked cast, which never fails at runtime
 * because transform only hands back its argument.
 */
package app.image.resource;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import app.image.Transformation;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation();

    private IdentityTransformation() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }
}

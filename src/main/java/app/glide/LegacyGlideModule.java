/*
 * Deprecated contract for Glide modules with the same two hooks as the abstract module classes but
 * no defaults, so an implementer must provide both the builder options and the registry setup.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

    /**
     * Applies options to the Glide builder.
     *
     * @param context The Android application context.
     * @param builder The builder to configure.
     */
    void applyOptions(Context context, GlideBuilder builder);

    /**
     * Registers components in Glide's registry.
     *
     * @param context  The Android application context.
     * @param glide    The glide instance that is being configured.
     * @param registry The registry to modify.
     */
    void registerComponents(Context context, Glide glide, Registry registry);
}

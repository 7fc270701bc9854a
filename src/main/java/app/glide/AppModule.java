/*
 * Base Glide module with no-op options and, from its parent, no-op component registration, so
 * subclasses override only what they need; manifest parsing stays enabled unless overridden.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppModule extends RegistryModule {
    /**
     * Applies options to the Glide builder; does nothing by default.
     *
     * @param context The Android application context.
     * @param builder The builder to configure.
     */
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    /**
     * @return {@code true} by default.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }
}

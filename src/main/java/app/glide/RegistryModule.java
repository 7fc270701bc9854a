package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base module that can register components in Glide's registry.
 */
public abstract class RegistryModule {
    /**
     * Registers components in Glide's registry; does nothing by default.
     *
     * @param context  The Android application context.
     * @param glide    The glide instance that is being configured.
     * @param registry The registry to modify.
     */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}

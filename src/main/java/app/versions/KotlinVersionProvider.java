/*
 * Reports the Kotlin runtime version string, or null when the Kotlin classes are absent at
 * runtime.
 */
package app.versions;

import kotlin.KotlinVersion;

public final class KotlinVersionProvider {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}

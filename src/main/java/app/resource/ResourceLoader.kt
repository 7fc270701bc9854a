/*
 * Opens class path resources as streams with URL caching turned off. It falls back to the system
 * class loader when this class reports none, and a missing resource yields null.
 */
package app.resource

import java.io.InputStream

/**
 * ResourceLoader is a helper class to open class path resources via [InputStream] without using URL connection caches.
 */
public class ResourceLoader {

    /**
     * Opens an [InputStream] for reading the resource at `path`.
     *
     * Do not forget to close your [InputStream] as soon as possible, because they are occupying the resources during reading.
     *
     * @param path Any non-null [String] with resource name/path.
     *
     * @return Requested [InputStream] or null if the class loader cannot find the resource.
     *
     * @throws IOException in case of I/O errors
     */
    public fun openResource(path: String): InputStream? {
        // getClassLoader returns null for classes loaded by the bootstrap loader, and in that case
        // the system loader's lookup is used directly.
        val classLoader = this::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        return classLoader.getResource(path)?.let { url ->
            with(url.openConnection()) {
                // This must be set before getInputStream, because a URLConnection's cache choice
                // can only change before it connects.
                useCaches = false
                getInputStream()
            }
        }
    }

}

/*
 * Names where fetched data came from: local, remote, either disk cache, or memory.
 */
package app.image;

/**
 * The set of possible sources for a data fetch.
 */
public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE,
}

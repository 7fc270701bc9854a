/*
 * Declares an empty generic marker type for key-value map caches.
 */
package app.confine

interface MapCache<K, V>

/*
 * Lists the regions that region-dependent code can choose between.
 */
package app.media

enum class Region {
    RU,
    AE,
}

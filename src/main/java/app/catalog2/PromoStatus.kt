/*
 * Three promo states, parcelled by name, so renaming one breaks stored parcels.
 */
package app.catalog2

enum class PromoStatus { Error, Inactive, Active }

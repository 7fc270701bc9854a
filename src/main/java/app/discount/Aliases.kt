/*
 * The discount models under the names their callers use: a promotion is also known as PromoModel
 * (the mapper's name for it) and a discount's product row as Product.
 */
package app.discount

typealias PromoModel = Promo

typealias Product = ProductModel

package app.model2

/** A personal promo code of the user or of the cart. */
data class PersonalPromocode(val code: String)

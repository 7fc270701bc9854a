/*
 * Plain holder of a taxi offer's display text and integer price.
 */
package app.checkout

class TaxiOffer(val title: String,
                val description: String,
                val buttonLabel: String,
                val taxiPrice: Int
)

/*
 * Converts a price-time response into an entity of price, minutes, minimum amount and delivery
 * parameters, and throws an API error when the response reports failure.
 */
package app.network.repository

import app.api.entity.PriceTimeEntity
import app.network.ApiErrorFactory
import api.response.PriceTimeResponse

internal object PriceTimeMapper : (PriceTimeResponse) -> PriceTimeEntity {
    override fun invoke(res: PriceTimeResponse): PriceTimeEntity {
        if (!res.isSuccess) throw ApiErrorFactory.create(Throwable(res.errorMessage))

        return PriceTimeEntity(res.price, res.minutes, res.minimumAmount, res.deliveryParams)
    }
}

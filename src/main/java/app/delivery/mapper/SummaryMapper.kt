/*
 * Converts nearest pickup-point entities into DeliveryClosestSelf models, one per entity in order,
 * keeping department id and delivery time.
 */
package app.delivery.mapper

import app.api.entity.CartEntity
import app.checkout.DeliveryClosestSelf

class SummaryMapper {
    /**
     * Null input gives an empty list.
     */
    fun toSummaries(entities: List<CartEntity.DeliveryClosestSelfEntity>?): List<DeliveryClosestSelf> {
        val list = mutableListOf<DeliveryClosestSelf>()
        if (entities == null) {
            return list
        }
        for (entity in entities) {
            list += toSummary(entity)
        }
        return list
    }

    private fun toSummary(entity: CartEntity.DeliveryClosestSelfEntity): DeliveryClosestSelf {
        return DeliveryClosestSelf(entity.departmentId, entity.deliveryTime)
    }
}

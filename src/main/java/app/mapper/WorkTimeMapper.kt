/*
 * Converts department entities into Department domain objects. Raw work-time data goes through the
 * injected ItemMapper, while the ready work-time list is copied as is.
 */
package app.mapper

import app.api.entity.DepartmentEntity
import app.model2.Department

class WorkTimeMapper(
    private val workTimeMapper: javax.inject.Provider<ItemMapper>,
) {

    fun mapWorkTimes(entities: List<DepartmentEntity>?): List<Department> {
        // Null input gives an empty list.
        return entities?.map(::mapWorkTime) ?: emptyList()
    }

    /**
     * A missing workTime becomes an empty list and missing isMini or fullWorkDay flags become
     * false; the other flags and both discounts are copied unchanged.
     */
    fun mapWorkTime(entity: DepartmentEntity): Department {
        return Department(
            id = entity.id,
            cityId = entity.index,
            lat = entity.lat,
            lng = entity.lng,
            addressString = entity.address,
            name = entity.name,
            isSelf = entity.isSelfDelivery,
            isSelfCar = entity.isSelfDeliveryAuto,
            isRestaurant = entity.isRestaurant,
            selfDiscount = entity.selfDeliveryDiscount,
            restaurantDiscount = entity.restaurantDiscount,
            workTime = entity.workTime ?: emptyList(),
            workTimeRaw = workTimeMapper.get().mapItems(entity.workTimeRaw),
            isMini = entity.isMini ?: false,
            isFullDay = entity.isFullDay ?: false,
        )
    }
}

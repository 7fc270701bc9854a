/*
 * Converts departments between the API entity and the database model field by field, copying the
 * raw work-time rows into each side's own work-time type. A null raw work-time list stays null in
 * both directions. Going to the database, null isMini and isFullDay become false and cityId is
 * left at 0. A round trip therefore turns those nulls into false.
 */
package app.provider

import app.api.entity.DepartmentEntity
import app.api.entity.WorkTimeEntity
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel
import ru.obterel.android.data.db.tables.department.DepartmentDbModel

/** Maps departments between cities/list and the "restaurants" table. */
class DepartmentMapper {

    /** The city id is not in the entity; the caller sets it on each model. */
    fun toDbModels(entities: List<DepartmentEntity?>): List<DepartmentDbModel> =
        entities.filterNotNull().map(::toDbModel)

    /**
     * Called on its own, this leaves cityId at 0. toDbModels drops null entries before calling it,
     * so [a, null, b] gives two models.
     */
    fun toDbModel(entity: DepartmentEntity): DepartmentDbModel = DepartmentDbModel(
        id = entity.id,
        lat = entity.lat,
        lng = entity.lng,
        address = entity.address,
        name = entity.name,
        isSelfDelivery = entity.isSelfDelivery,
        isSelfDeliveryAuto = entity.isSelfDeliveryAuto,
        isRestaurant = entity.isRestaurant,
        selfDeliveryDiscount = entity.selfDeliveryDiscount,
        restaurantDiscount = entity.restaurantDiscount,
        workTime = entity.workTime,
        workTimeRaw = entity.workTimeRaw?.map { WorkTimeDbModel(it.day, it.isFullDay, it.start, it.end) },
        cityId = 0,
        isMini = entity.isMini ?: false,
        isFullDay = entity.isFullDay ?: false
    )

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    fun toEntityList(models: List<DepartmentDbModel>): List<DepartmentEntity> = models.map(::toEntity)

    fun toEntity(model: DepartmentDbModel): DepartmentEntity = DepartmentEntity(
        id = model.id,
        lat = model.lat,
        lng = model.lng,
        address = model.address,
        name = model.name,
        isSelfDelivery = model.isSelfDelivery,
        isSelfDeliveryAuto = model.isSelfDeliveryAuto,
        isRestaurant = model.isRestaurant,
        selfDeliveryDiscount = model.selfDeliveryDiscount,
        restaurantDiscount = model.restaurantDiscount,
        workTime = model.workTime,
        workTimeRaw = model.workTimeRaw?.map { WorkTimeEntity(it.day, it.fullDay, it.start, it.end) },
        isMini = model.isMini,
        isFullDay = model.isFullDay
    )
}

/*
 * Converts city entities from the API into City domain objects. Departments go to a WorkTimeMapper
 * and work-time items to an ItemMapper, each fetched through get() on its injected holder every
 * time a city is mapped. Subcity entries are converted locally, and expected cities become Region
 * values that carry only the name.
 */
package app.mapper

import app.api.entity.CityEntity
import app.api.entity.SubcityEntity
import app.model2.City
import app.model2.Subcity
import app.api.city.ExpectedCity
import app.city.CityArea

class RestaurantDataMapper(
    private val restaurantsMapper: dagger.Lazy<WorkTimeMapper>,
    private val workTimeMapper: dagger.Lazy<ItemMapper>,
    private val departmentInfoMapper: dagger.Lazy<DepartmentInfoMapper>,
) {

    fun mapRestaurants(entities: List<CityEntity>?): List<City> {
        // A null list gives an empty list, never null, and each city is mapped on its own, keeping
        // input order.
        return entities?.map { entity -> mapRestaurant(entity) } ?: emptyList()
    }

    fun getDepartmentInfoMapper(): DepartmentInfoMapper {
        return departmentInfoMapper.get()
    }

    /**
     * Missing hotline phones become an empty list and a missing hasDelivery flag counts as true,
     * while a missing dependentLoc leaves subcity null rather than empty.
     */
    fun mapRestaurant(entity: CityEntity): City {
        return City(
            id = entity.id,
            name = entity.name,
            subs = entity.subs.filterNotNull().toMutableList(),
            stringsTitle = entity.strings?.let { strings -> HashMap(strings.filterValues { it != null }.mapValues { it.value!! }) },
            phonesHotline = entity.phonesHotline?.filterNotNull()?.toMutableList() ?: mutableListOf(),
            departments = restaurantsMapper.get().mapWorkTimes(entity.restaurants?.filterNotNull()).toMutableList(),
            deliveryMapDay = entity.deliveryMapDay,
            deliveryMapNight = entity.deliveryMapNight,
            minDeliveryAmount = entity.minDeliveryAmount,
            workTime = workTimeMapper.get().mapItems(entity.workTime?.filterNotNull()),
            lat = entity.lat,
            lng = entity.lng,
            subcities = mapContacts(entity.subcities)?.toMutableList(),
            freeDeliverySum = entity.freeDeliverySum,
            hasDelivery = entity.hasDelivery ?: true,
            currentTime = entity.currentTime,
            displayTimeZone = entity.displayTimeZone
        )
    }

    fun mapCategories(entities: List<ExpectedCity>?): List<CityArea> {
        return entities?.map { expectedCity -> CityArea(expectedCity.name) } ?: emptyList()
    }

    private fun mapContact(entity: SubcityEntity): Subcity {
        return Subcity(
            name = entity.title,
            lat = entity.lat,
            lng = entity.lng,
        )
    }

    private fun mapContacts(entities: List<SubcityEntity>?): List<Subcity>? {
        return entities?.map(::mapContact)
    }

    fun getRestaurantsMapper(): WorkTimeMapper = restaurantsMapper.get()
}

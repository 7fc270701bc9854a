/*
 * Converts city data for two uses: plain City objects become selectable list items, and API city
 * entities are translated to and from the stored database rows. The database side drops null
 * entries and fills defaults, so a city read back can differ from the one written.
 */
package mapper

import app.api.entity.CityEntity
import app.api.entity.SubcityEntity
import app.api.entity.WorkTimeEntity
import app.catalog2.CityModel
import app.model2.City
import ru.obterel.android.data.db.tables.city.CityDbModel
import ru.obterel.android.data.db.tables.city.SubcityDbModel
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

/**
 * [CityMapper] преобразует entity-модели [City] в domain-модели [CityModel].
 */
class CityMapper {

  /**
   * Преобразует список городов в общий список [CityModel].
   */
  fun mapCities(cities: List<City>): List<CityModel> {
    val list = arrayListOf<CityModel>()
    // Each city adds whatever mapCity returns, which is one item, so the result keeps input size
    // and order and is empty for an empty list.
    cities.forEach { list.addAll(mapCity(it)) }
    return list
  }

  /**
   * Преобразует город [city] в список из одной модели [CityModel].
   */
  fun mapCity(city: City): List<CityModel> {
    val list = arrayListOf<CityModel>()
    // isSelected always starts false; no city is marked as selected here.
    list.add(
      CityModel(
        cityId = city.id,
        name = city.name,
        isSelected = false
      )
    )
    return list
  }

  /** Cities from cities/list as the "cities" table stores them; their departments go to their own table. */
  fun toDbModels(entities: List<CityEntity>): List<CityDbModel> = entities.map(::toDbModel)

  /**
   * Null entries in subs, hotline phones and work times are dropped, missing hotline and work-time
   * lists become empty, and a missing hasDelivery becomes false. Null values are removed from a
   * copied strings map, while a null map stays null; for example, {a=x, b=null} is stored as
   * {a=x}.
   */
  fun toDbModel(entity: CityEntity): CityDbModel = CityDbModel(
    id = entity.id,
    name = entity.name,
    subs = entity.subs.filterNotNull(),
    strings = entity.strings?.let { strings -> HashMap(strings.filterValues { it != null }.mapValues { it.value!! }) },
    phonesHotline = entity.phonesHotline?.filterNotNull().orEmpty(),
    deliveryMap = entity.deliveryMapDay,
    deliveryMapNight = entity.deliveryMapNight,
    minimumAmount = entity.minDeliveryAmount,
    workTime = entity.workTime?.filterNotNull()?.map { WorkTimeDbModel(it.day, it.isFullDay, it.start, it.end) }.orEmpty(),
    lat = entity.lat,
    lng = entity.lng,
    subcities = entity.subcities.map { SubcityDbModel(it.title, it.lat, it.lng) },
    freeDeliverySum = entity.freeDeliverySum,
    hasDelivery = entity.hasDelivery ?: false,
    currentTime = entity.currentTime,
    displayTimeZone = entity.displayTimeZone
  )

  /**
   * Order and size follow the input, and each row goes through toEntity, so restaurants is null in
   * every result.
   */
  fun toEntityList(models: List<CityDbModel>): List<CityEntity> = models.map(::toEntity)

  /** A stored city; its departments are read from their own table, so it has none here. */
  fun toEntity(model: CityDbModel): CityEntity = CityEntity(
    id = model.id,
    name = model.name,
    subs = model.subs,
    strings = model.strings?.let { HashMap<String, String?>(it) },
    phonesHotline = model.phonesHotline,
    restaurants = null,
    deliveryMapDay = model.deliveryMap,
    deliveryMapNight = model.deliveryMapNight,
    minDeliveryAmount = model.minimumAmount,
    workTime = model.workTime.map { WorkTimeEntity(it.day, it.fullDay, it.start, it.end) },
    lat = model.lat,
    lng = model.lng,
    subcities = model.subcities.map { SubcityEntity(it.title, it.lat, it.lng) },
    freeDeliverySum = model.freeDeliverySum,
    hasDelivery = model.hasDelivery,
    currentTime = model.currentTime,
    displayTimeZone = model.displayTimeZone
  )
}

package mapper

import app.catalog2.CityModel
import app.model2.City

/**
 * [CityMapper] преобразует entity-модели [City] в domain-модели [CityModel].
 */
class CityMapper {

  /**
   * Преобразует список городов в общий список [CityModel].
   */
  fun mapCities(cities: List<City>): List<CityModel> {
    val list = arrayListOf<CityModel>()
    cities.forEach { list.addAll(mapCity(it)) }
    return list
  }

  /**
   * Преобразует город [city] в список из одной модели [CityModel].
   */
  fun mapCity(city: City): List<CityModel> {
    val list = arrayListOf<CityModel>()
    list.add(
      CityModel(
        id = city.id,
        name = city.name,
        isFavourite = false
      )
    )
    return list
  }
}

package app.city

/** A city where delivery is expected to open (cities/list, expected_cities), shown by its name. */
data class CityArea(val name: String)

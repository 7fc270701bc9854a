/*
 * Serves city, department and store data by combining the remote address API, the local repository
 * reached through factory.repository, and the mapper. getStartupData loads the city/region pair
 * and keeps the mapped result in cachedEntities. getCities then reads that in-memory pair to find
 * a city's departments, or falls back to the local repository. The current city always comes from
 * cache.cityId.
 */
package app.repository

import app.api.CityApi
import app.api2.AddressApi
import app.mapper.RestaurantDataMapper
import app.model2.City
import app.model2.Department
import app.model2.DepartmentDetails
import data.repository.CityRepositoryProvider
import io.reactivex.Maybe
import io.reactivex.Single
import app.city.CityArea
import ru.obterel.android.data.cache.AppCache

class CityRepositoryImpl(
    private val factory: CityRepositoryProvider,
    private val geoRemoteDataSource: AddressApi,
    private val mapper: RestaurantDataMapper,
    private val cache: AppCache
) : CityApi {

    /**
     * Holds the mapped startup data and is set only after a successful remote fetch; a pair with
     * no cities is treated as absent.
     */
    private var cachedEntities: Pair<List<City>, List<CityArea>>? = null

    override fun getCities(): Single<List<Department>> =
        with(cache.cityId) {
            // With a non-empty cached pair, departments come from the cached city whose id equals
            // cache.cityId; otherwise, including before any startup load, they come from the local
            // repository.
            cachedEntities?.let { startupData ->
                return@with if (startupData.first.isNotEmpty())
                    getStartupData().map(FindShopsByCity(this))
                else
                    factory.getRepository().getDepartments(this).map(mapper.getRestaurantsMapper()::mapWorkTimes)
            } ?: factory.getRepository().getDepartments(this).map(mapper.getRestaurantsMapper()::mapWorkTimes)
        }


    override fun getStartupData(): Single<Pair<List<City>, List<CityArea>>> =
        cachedEntities
            ?.takeIf { pair -> pair.first.isNotEmpty() }
            ?.let { pair ->
                Single.just(pair)
            } ?: geoRemoteDataSource.cities().doOnSuccess {
            // Caching happens before the save, so later calls skip the network even if saving then
            // fails and the fallback result is emitted.
            cachedEntities = it.first.let(mapper::mapRestaurants) to it.second.let(mapper::mapCategories)
        }.flatMap { pair ->
            factory.getRepository().saveCities(pair.first).map(ConstantPairFunction(pair))
        }.onErrorResumeNext {
            // Falls back to the locally saved cities, without expected cities
            factory.getRepository().getCities().map(PairWithEmptyShops)
        }.map {
            it.first.let(mapper::mapRestaurants) to it.second.let(mapper::mapCategories)
        }

    override fun getCityAreas(cityId: Int): Single<List<Department>> =
        factory.getRepository().getDepartments(cityId).map(mapper.getRestaurantsMapper()::mapWorkTimes)

    override fun getCityById(id: Int): Maybe<Department> =
        factory.getRepository().findDepartment(id).map(mapper.getRestaurantsMapper()::mapWorkTime)

    override fun getStores(cityId: Int): Single<List<DepartmentDetails>> =
        geoRemoteDataSource.getServiceZones(cityId).map(mapper.getDepartmentInfoMapper()::mapDepartmentInfos)

    /**
     * The name of the city the cache holds, from the saved cities.
     */
    override fun getCityName(): Single<String> =
        factory.getRepository().findCity(cache.cityId).map { mapper.mapRestaurant(it).name }
}

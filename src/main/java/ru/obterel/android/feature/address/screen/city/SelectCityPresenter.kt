/*
 * Loads cities for the selection screen, keeps them for local search and decides what happens when
 * one is picked. loadCities runs the delivery options use case, maps the city half of its result
 * and pushes the list to the view together with the stored selected id. filterCities works only on
 * that cached list, so it shows nothing until a load has succeeded. selectedCityId, set by the
 * fragment before first attach, decides whether location permission is checked and whether a pick
 * only returns the id or goes through the second use case first.
 */
package ru.obterel.android.feature.address.screen.city

import callback.ResultCallback as ResultCallback2
import cart2.GetOrderById as HomeViewState
import app.catalog2.CityModel
import domain.DeliveryOptionsUseCase as CitiesUseCase
import app.address.city.CityView
import app.network.ErrorLogger
import mapper.CityMapper
import app.model2.Cart
import app.model2.City
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.model2.Department as Subcity
import java.util.Locale

@InjectViewState
class SelectCityPresenter(
    private val useCase: CitiesUseCase,
    private val mapper: CityMapper,
    private val selectCityUseCase: HomeViewState
) : BasePresenter<CityView>() {

    private var selectedCityId: Int = -1
    private var cities: List<CityModel> = emptyList()

    private fun updateSearchVisibility(cacheCities: List<CityModel>) {
        // The search layout shows from 20 cities up: 19 keeps it hidden and 20 shows it.
        val searchVisible: Boolean = cacheCities.size >= 20
        viewState.setProgressVisible(searchVisible)
    }

    private fun loadCities() {
        viewState.setLoadingVisible(true)
        // The last two arguments are passed to the use case as they stand, and the Subcity half of
        // the result is not used here.
        useCase.executeWithDelay(
            object : ResultCallback2<Pair<List<City>, List<Subcity>>>() {
                override fun onSuccess(pair: Pair<List<City>, List<Subcity>>) {
                    val cities = pair.first
                    viewState.setLoadingVisible(false)
                    // With exactly one city there is nothing to choose, so the screen is left at
                    // once and the cached list stays unchanged.
                    if (cities.size == 1) {
                        goBack()
                        return
                    }
                    val models = mapper.mapCities(cities)
                    // If mapping yields no models, including when no cities came back, the error
                    // view is shown instead of an empty list.
                    if (models.isEmpty()) {
                        viewState.setErrorVisible(true)
                        return
                    }
                    // The cache is replaced only on a usable result, so filtering keeps the
                    // earlier list after a failed reload.
                    this@SelectCityPresenter.cities = models
                    viewState.showCities(this@SelectCityPresenter.cities)
                    viewState.setSelectedCity(selectedCityId)
                    viewState.setErrorVisible(false)
                    updateSearchVisibility(this@SelectCityPresenter.cities)
                }

                override fun onError(e: Throwable) {
                    ErrorLogger.log(e)
                    viewState.setLoadingVisible(false)
                    viewState.setErrorVisible(true)
                }
            },
            null,
            1000
        )
    }

    fun setSelectedCityId(currentSelectedCityId: Int) {
        selectedCityId = currentSelectedCityId
    }

    fun refresh() {
        loadCities()
    }

    fun filterCities(city: String) {
        // An empty query restores the full cached list.
        if (city.isEmpty()) {
            viewState.showCities(cities)
        } else {
            val filteredCities = java.util.ArrayList<CityModel>()
            for (model in cities) {
                // Matching is a case-insensitive substring test with Locale.ROOT, so the query
                // "zan" keeps "Kazan" and the result does not depend on the device language.
                val locale = Locale.ROOT
                val s1 = model.name.lowercase(locale)
                val s2 = city.lowercase(locale)
                if (s1.contains(s2)) {
                    filteredCities.add(model)
                }
            }
            viewState.showCities(filteredCities)
        }
    }

    fun selectCity(id: Int) {
        // a city was already chosen before: only hand the new id back
        if (selectedCityId > 0) {
            viewState.onCitySelected(id)
            return
        }
        viewState.setLoadingVisible(true)
        selectCityUseCase.execute(
            object : ResultCallback2<Cart>() {
                // The returned cart is not used on success; the view is only told to navigate back
                // with false.
                override fun onSuccess(cart: Cart) {
                    viewState.setLoadingVisible(false)
                    viewState.navigateBack(false)
                }

                override fun onError(e: Throwable) {
                    ErrorLogger.log(e)
                    viewState.setLoadingVisible(false)
                    viewState.showError(e)
                }
            },
            id
        )
    }

    fun goBack() {
        viewState.navigateBack(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only a negative id, such as the -1 default, triggers the permission check. A stored 0
        // skips the check but still goes through the use case when a city is picked.
        if (selectedCityId < 0) {
            viewState.checkLocationPermission()
        }
        loadCities()
    }

}

/*
 * Screen contract for picking a city: it shows the list and a preview, progress, the selected
 * city, closing and the back-button state.
 */
package app.address.city

import app.catalog2.CityModel
import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CityView : MvpView, ActiveView, BaseView, LoadingView {

    /**
     * AddToEndSingle keeps only the latest call in Moxy's view state and replays it when a view
     * reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCities(cities: List<@JvmSuppressWildcards CityModel>)

    /**
     * OneExecution commands run once and are not replayed to a reattached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setProgressVisible(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCitySelected(cityId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCityPreview(cityId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setBackEnabled(canBack: Boolean)

    // The names the city presenter gives these commands
    fun setLoadingVisible(value: Boolean) = setActive(value)

    fun setErrorVisible(value: Boolean) = setLoading(value)

    fun setSelectedCity(cityId: Int) = showCityPreview(cityId)

    fun onCitySelected(cityId: Int) = showCitySelected(cityId)

    fun navigateBack(canBack: Boolean) = setBackEnabled(canBack)

    fun checkLocationPermission() = close()
}

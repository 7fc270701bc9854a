/*
 * Drives a map screen for choosing a delivery address or a department: it loads checkout start
 * data, tracks the selected city, and turns picked points or the device location into a complete
 * address that can be confirmed. Both onFirstViewAttach and refresh call loadStartInfo. Its result
 * goes to applyStartInfo, which fills the city map and DeliveryOptionsState, and showCityDetails
 * then pushes the city, delivery types and addresses to the view. A picked point becomes an
 * UnknownAddressModel passed to showAddress, which either stores it in the state or sends it
 * through resolveAddress. resolveAddress starts one of three requests, and each successful result
 * comes back into showAddress. The requests run on the io scheduler, deliver on the main thread,
 * and are added to a single RequestDisposables, while confirmAddress needs a valid strategy
 * address already stored.
 */
package ru.obterel.android.feature.address.screen.map

import address.model.AddressModel
import address.model.AddressModel.DepartmentAddressModel
import address.model.AddressModel.DeliveryAddressModel
import address.model.AddressModel.DeliveryAddressModel.UnknownAddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.toUnknownAddress
import analytics.AnalyticsUtility
import usecase.DeliveryEstimateUseCase as AddressByLocationUseCase
import F9.DeliveryView
import F9.SelectAddressResultMapper
import F9.ShowLoadingAction
import app.api.GeoApi
import app.snackbar.toStop
import app.delivery.DeliveryOptionsState
import app.errors.AddressException
import location.GeoUtils
import location.UserLocation
import app.location2.GetGeoLocationUseCase
import app.location2.LoadCheckoutDataUseCase
import app.location2.LoadCheckoutDataUseCase.Response as CheckoutResponse
import app.model2.Address
import app.model2.City
import app.model2.Delivery.DeliveryType
import app.model2.DeliveryInfo
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import disposables.RequestDisposables
import disposables.addTo
import callback.ResultCallback
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.scheduler.MainThreadSchedulers
import schedulers.SchedulersProvider
import android.util.Log
import cart2.GetDepartmentsForDelivery as SetDeliveryTypeUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter

/**
 * Holds the city map, the selected city id and the DeliveryOptionsState that every view update
 * reads from. That state is mutated only from callbacks observed on the main thread.
 */
@InjectViewState
class SelectAddressOnMapPresenter(
    private val analyticsUtility: AnalyticsUtility,
    private val getMapStartInfoUseCase: LoadCheckoutDataUseCase,
    private val getAddressByLocationUseCase: AddressByLocationUseCase,
    private val setDeliveryTypeUseCase: SetDeliveryTypeUseCase,
    private val getLocationForAddressUseCase: GetGeoLocationUseCase,
    private val repository: GeoApi
) : BasePresenter<DeliveryView>() {
    private val stateHolder by lazy { DeliveryOptionsState() }

    /**
     * Keyed by city id. It stays empty until start info arrives, so city lookups and the city
     * picker do nothing before then.
     */
    private var cities: Map<Int, City> = mapOf()

    private var locationEnabled = false
    /**
     * Stays -1 until a start-info city is applied, and that -1 is what request builders would send
     * if they ran earlier.
     */
    private var selectedCityId = -1
    private var regionId = -1

    private val requestDisposables by lazy { RequestDisposables() }

    private var startInfoDisposable: Disposable? = null

    /**
     * Rebuilds the city map and state from the checkout response. The city falls back from the
     * cart's city to the first city id and then to 1. For example, a null cart city with cities 5
     * and 7 selects 5. associateBy keeps the last city for a duplicate id. When the chosen id is
     * not in the map, as with an empty city list, nothing is applied and the view is left in
     * loading mode.
     */
    private fun applyStartInfo(stateInfo: CheckoutResponse) {
        val location = stateInfo.userLocation
        val addresses = stateInfo.userAddresses
        val cityList = stateInfo.cities
        val cart = stateInfo.cart

        regionId = cart.cartDepartmentId
        cities = cityList.associateBy { it.id }

        val cityId = cart.cityId ?: cities.keys.firstOrNull() ?: 1

        if (cities.containsKey(cityId)) {
            state.updateFromCart(cart, location, addresses)
            cities[cityId]?.let { city ->
                selectedCityId = cityId
                state.onCityRefreshed(city)
                showCityDetails(city)
            }
        } else {
            viewState.setLoading(true)
        }
    }

    /**
     * Alias for the lazily created state holder, so every use reads the same instance.
     */
    private inline val state: DeliveryOptionsState
        get() = stateHolder

    /**
     * Both this property and addressDisposables return the same RequestDisposables instance, so
     * location and address requests share one holder.
     */
    private val locateDisposables get() = requestDisposables

    private val addressDisposables get() = requestDisposables

    /**
     * Builds the delivery-type request from the current selected city and delivery type. Exactly
     * one of address or departmentId is expected to be non-null, as confirmAddress passes them.
     */
    private fun buildDeliveryRequest(address: Address?, departmentId: Int?): SetDeliveryTypeUseCase.GetDepartmentsForDeliveryParams {
        return SetDeliveryTypeUseCase.GetDepartmentsForDeliveryParams(
            selectedCityId,
            state.deliveryType,
            departmentId,
            address,
            false,
            ValidationAction.REMOVE
        )
    }

    /**
     * Keeps the subscription in startInfoDisposable so onDestroy can dispose it. A later refresh
     * overwrites the field with the new subscription.
     */
    private fun loadStartInfo() = getMapStartInfoUseCase.execute()
        .subscribeWith(object : ResultCallback<CheckoutResponse>() {
            override fun onStart() {
                viewState.setActive(true)
            }

            override fun onSuccess(result: CheckoutResponse) {
                applyStartInfo(result)
                viewState.setActive(false)
                viewState.setLoading(false)
            }

            override fun onError(e: Throwable) {
                // On failure the view is left in loading mode rather than showing an error.
                viewState.setLoading(true)
                viewState.setActive(false)
            }
        }).also { startInfoDisposable = it }

    /**
     * A missing current location always counts as a move. Otherwise the move counts only when
     * GeoUtils.distance is non-null and greater than 10, and a null distance counts as no move.
     */
    private fun hasMovedSignificantly(
        currentLocation: UserLocation?,
        newLocation: UserLocation
    ): Boolean {
        return if (currentLocation == null) {
            true
        } else {
            val moveDistance =
                GeoUtils.distance(currentLocation.lat, currentLocation.lng, newLocation.lat, newLocation.lng)
            moveDistance?.let { it > 10 } ?: false
        }
    }

    /**
     * Merges one request result into a delivery address by its runtime type. An Address replaces
     * the address, copies priceTime into deliveryInfo and sets the title; the subtitle comes from
     * the city name (empty if null) for unknown addresses or from detailsLine for user addresses.
     * A UserLocation or DeliveryInfo replaces only that field. Any other result type throws
     * IllegalArgumentException.
     */
    fun <T : Any> mapResult(address: DeliveryAddressModel, result: T): DeliveryAddressModel {
        return when (result) {
            is Address -> when (address) {
                is UnknownAddressModel -> address.copy(
                    cityId = result.cityId ?: selectedCityId,
                    address = result,
                    deliveryInfo = result.priceTime,
                    addressTitle = result.shortAddress,
                    addressSubtitle = result.city ?: ""
                )
                is UserAddressModel -> address.copy(
                    cityId = result.cityId ?: selectedCityId,
                    address = result,
                    deliveryInfo = result.priceTime,
                    addressTitle = result.shortAddress,
                    addressSubtitle = result.detailsLine
                )
            }
            is UserLocation -> {
                when (address) {
                    is UnknownAddressModel -> address.copy(location = result)
                    is UserAddressModel -> address.copy(location = result)
                }
            }
            is DeliveryInfo -> {
                when (address) {
                    is UnknownAddressModel -> address.copy(deliveryInfo = result)
                    is UserAddressModel -> address.copy(deliveryInfo = result)
                }
            }
            else -> throw IllegalArgumentException("Can't map result: $result")
        }
    }

    /**
     * Reverse lookup: estimates delivery at the point for the selected city, then maps the result
     * into the address. Success feeds back into showAddress without moving the map first.
     */
    private fun requestAddressByLocation(address: DeliveryAddressModel, location: UserLocation): Disposable {
        return getAddressByLocationUseCase.estimateDelivery(location.lat, location.lng, selectedCityId, true)
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .map(FunctionAdapter(SelectAddressResultMapper(this, address)))
            .doOnSubscribe(ShowLoadingAction(this))
            .subscribeBy(
                { error ->
                    viewState.setLoading2(false)
                    // An AddressException that carries a suggested address shows that address as
                    // an unknown address with a hint; without a suggestion its message is shown.
                    // Every other error gets the generic message.
                    if (error is AddressException) {
                        val suggestAddress = error.address
                        if (suggestAddress != null) {
                            viewState.showAddress(suggestAddress.toUnknownAddress())
                            viewState.showMessageId(R.string.error_suggest_address)
                        } else {
                            viewState.showError(error.message)
                        }
                    } else {
                        viewState.showMessage(R.string.error_unknown)
                    }
                },
                {
                    viewState.setLoading2(false)
                    showAddress(it, false)
                }
            )
            .addTo(addressDisposables)
    }

    /**
     * Used when the address and location are both known but delivery info is missing; it fetches
     * price and time by coordinates only.
     */
    private fun requestPriceTime(address: DeliveryAddressModel, location: UserLocation): Disposable {
        return repository.getPriceTime(location.lat, location.lng)
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .map(FunctionAdapter(SelectAddressResultMapper(this, address)))
            .doOnSubscribe(ShowLoadingAction(this))
            .subscribeBy(
                { error ->
                    viewState.setLoading2(false)
                    viewState.showError(error.message)
                },
                {
                    viewState.setLoading2(false)
                    showAddress(it, false)
                }
            )
            .addTo(addressDisposables)
    }

    /**
     * Geocodes the address text in the selected city to get a location. Success moves the map to
     * the result, because showAddress is called with true.
     */
    private fun requestAddressFromGeo(address: DeliveryAddressModel, geoAddress: Address): Disposable {
        return getLocationForAddressUseCase.execute(selectedCityId, geoAddress)
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .map(FunctionAdapter(SelectAddressResultMapper(this, address)))
            .doOnSubscribe(ShowLoadingAction(this))
            .subscribeBy(
                { error ->
                    viewState.setLoading2(false)
                    viewState.showError(error)
                },
                {
                    viewState.setLoading2(false)
                    showAddress(it, true)
                }
            )
            .addTo(addressDisposables)
    }

    /**
     * Picks the request from the first missing piece, in order: address, then location, then
     * delivery info. An address with none missing starts no request. Only exceptions thrown while
     * building or subscribing reach the catch, where they are logged and reported; request
     * failures go to the request's own error callback.
     */
    private fun resolveAddress(address: DeliveryAddressModel) {
        try {
            when {
                address.address == null -> {
                    // An address model with neither address nor location fails here, before any
                    // request is made.
                    val location = address.location ?: throw IllegalArgumentException("Location is empty")
                    requestAddressByLocation(address, location)
                }
                address.location == null -> {
                    val location = address.address ?: throw IllegalArgumentException("Address is empty")
                    requestAddressFromGeo(address, location)
                }
                address.deliveryInfo == null -> {
                    val location = address.location ?: throw IllegalArgumentException("Location is empty")
                    requestPriceTime(address, location)
                }
            }
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            Log.e("AddressOnMapPresenter", throwable.message, throwable)
            viewState.showDefaultError()
        }
    }

    private fun applyDeliveryType(type: DeliveryType) {
        analyticsUtility.reportType(type)
    }

    /**
     * Does nothing when no strategy address is stored yet.
     */
    private fun showCurrentAddress() {
        val currentAddress = state.strategyAddress
        if (currentAddress != null) {
            viewState.showAddress(currentAddress)
        }
    }

    /**
     * Uses the cached priceTime of the stored address when present and fetches it by the address
     * coordinates otherwise. Without a stored address it returns silently.
     */
    fun showDeliveryInfo() {
        val currentAddress = state.strategyAddress?.address ?: return
        val priceTime = currentAddress.priceTime
        if (priceTime != null) {
            viewState.showPriceTime(priceTime)
        } else {
            repository.getPriceTime(currentAddress.lat, currentAddress.lng)
                .subscribeOn(SchedulersProvider.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(object : ResultCallback<DeliveryInfo>() {
                    override fun onStart() {
                        viewState.setActive(true)
                    }

                    override fun onSuccess(result: DeliveryInfo) {
                        viewState.setActive(false)
                        viewState.showPriceTime(result)
                    }

                    override fun onError(e: Throwable) {
                        viewState.setActive(false)
                        viewState.showError(e.message)
                    }
                })
                .addTo(addressDisposables)
        }
    }

    fun showDeliveryTypeSelection() {
        viewState.showDeliveryState(state.deliveryType.ordinal, selectedCityId, state.userLocation)
    }

    /**
     * The secondary address is shown with a map move, so the camera follows it when the delivery
     * type is DELIVERY.
     */
    private fun showCityDetails(currentCity: City) {
        with(viewState) {
            showCityName(currentCity.name)
            showDeliveryTypes(state.deliveryTypes)
            showAddresses(state.deliveryType, state.addresses)
            showCurrentDeliveryType(state.deliveryType)

            state.secondaryAddress?.let { address ->
                showAddress(address, true)
            }
        }
    }

    /**
     * With zero or one city there is nothing to choose, so the picker is not opened.
     */
    fun showCityPicker() {
        if (cities.size > 1) {
            viewState.showCity(selectedCityId)
        }
    }

    /**
     * Follows the city of an address that has just been shown. It ignores ids that are the same as
     * the current one or missing from the map. Unlike selectCity it calls onCityChanged, not
     * onCityChangedResetAddress.
     */
    private fun applyCityId(newCityID: Int) {
        if (selectedCityId == newCityID) {
            return
        }
        cities[newCityID]?.let { city ->
            selectedCityId = newCityID
            state.onCityChanged(city)
            showCityDetails(city)
        }
    }

    fun getCityName(): String? {
        return cities[selectedCityId]?.name
    }

    fun onLocationEnabledChanged(isLocationEnabled: Boolean) {
        locationEnabled = isLocationEnabled
    }

    /**
     * On a real change it cancels the pending request first, so a result for the old type cannot
     * arrive after the switch. It then shows the addresses for the new type and the new strategy
     * address.
     */
    fun setDeliveryType(newType: DeliveryType) {
        if (newType != state.deliveryType) {
            cancelRequests()
            state.setDeliveryType(newType)
            viewState.showAddresses(state.deliveryType, state.addresses)
            viewState.showCurrentDeliveryType(state.deliveryType)
            state.strategyAddress?.let { address ->
                showAddress(address, true)
            }
        }
    }

    /**
     * The user's explicit city choice calls the state's address-reset variant; unknown ids are
     * ignored.
     */
    fun selectCity(newCityID: Int) {
        if (selectedCityId != newCityID) {
            cities[newCityID]?.let { city ->
                selectedCityId = newCityID
                state.onCityChangedResetAddress(city)
                showCityDetails(city)
            }
        }
    }

    fun refresh() {
        loadStartInfo()
    }

    /**
     * Disposes only the holder's current request, and both location and address requests are
     * tracked in that same holder.
     */
    fun cancelRequests() {
        val locateRequest = locateDisposables.current()
        if (locateRequest != null && !locateRequest.isDisposed) {
            locateDisposables.current()?.dispose()
        }
    }

    /**
     * Start info is disposed before pending requests, and only then does the base presenter tear
     * down.
     */
    override fun onDestroy() {
        startInfoDisposable?.dispose()
        cancelRequests()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        loadStartInfo()
    }

    /**
     * The received location is stored as the user location and wrapped in an UnknownAddressModel
     * built with only that location. showAddress then moves the map and, if the model is not
     * valid, resolves it.
     */
    fun requestCurrentLocation() {
        repository.getLoyaltyInfo()
            .subscribeOn(SchedulersProvider.io())
            .observeOn(MainThreadSchedulers.getMainThread())
            .subscribeWith(object : ResultCallback<UserLocation>() {
                override fun onStart() {
                    viewState.setLoading2(true)
                }

                override fun onSuccess(result: UserLocation) {
                    viewState.setLoading2(false)
                    state.updateUserLocation(result)
                    showAddress(UnknownAddressModel(location = result), true)
                }

                override fun onError(e: Throwable) {
                    viewState.setLoading2(false)
                    viewState.showErrorMessage(e.message)
                }
            })
            .addTo(locateDisposables)
    }

    /**
     * Only a stored, valid address can be confirmed. Department addresses send their department
     * id, and delivery addresses send their Address.
     */
    fun confirmAddress() {
        val currentAddress = state.strategyAddress
        if (currentAddress != null && currentAddress.isValid) {
            val params = when (currentAddress) {
                is DepartmentAddressModel -> buildDeliveryRequest(null, currentAddress.departmentId)
                is UnknownAddressModel -> buildDeliveryRequest(currentAddress.address!!, null)
                is UserAddressModel -> buildDeliveryRequest(currentAddress.address, null)
            }
            viewState.setActive(true)
            // On success the delivery type is reported to analytics, banners are hidden, and the
            // stop list is shown only when it is non-empty.
            setDeliveryTypeUseCase.execute(object : ResultCallback<SuccessSetOrderType>() {
                override fun onSuccess(result: SuccessSetOrderType) {
                    applyDeliveryType(params.type)
                    viewState.setActive(false)
                    viewState.setBannersVisible(false)

                    val stopList = result.stopList
                    if (!stopList.isNullOrEmpty()) {
                        viewState.showStopList(stopList.map { it.toStop() })
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.setActive(false)
                    viewState.showError(e)
                }

            }, params)
        } else {
            viewState.showErrorMessage("Не удалось получить информацию о адресе")
        }
    }

    /**
     * Small moves, as judged by hasMovedSignificantly, just re-show the stored address instead of
     * starting a new lookup. A stored address without a location always counts as moved.
     */
    fun onLocationPicked(lat: Double, lng: Double) {
        val location = UserLocation(lat, lng)
        val address = state.strategyAddress
        if (hasMovedSignificantly(address?.location, location)) {
            showAddress(UnknownAddressModel(location = location), false)
        } else {
            showCurrentAddress()
        }
    }

    /**
     * Central entry for every address. When asked, and only for the DELIVERY type, it first moves
     * the map to the address location. An invalid delivery address goes to resolveAddress, whose
     * success callback calls this method again with the merged model. Repeated calls fill the
     * missing pieces one at a time until the address is valid or a request fails. Valid and
     * department addresses are stored, shown and used to update the selected city.
     */
    fun showAddress(address: AddressModel, shouldShowLocationFirst: Boolean) {
        if (shouldShowLocationFirst && state.deliveryType == DeliveryType.DELIVERY) {
            val location = address.location
            if (location != null) {
                viewState.showAddressLocation(location)
            }
        }
        if (address is DeliveryAddressModel && !address.isValid) {
            resolveAddress(address)
        } else {
            state.updateStrategyAddress(address)
            showCurrentAddress()
            applyCityId(address.cityId)
        }
    }
}

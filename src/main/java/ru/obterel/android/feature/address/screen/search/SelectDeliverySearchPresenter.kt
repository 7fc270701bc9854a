/*
 * Loads and searches the entries shown by the select-delivery search dialog. configure must run
 * before the first view attach, because loadAddresses and subscribeToSearch read deliveryType and
 * cityId only once. SELF loads the city's departments; other types load the user's saved
 * addresses. Query text flows through searchSubject, debounced for DELIVERY only, into
 * searchAddresses. That method either filters displayedAddresses locally, or for DELIVERY asks the
 * suggestions use case and merges the reply with matching saved addresses. Loaded and server
 * results replace displayedAddresses; local filtering only shows a subset.
 */
package ru.obterel.android.feature.address.screen.search

import io.reactivex.subjects.PublishSubject
import callback.ResultCallback
import app.usecase.GetRestaurantsByCityUseCase
import app.model2.Address
import app.model2.Delivery.DeliveryType
import app.model2.Department
import io.reactivex.Observable
import location.GeoUtils
import location.UserLocation
import location.isLocationValid
import mapper.DeliveryAddressMapper
import moxy.InjectViewState
import mvp.SelectDeliverySearchView
import address.model.AddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.toDepartmentAddressWithRange
import address.model.toUnknownAddress
import address.model.toUserAddress
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxkotlin.addTo
import rx.observeOnMainThread
import io.reactivex.rxkotlin.subscribeBy
import schedulers.SchedulersProvider
import usecase.AddressSearchUseCase as SuggestionsUseCase
import usecase.AddressSearchUseCase.AddressSearchParams as SuggestionsRequest
import app.usecase3.GetAddressesUseCase
import app.usecase3.GetAddressesUseCase.GetAddressesRequest
import java.util.concurrent.TimeUnit

@InjectViewState
class SelectDeliverySearchPresenter(
    private val getDepartmentsByCityIdUseCase: GetRestaurantsByCityUseCase,
    private val getUserAddressesUseCase: GetAddressesUseCase,
    private val getSuggestionsUseCase: SuggestionsUseCase,
    private val deliveryAddressModelMapper: DeliveryAddressMapper
) : BasePresenter<SelectDeliverySearchView>() {

    /**
     * Used for department distances and to bias suggestion requests; null means no location.
     */
    private var userLocation: UserLocation? = null
    private var hasLocation: Boolean = false
    private var deliveryType: DeliveryType = DeliveryType.UNDEFINED
    private var cityId: Int = -1
    /**
     * The current full list. Local filtering reads it without overwriting it, so clearing the
     * query can show it again.
     */
    private var displayedAddresses: List<AddressModel> = listOf()
    /**
     * Saved addresses kept separately so DELIVERY suggestions can be merged with them. It stays
     * empty when departments are loaded.
     */
    private var userAddressItems: List<UserAddressModel> = listOf()
    /**
     * Carries non-blank query text into the chain built in subscribeToSearch. A PublishSubject
     * drops values emitted before that subscription.
     */
    private var searchSubject: PublishSubject<String> = PublishSubject.create()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAddresses()
        subscribeToSearch()
    }

    private fun loadAddresses() {
        if (deliveryType == DeliveryType.SELF) loadDepartments()
        else loadUserAddresses()
    }

    private fun loadDepartments() {
        getDepartmentsByCityIdUseCase.execute(object : ResultCallback<List<Department>>() {
            override fun onSuccess(result: List<Department>) {
                buildDepartmentItems(result)
                showAddresses()
            }

            override fun onError(exception: Throwable) {
                viewState.showErrorMessage(exception.message)
            }
        }, cityId)
    }

    private fun loadUserAddresses() {
        getUserAddressesUseCase.execute(object : ResultCallback<List<Address>>() {
            override fun onSuccess(result: List<Address>) {
                buildUserAddressItems(result)
                showAddresses()
            }

            override fun onError(exception: Throwable) {
                viewState.showErrorMessage(exception.message)
            }
        }, GetAddressesRequest(cityId, null))
    }

    /**
     * The debounce choice is fixed at first attach, so a later change to deliveryType does not
     * change it. For example, typing "ma" then "mai" within 800 ms emits only "mai".
     * observeOnMainThread moves values to the main thread before searchAddresses updates
     * viewState, and the subscription joins the presenter's disposables.
     */
    private fun subscribeToSearch() {
        // Only delivery searches go to the server, so only they are debounced
        val observable: Observable<String> =
            (if (deliveryType == DeliveryType.DELIVERY) searchSubject.debounce(800L, TimeUnit.MILLISECONDS)
            else searchSubject)
                .subscribeOn(SchedulersProvider.io())
        observable
            .observeOnMainThread()
            .subscribeBy(
                onNext = { searchAddresses(it) }
            )
            .addTo(disposables)
    }

    /**
     * Saved addresses come first: those whose title, reduced to letters and digits, contains the
     * already-reduced query, ignoring case. For example, query "12" matches the title "Main st,
     * 12" via "Mainst12". Every server suggestion follows unfiltered, converted with
     * toUnknownAddress.
     */
    private fun filterAddresses(searchInput: String, searchedAddresses: List<Address>) {
        displayedAddresses = buildList {
            if (userAddressItems.isNotEmpty()) {
                addAll(userAddressItems.filter {
                    it.addressTitle.filter { it.isLetterOrDigit() }
                        .contains(searchInput, ignoreCase = true)
                })
            }
            addAll(searchedAddresses.map(Address::toUnknownAddress))
        }
    }

    /**
     * Only departments with isSelf are kept. Without a valid location the range is -1, which sorts
     * below any non-negative distance under AddressComparator.
     */
    private fun buildDepartmentItems(departments: List<Department>) {
        val userLocation = userLocation
        displayedAddresses = buildList {
            for (d in departments) {
                if (d.isSelf) {
                    val rangeFromUser = if (userLocation.isLocationValid()) {
                        GeoUtils.calculateDistance(
                            userLocation!!.lat,
                            userLocation.lng,
                            d.lat,
                            d.lng
                        )
                    } else {
                        -1
                    }
                    add(d.toDepartmentAddressWithRange("", rangeFromUser))
                }
            }
        }.sortedWith(AddressComparator())
    }

    /**
     * Also makes the saved addresses the displayed list, so the dialog first opens on all of them.
     */
    private fun buildUserAddressItems(addresses: List<Address>) {
        userAddressItems = buildList {
            for (a in addresses) {
                add(a.toUserAddress())
            }
        }
        displayedAddresses = userAddressItems
    }

    private fun showAddresses() {
        viewState.showAddresses(
            addresses = displayedAddresses
        )
    }

    /**
     * deliveryTypeOrdinal indexes DeliveryType.entries, so an out-of-range value throws.
     * hasLocation changes only for a non-null location; otherwise it keeps its earlier value.
     */
    fun configure(deliveryTypeOrdinal: Int, currentCityId: Int, currentUserLocation: UserLocation?) {
        deliveryType = DeliveryType.entries.toTypedArray()[deliveryTypeOrdinal]
        cityId = currentCityId
        userLocation = currentUserLocation
        if (currentUserLocation != null) {
            hasLocation = !currentUserLocation.lat.isNaN() && !currentUserLocation.lng.isNaN()
        }
    }

    /**
     * Blank text for DELIVERY drops the pending suggestions work and shows the saved addresses
     * again. For other types it reshows displayedAddresses, which local filtering never replaced.
     */
    fun onSearchTextChanged(searchInput: String?) {
        when {
            !searchInput.isNullOrBlank() -> searchSubject.onNext(searchInput)
            deliveryType == DeliveryType.DELIVERY -> {
                getSuggestionsUseCase.dispose()
                viewState.showAddresses(userAddressItems)
            }
            else -> showAddresses()
        }
    }

    val delivery: DeliveryType
        get() = deliveryType

    fun searchAddresses(searchString: String) {
        // Called from the Rx chain and from the keyboard action. The query is reduced to letters
        // and digits, so "Main St." becomes "MainSt", and it is compared with titles reduced the
        // same way, ignoring case.
        val searchInput = searchString.filter { it.isLetterOrDigit() }
        // Other delivery types filter the already loaded list locally
        if (deliveryType != DeliveryType.DELIVERY) {
            val filteredItems = displayedAddresses.filter {
                it.addressTitle.filter { it.isLetterOrDigit() }
                    .contains(searchInput, ignoreCase = true)
            }
            viewState.showAddresses(filteredItems)
            return
        }
        // Delivery type requires a search request
        val location = userLocation
        // A location with a NaN coordinate is treated as absent, so the request then carries null
        // lat and lon.
        val hasLocationCache =
            location != null && !location.lat.isNaN() && !location.lng.isNaN()
        val lat = if (location != null && hasLocationCache) location.lat else null
        val lon = if (location != null && hasLocationCache) location.lng else null
        // Disposes the use case's previous work before starting the new request.
        getSuggestionsUseCase.dispose()
        getSuggestionsUseCase.execute(
            object : ResultCallback<List<Address>>() {
                override fun onSuccess(result: List<Address>) {
                    filterAddresses(
                        searchInput = searchInput,
                        searchedAddresses = result
                    )
                    showAddresses()
                }

                override fun onError(exception: Throwable) {
                    viewState.showErrorMessage(exception.message)
                }
            }, SuggestionsRequest(
                cityId, searchString, lat, lon
            )
        )
    }
}

/*
 * Loads the department list for the city stored in the last cart and tells the view which mode
 * page to show. loadCityFromCart runs first, and its success calls loadDepartments with the cart's
 * city; both go through callback use cases. A failure at either step calls setActive(false) and
 * setLoading(true), which in the fragment hide the loading view and show the connection-error
 * view. The retry button there calls refreshCity to start again. viewMode keeps the mode set by
 * setViewMode and is sent again after every successful load.
 */
package ru.obterel.android.feature.burger.departments

import callback.ResultCallback
import cart2.GetCartUseCase
import app.model2.Cart
import app.model2.DepartmentDetails
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import location.UserLocation
import mapper.SectionMapper
import moxy.InjectViewState
import ru.obterel.android.feature.burger.departments.DepartmentTypes.DepartmentType
import ru.obterel.android.presenter.BasePresenter
import app.usecase.GetCitiesUseCase

@InjectViewState
class DepartmentsInfoPresenter @Inject constructor(
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val getDepartmentsInfoUseCase: GetCitiesUseCase,
    private val departmentInfoModelMapper: SectionMapper
) : BasePresenter<DepartmentsView>() {

    /**
     * LIST until the user picks another mode.
     */
    private var viewMode: DepartmentType = DepartmentType.LIST

    private val userLocationSubject: BehaviorSubject<UserLocation> = BehaviorSubject.create()

    /**
     * Exposes the object that onUserLocation pushes to, typed only as an Observable, so callers
     * can subscribe but cannot emit.
     */
    val userLocations: Observable<UserLocation>
        get() = userLocationSubject

    private fun loadCityFromCart() {
        // Shows the loading view for the whole cart-then-departments sequence. It is hidden only
        // when the departments load succeeds or when either step fails.
        viewState.setActive(true)
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.setLoading(false)
                // Falls back to city 1 when the cart has no city
                val departmentId = cart.cityId.takeIf { it != 0 } ?: 1
                loadDepartments(departmentId)
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
                viewState.setLoading(true)
            }
        }, null)
    }

    private fun loadDepartments(cityId: Int) {
        getDepartmentsInfoUseCase.execute(object : ResultCallback<List<DepartmentDetails>>() {
            override fun onSuccess(departmentInfo: List<DepartmentDetails>) {
                val result = departmentInfoModelMapper.mapSections(departmentInfo)
                viewState.showDepartments(result)
                // Sent after the list so the view's adapter exists. After a refresh the screen
                // returns to the last mode chosen, not to LIST.
                viewState.showViewMode(viewMode)
                viewState.setLoading(false)
                viewState.setActive(false)
            }

            override fun onError(e: Throwable) {
                viewState.setActive(false)
                viewState.setLoading(true)
            }

        }, cityId)
    }

    fun refreshCity() {
        loadCityFromCart()
    }

    fun setViewMode(type: DepartmentType) {
        viewMode = type
        viewState.showViewMode(type)
    }

    fun onUserLocation(userLocation: UserLocation) {
        userLocationSubject.onNext(userLocation)
    }

    fun selectDepartment(fragmentType: DepartmentType, departmentId: Int) {
        // Switches the page to the selecting child's type but leaves viewMode as it is, so the
        // next load shows the mode last set through setViewMode.
        viewState.showViewMode(fragmentType)
        viewState.highlightDepartment(fragmentType, departmentId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this once, when the first view attaches. Later reattachments get the saved
        // commands replayed and do not reload.
        refreshCity()
    }
}

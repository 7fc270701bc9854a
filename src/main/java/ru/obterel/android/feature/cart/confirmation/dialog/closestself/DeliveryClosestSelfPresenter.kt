/*
 * Loads data for the nearest-pickup dialog and switches the order to pickup on request. On first
 * attach it fetches the last cart, then the departments for the cached city id, fills each pickup
 * option's address and distance from its department, remembers the first option's department id
 * and pushes everything to the view. A failure in either load closes the view. selectSelfDelivery
 * sends the remembered id with the SELF delivery type.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import callback.ResultCallback
import cart2.GetCartUseCase
import cart2.GetDepartmentsForDelivery as SetDeliveryTypeUseCase
import app.checkout.DeliveryClosestSelf
import app.usecase.GetRestaurantsByCityUseCase as GetDepartmentsUseCase
import location.GeoUtils
import app.model2.Address
import app.model2.Cart
import app.model2.Delivery
import app.model2.Department
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import mapper.CartItemMapper
import views.DeliveryClosestSelfView

class DeliveryClosestSelfPresenter(
  private val cache: AppCache,
  private val getDepartmentsUseCase: GetDepartmentsUseCase,
  private val setDeliveryTypeUseCase: SetDeliveryTypeUseCase,
  private val getLastObtainedCartUseCase: GetCartUseCase,
) : BasePresenter<DeliveryClosestSelfView>() {
  /**
   * Stays zero until the departments load, and also when the cart has no pickup option;
   * selectSelfDelivery sends it as is.
   */
  private var selectedDepartmentId: Int = 0

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    loadLastCart()
  }

  private fun loadLastCart() {
    getLastObtainedCartUseCase.execute(
      object : ResultCallback<Cart>() {
        override fun onSuccess(t: Cart) {
          loadDepartments(
            t.deliveryClosestSelf,
            t.deliveryDate,
            t.address?.getFullAddress(),
            t.address,
            t.displayTimeZone,
          )
        }

        override fun onError(e: Throwable) {
          viewState.close()
        }
      },
      null,
    )
  }

  private fun loadDepartments(
    deliveryClosestSelf: List<DeliveryClosestSelf>,
    deliveryTime: java.util.Date?,
    deliveryAddress: String?,
    cartAddress: Address?,
    displayTimeZone: String?,
  ) {
    getDepartmentsUseCase.execute(
      object : ResultCallback<List<Department>>() {
        override fun onSuccess(t: List<Department>) {
          // Enrichment runs before showDelivery so the first option already carries its department
          // address when the view reads it.
          assignDepartments(cartAddress, deliveryClosestSelf, t)
          setDepartmentId(deliveryClosestSelf.firstOrNull()?.departmentId ?: 0)
          viewState.showDelivery(
            deliveryClosestSelf.firstOrNull(),
            deliveryTime,
            deliveryAddress,
            t,
            displayTimeZone,
          )
        }

        override fun onError(e: Throwable) {
          viewState.close()
        }
      },
      cache.cityId,
    )
  }

  fun assignDepartments(
    cartAddress: Address?,
    deliveryClosestSelf: List<DeliveryClosestSelf>,
    departments: List<Department>,
  ) {
    for (selfDelivery in deliveryClosestSelf) {
      // Options are changed in place; one with no matching department keeps its address and range,
      // and with duplicate ids the first department wins.
      val department = departments.firstOrNull { it.id == selfDelivery.departmentId }
      if (department != null) {
        selfDelivery.address = department.addressString
        if (cartAddress != null) {
          // Range is set only when the cart has an address, and is -1 when GeoUtils.distance
          // returns null.
          selfDelivery.range =
            GeoUtils.distance(cartAddress.lat, cartAddress.lng, department.lat, department.lng) ?: -1
        }
      }
    }
  }

  fun setDepartmentId(departmentId: Int) {
    selectedDepartmentId = departmentId
  }

  fun selectSelfDelivery() {
    setDeliveryTypeUseCase.execute(
      object : ResultCallback<SuccessSetOrderType>() {
        override fun onSuccess(t: SuccessSetOrderType) {
          // With no stop list items the dialog just closes; otherwise the items are mapped and
          // shown.
          if (t.stopList.isNullOrEmpty()) {
            viewState.close()
            return
          }
          viewState.showStopList(
            t.stopList!!.map { CartItemMapper.map(it) },
            t.cart.items.isEmpty(),
          )
        }

        override fun onError(e: Throwable) {
          // Errors from the switch are shown and the dialog stays open, unlike load errors, which
          // close it.
          viewState.showError(e)
        }
      },
      SetDeliveryTypeUseCase.GetDepartmentsForDeliveryParams(
        null,
        Delivery.DeliveryType.SELF,
        selectedDepartmentId,
        null,
        true,
        ValidationAction.REMOVE,
      ),
    )
  }
}

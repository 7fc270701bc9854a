/*
 * Asks CartApi for delivery info, then loads the catalog for the department in the returned cart,
 * and emits the first response unchanged. The cart's type and cartDepartmentId, as a string,
 * select the catalog request. ConstantEntityMapper drops the product list, so the catalog call
 * only has to succeed, and its error fails the whole Single.
 */
package cart2

import app.api.CartApi
import app.api.CatalogApi
import app.model2.Address
import app.model2.Delivery.DeliveryType
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import app.usecase.UseCase
import io.reactivex.Scheduler

class GetDepartmentsForDelivery(
    private val repository: CartApi,
    private val catalogRepository: CatalogApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<SuccessSetOrderType, GetDepartmentsForDelivery.GetDepartmentsForDeliveryParams>(
    executionScheduler, postExecutionScheduler
) {

    class GetDepartmentsForDeliveryParams(
        val cityId: Int?,
        val type: DeliveryType,
        val departmentId: Int?,
        val address: Address?,
        val isClosestSelf: Boolean,
        val stopListStrategy: ValidationAction
    )

    /**
     * The delivery and pickup flags come from type: DELIVERY gives true and false, SELF gives
     * false and true, and any other type gives false for both.
     */
    override fun buildUseCaseObservable(params: GetDepartmentsForDeliveryParams) =
        repository.getDeliveryInfo(
            cityId = params.cityId,
            delivery = params.type == DeliveryType.DELIVERY,
            address = params.address,
            isSelfDelivery = params.type == DeliveryType.SELF,
            departmentId = params.departmentId,
            isClosestSelf = params.isClosestSelf,
            stopListStrategy = params.stopListStrategy
        ).flatMap { entity ->
            catalogRepository.getDepartmentProducts(
                deliveryType = entity.cart.type,
                departmentKey = entity.cart.cartDepartmentId.toString()
            ).map(ConstantEntityMapper(entity))
        }
}

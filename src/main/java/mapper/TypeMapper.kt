/*
 * Converts payment types in both directions between PaymentTypeModel and PaymentMethods, matching
 * the payment method by its API name.
 */
package mapper

import app.catalog2.PaymentTypeModel
import app.model2.PaymentMethods
import ru.obterel.android.data.cache.AppCache

class TypeMapper(private val appCache: AppCache) {

  fun mapToDomain(type: PaymentTypeModel): PaymentMethods {
    return PaymentMethods(
      payType = PaymentMethods.PaymentMethod.findByApiName(type.type),
      title = type.title,
      disabled = type.disabled,
      gateway = type.gateway,
      merchant = type.merchant
    )
  }

  /**
   * Each result starts unselected and has no card, and additionalInfo is read from appCache.
   */
  fun mapToModel(type: PaymentMethods): PaymentTypeModel {
    return PaymentTypeModel(
      type = type.payType.apiName,
      title = type.title,
      merchant = type.merchant,
      gateway = type.gateway,
      disabled = type.disabled,
      selected = false,
      paymentCard = null,
      additionalInfo = appCache.paymentTypeAdditionally
    )
  }

  /**
   * A null list gives null, not an empty list.
   */
  fun mapAllToDomain(types: List<PaymentTypeModel>?): List<PaymentMethods>? {
    return types?.map { mapToDomain(it) }
  }
}

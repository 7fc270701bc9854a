package mapper

import app.catalog2.PaymentTypeModel
import app.model2.PaymentMethods
import ru.obterel.android.data.cache.AppCache

class TypeMapper(private val appCache: AppCache) {

  fun mapToDomain(type: PaymentTypeModel): PaymentMethods {
    return PaymentMethods(
      paymentMethod = PaymentMethods.PaymentMethod.fromType(type.type),
      title = type.title,
      disabled = type.disabled,
      gateway = type.gateway,
      merchant = type.merchant
    )
  }

  fun mapToModel(type: PaymentMethods): PaymentTypeModel {
    return PaymentTypeModel(
      type = type.paymentMethod.type,
      title = type.title,
      merchant = type.merchant,
      gateway = type.gateway,
      disabled = type.disabled,
      isSelected = false,
      icon = null,
      additionally = appCache.paymentTypeAdditionally
    )
  }

  fun mapAllToDomain(types: List<PaymentTypeModel>?): List<PaymentMethods>? {
    return types?.map { mapToDomain(it) }
  }
}

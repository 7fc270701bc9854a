package mapper

import app.catalog2.AdditionalProductModel
import app.catalog2.AdditionalProductModel.AdditionalProductType
import app.model2.AdditionalProduct
import app.model2.AdditionalProducts

/**
 * [AdditionalsMapper] преобразует модели [AdditionalProducts] и [AdditionalProduct]
 * в модели [AdditionalProductModel].
 */
class AdditionalsMapper {
  private fun createFreeCountItem(freeCount: Int): AdditionalProductModel {
    return AdditionalProductModel(
      type = AdditionalProductType.FREE_COUNT,
      id = 0,
      title = "",
      groupId = "",
      groupTitle = "",
      groupFreeCount = freeCount,
      groupAddPrice = 0f,
      selectedCount = 0
    )
  }

  private fun createPaidCountItem(addPrice: Float, paidCount: Int): AdditionalProductModel {
    return AdditionalProductModel(
      type = AdditionalProductType.PAID_COUNT,
      id = 0,
      title = "",
      groupId = "",
      groupTitle = "",
      groupFreeCount = 0,
      groupAddPrice = addPrice,
      selectedCount = paidCount
    )
  }

  private fun createTitleItem(group: AdditionalProducts): AdditionalProductModel {
    return AdditionalProductModel(
      type = AdditionalProductType.TITLE,
      id = 0,
      title = "",
      groupId = group.id,
      groupTitle = group.title,
      groupFreeCount = group.freeCount ?: 0,
      groupAddPrice = group.price,
      selectedCount = 0
    )
  }

  private fun createProductItem(
    product: AdditionalProduct,
    group: AdditionalProductModel
  ): AdditionalProductModel {
    return AdditionalProductModel(
      type = AdditionalProductType.PRODUCT,
      id = product.id,
      title = product.title,
      groupId = group.groupId,
      groupTitle = group.groupTitle,
      groupFreeCount = group.groupFreeCount,
      groupAddPrice = group.groupAddPrice,
      selectedCount = product.count
    )
  }

  /**
   * Преобразует список групп допов с продуктами в список [AdditionalProductModel].
   *
   * - Каждая группа представлена как "заголовок" ([AdditionalProductType.TITLE]).
   * - Все продукты из группы добавляются после заголовка.
   * - Если определены бесплатные допы — добавляется соответствующий индикатор [AdditionalProductType.FREE_COUNT].
   * - Если указана стоимость платных допов — добавляется [AdditionalProductType.PAID_COUNT].
   *
   * @param additionals список доп групп с продуктами
   * @return список [AdditionalProductModel]
   */
  fun mapAdditionals(additionals: List<AdditionalProducts>): List<AdditionalProductModel> {
    // Если список пуст, возвращаем пустой список
    if (additionals.isEmpty()) return emptyList()

    val list = ArrayList<AdditionalProductModel>()

    for (additional in additionals) {
      // Получаем количество бесплатных допов и стоимость платных
      val freeCount = additional.freeCount ?: 0
      var paidCount = 0
      val priceForAdditional = additional.price

      // Добавляем заголовок группы
      val title = createTitleItem(additional)
      list.add(title)

      // Преобразуем продукты группы и добавляем их после заголовка
      val products = additional.products.map { product ->
        paidCount += product.count
        createProductItem(product, title)
      }
      list.addAll(products)

      // Если есть бесплатные допы, добавляем соответствующий элемент
      if (freeCount > 0) {
        list.add(createFreeCountItem(freeCount))
      }

      // Если есть платные допы, добавляем соответствующий элемент
      if (priceForAdditional > .0f) {
        list.add(createPaidCountItem(priceForAdditional, (paidCount - freeCount).coerceAtLeast(0)))
      }
    }
    return list
  }
}

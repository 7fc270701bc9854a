/*
 * Turns the products of an order into display models. mapProducts sends each product through
 * mapProduct, which hands components, modifiers, kitchen comments and the info block to the
 * private helpers and replaces missing values with empty defaults.
 */
package mapper

import app.catalog2.OrderProductModel
import app.model2.KitchenComment
import app.model2.Order

class ProductDetailMapper {
  private fun mapComment(comment: KitchenComment) =
    OrderProductModel.CommentModel(
      id = comment.id,
      title = comment.title
    )

  /**
   * A missing component photo becomes an empty string.
   */
  private fun mapAttribute(entity: Order.Product.Component) =
    OrderProductModel.ComponentModel(
      id = entity.id,
      name = entity.name,
      photo = entity.photo ?: "",
      score = entity.score
    )

  /**
   * Takes a null info and still returns an Info object; weight falls back to an empty string when
   * info or its weight is null.
   */
  private fun mapInfo(info: Order.Product.Info?) =
    OrderProductModel.Info(
      weight = info?.weight ?: ""
    )

  private fun mapVariant(entity: Order.Product.Modifier): OrderProductModel.ModifierModel =
    OrderProductModel.ModifierModel(
      id = entity.id,
      name = entity.name,
      groupId = entity.groupId,
      quantity = entity.quantity
    )

  /**
   * Преобразует entity-модель товара [Order.Product] во внутреннюю модель.
   *
   * Компоненты, модификаторы, комментарии и информация о товаре преобразуются отдельно.
   */
  private fun mapProduct(entity: Order.Product) =
    OrderProductModel(
      id = entity.id,
      name = entity.name,
      photo = entity.photo,
      quantity = entity.quantity,
      quantityString = entity.quantityText,
      isGift = entity.isGift,
      price = entity.price,
      score = entity.score,
      components = entity.components.map(::mapAttribute),
      isCountable = entity.isCountable,
      modifiers = entity.modifiers.map(::mapVariant),
      priceBeforeDiscount = entity.priceBeforeDiscount,
      comments = entity.comments?.map(::mapComment) ?: emptyList(),
      info = mapInfo(entity.info)
    )

  /**
   * Маппинг списка товаров заказа [Order.Product]
   * во внутренний список [OrderProductModel].
   *
   * @param entities исходный список товаров
   * @return список для отображения
   */
  fun mapProducts(entities: List<Order.Product>): List<OrderProductModel> {
    // Keeps input order and size, and an empty list gives an empty list.
    return entities.map(::mapProduct)
  }
}

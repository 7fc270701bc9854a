/*
 * Rows are built top-down: mapProduct turns each product into a row and its components into child
 * rows, while mapToRatingProduct maps one rated row back without walking its components.
 */
package mapper

import app.model2.Order
import app.model2.RatingProduct
import app.rating.RatingOrderScoreModel
import kotlin.math.roundToInt

/**
 * [RatingMapper] turns the order's products (and their components) into the rows of the rating
 * screen, and the rated rows back into the [RatingProduct]s that orders/score sends.
 */
class RatingMapper {

  /**
   * A missing score shows as zero stars, and a product with any component is a group.
   */
  fun mapProduct(product: Order.Product): RatingOrderScoreModel =
    RatingOrderScoreModel(
      id = product.id,
      orderProductId = product.orderProductId,
      productPrice = product.price,
      url = product.photo,
      title = product.name,
      rating = (product.score ?: 0).toFloat(),
      isGroup = product.components.isNotEmpty(),
      isComponent = false,
      components = product.components.map { mapComponent(it, product.orderProductId) }.toMutableList()
    )

  /**
   * Child rows have no price and no children of their own, and they take the parent's
   * orderProductId, so a rated child still names its order line.
   */
  private fun mapComponent(component: Order.Product.Component, orderProductId: Int): RatingOrderScoreModel =
    RatingOrderScoreModel(
      id = component.id,
      orderProductId = orderProductId,
      productPrice = null,
      url = component.photo,
      title = component.name,
      rating = (component.score ?: 0).toFloat(),
      isGroup = false,
      isComponent = true,
      components = mutableListOf()
    )

  /**
   * The float rating is rounded to the nearest whole score, so 3.5 gives 4. Every field beyond the
   * ids and the score stays null or empty.
   */
  fun mapToRatingProduct(model: RatingOrderScoreModel): RatingProduct =
    RatingProduct(
      id = model.id,
      score = model.rating.roundToInt(),
      parentId = null,
      productOrderId = model.orderProductId,
      checkedComplaints = emptySet(),
      feedback = null,
      comment = null,
      detail = emptyList()
    )
}

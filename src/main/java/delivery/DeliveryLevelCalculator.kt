/*
 * Maps a minimum order amount, a base delivery price and a list of price steps to an ordered list
 * of DeliveryCondition levels. buildLevels picks a case by whether each input is zero, positive or
 * empty. For a step list, it walks the steps in order and pairs each with the next one to find
 * where its range ends. Inputs that match no case, such as a negative amount, give an empty list.
 */
package delivery

import app.model2.DeliveryParams

class DeliveryLevelCalculator {

    /** Строит список уровней условий доставки по минимальной сумме, цене доставки и ступеням */
    fun buildLevels(
        minAmount: Float,
        deliveryPrice: Float,
        deliveryParams: List<DeliveryParams>
    ): List<DeliveryCondition> {
        return when {
            minAmount == 0f && deliveryPrice == 0f && deliveryParams.isEmpty() -> {
                listOf(DeliveryCondition.FreeNoMinimal)
            }

            minAmount > 0f && deliveryPrice == 0f && deliveryParams.isEmpty() -> {
                listOf(
                    DeliveryCondition.FreeMinimal(minAmount)
                )
            }

            minAmount == 0f && deliveryPrice > 0f && deliveryParams.isEmpty() -> {
                listOf(
                    DeliveryCondition.PaidSingle(deliveryPrice)
                )
            }

            // Each step but the last becomes PaidDefault, running from its own sumOrderFrom to the
            // next step's, and the last becomes PaidLastDefault even when its price is 0. Steps
            // (0, 300) and (1000, 0) give PaidDefault(0, 1000, 300, 0) then PaidLastDefault(1000,
            // 0).
            minAmount == 0f && deliveryPrice >= 0f && deliveryParams.isNotEmpty() -> {
                sequence {
                    if (deliveryParams.size > 1) {
                        for (index in deliveryParams.indices) {
                            val currentLevel = deliveryParams[index]
                            if (index < deliveryParams.lastIndex) {
                                val nextLevel = deliveryParams[index + 1]
                                if (index == 0) {
                                    yield(
                                        DeliveryCondition.PaidDefault(
                                            sumOrderFrom = currentLevel.sumOrderFrom,
                                            sumOrderTo = nextLevel.sumOrderFrom,
                                            deliveryPrice = currentLevel.deliveryPrice,
                                            nextLevelDeliveryPrice = nextLevel.deliveryPrice
                                        )
                                    )
                                } else {
                                    yield(
                                        DeliveryCondition.PaidDefault(
                                            sumOrderFrom = currentLevel.sumOrderFrom,
                                            sumOrderTo = nextLevel.sumOrderFrom,
                                            deliveryPrice = currentLevel.deliveryPrice,
                                            nextLevelDeliveryPrice = nextLevel.deliveryPrice
                                        )
                                    )
                                }
                            } else {
                                yield(
                                    DeliveryCondition.PaidLastDefault(
                                        sumOrderFrom = currentLevel.sumOrderFrom,
                                        deliveryPrice = currentLevel.deliveryPrice
                                    )
                                )
                            }
                        }
                    } else {
                        // With exactly one step, its sumOrderFrom is dropped and one PaidSingle is
                        // yielded, using the base price if positive and the step's price
                        // otherwise.
                        val level = when {
                            deliveryPrice > 0f -> {
                                DeliveryCondition.PaidSingle(deliveryPrice)
                            }
                            else -> {
                                DeliveryCondition.PaidSingle(
                                    deliveryParams.last().deliveryPrice
                                )
                            }
                        }
                        yield(level)
                    }
                }.toList()
            }

            // Two levels: PaidMinimal for the minimum, then a PaidLastDefault built from that same
            // minimum and the base price.
            minAmount > 0f && deliveryPrice > 0f && deliveryParams.isEmpty() -> {
                buildList(2) {
                    add(DeliveryCondition.PaidMinimal(minAmount))
                    add(DeliveryCondition.PaidLastDefault(minAmount, deliveryPrice))
                }
            }

            minAmount > 0f && deliveryPrice >= 0f && deliveryParams.isNotEmpty() -> {
                sequence {
                    // PaidMinimal always comes first, ahead of all step levels.
                    yield(DeliveryCondition.PaidMinimal(minAmount))

                    for (index in deliveryParams.indices) {
                        val currentLevel = deliveryParams[index]
                        if (index < deliveryParams.lastIndex) {
                            val nextLevel = deliveryParams[index + 1]
                            // Предпоследняя ступень, за которой идёт бесплатная доставка
                            if ((index + 1) == deliveryParams.lastIndex && nextLevel.deliveryPrice == 0f) {
                                yield(
                                    DeliveryCondition.PaidPreFree(
                                        sumOrderFrom = currentLevel.sumOrderFrom,
                                        sumOrderTo = nextLevel.sumOrderFrom,
                                        deliveryPrice = currentLevel.deliveryPrice
                                    )
                                )
                            } else {
                                yield(
                                    DeliveryCondition.PaidDefault(
                                        sumOrderFrom = currentLevel.sumOrderFrom,
                                        sumOrderTo = nextLevel.sumOrderFrom,
                                        deliveryPrice = currentLevel.deliveryPrice,
                                        nextLevelDeliveryPrice = nextLevel.deliveryPrice
                                    )
                                )
                            }
                        } else {
                            // The last step decides the tail: price 0 gives PaidLastFree, and any
                            // other price gives PaidLastDefault.
                            if (currentLevel.deliveryPrice == 0f) {
                                yield(
                                    DeliveryCondition.PaidLastFree(
                                        sumOrderFrom = currentLevel.sumOrderFrom
                                    )
                                )
                            } else {
                                yield(
                                    DeliveryCondition.PaidLastDefault(
                                        sumOrderFrom = currentLevel.sumOrderFrom,
                                        deliveryPrice = currentLevel.deliveryPrice
                                    )
                                )
                            }
                        }
                    }
                }.toList()
            }

            else -> emptyList()
        }
    }
}

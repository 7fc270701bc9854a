package mapper

import app.catalog2.CatalogItemModel
import app.catalog2.ComboModifierModel
import app.catalog2.KitchenCommentModel
import app.model2.Cart
import app.model2.CartItem
import app.model2.CatalogItem
import app.model2.KitchenComment
import app.model2.TagItem
import app.fenromex.ComplimentFenroMex
import app.fenromex.ComplimentFenroMex.ComplimentOperationType
import app.fenromex.FenroMex
import app.fenromex.ReplacementFenroMex

/**
 * [ProductMapper] преобразует entity-модели [CatalogItem] в domain-модели [CatalogItemModel].
 */
class ProductMapper {
  /**
   * Находит минимальную стоимость среди модификаторов, не являющихся комплиментами.
   *
   * Принцип работы:
   * - Берём первую группу модификаторов, не помеченную как «комплимент».
   * - Находим минимальное значение [CatalogItem.Modifier.price] в её списке.
   *
   * @param modifierGroups список групп модификаторов
   * @return минимальная цена среди модификаторов группы или `null`, если такой группы нет
   */
  private fun findMinimalPrice(modifierGroups: List<CatalogItem.FenroMex>): Double? {
    return modifierGroups.firstOrNull { group -> !group.isComplement }
      ?.modifiers
      ?.minOfOrNull { it.price }
  }

  /**
   * При [CatalogItem.hasModifiers] равном `true` минимальная цена берётся из [CatalogItem.minPrice].
   * Если [CatalogItem.minPrice] равен `null`, минимальная цена рассчитывается вручную.
   *
   * @return [CatalogItem.minPrice], минимальная цена из [findMinimalPrice]
   *         или [CatalogItem.price], если их нет
   */
  private fun resolvePrice(item: CatalogItem): Double {
    if (item.hasModifiers) {
      // Если есть модификаторы, пытаемся взять минимальную цену из поля MinPrice
      item.minPrice?.let { return it }

      // Если цена не задана, вычисляем минимальную цену из списка модификаторов
      return findMinimalPrice(item.modifierGroups) ?: item.price
    }

    // Если модификаторов нет — возвращаем основную цену товара
    return item.price
  }

  /**
   * Преобразует entity-модель модификатора [CatalogItem.Modifier] во внутреннюю модель [CatalogItemModel.Modifier].
   *
   * Поля копируются один-в-один; признак isDefault переводится в 1/0, baseQuantity остаётся пустым.
   *
   * @param entity исходная модель модификатора
   * @return аналогичная внутренняя модель модификатора
   */
  private fun mapModifier(entity: CatalogItem.Modifier): CatalogItemModel.Modifier {
    return CatalogItemModel.Modifier(
      id = entity.id,
      categoryId = entity.categoryId,
      photos = entity.photos,
      title = entity.title,
      consist = entity.consist,
      description = entity.description,
      price = entity.price,
      pricePer = entity.pricePer,
      maxQuantity = entity.maxQuantity,
      isCountable = entity.isCountable,
      countStep = entity.countStep,
      weight = entity.weight,
      calories = entity.calories,
      proteins = entity.proteins,
      fats = entity.fats,
      carbohydrates = entity.carbohydrates,
      calories100 = entity.calories100,
      proteins100 = entity.proteins100,
      fats100 = entity.fats100,
      carbohydrates100 = entity.carbohydrates100,
      score = entity.score,
      scoresCount = entity.scoresCount,
      goodScoresCount = entity.goodScoresCount,
      normScoresCount = entity.normScoresCount,
      badScoresCount = entity.badScoresCount,
      rating = entity.rating,
      preference = entity.preference,
      sortOrder = entity.sortOrder,
      isUsedInPromo = entity.isUsedInPromo,
      tags = entity.tags,
      comments = emptyList(),
      offerId = entity.offerId,
      groupId = entity.groupId,
      quantity = if (entity.isDefault) 1 else 0
    )
  }

  /**
   * Преобразует entity-группу модификаторов [CatalogItem.FenroMex] во внутреннюю модель.
   *
   * Логика:
   * - Если указан `emptyValue`, добавляет в начало списка искусственный "пустой" элемент,
   *   представляющий вариант "ничего не выбрано". Этот вариант выбирается,
   *   если в исходной группе нет полей с isDefault = true.
   * - Остальные элементы списка переводятся отдельно через [mapModifier].
   * - В зависимости от isComplement, создаётся либо [ReplacementFenroMex], либо [ComplimentFenroMex].
   *
   * @param entity исходная группа модификаторов
   * @return domain-модель группы модификаторов [FenroMex]
   */
  private fun mapFenroMex(entity: CatalogItem.FenroMex): FenroMex {
    // Собираем список модификаторов группы
    val finalModifiers = buildList<CatalogItemModel.Modifier> {
      // Если у группы задано значение emptyValue — добавляем искусственный вариант "ничего не выбрано"
      if (!entity.emptyValue.isNullOrEmpty()) {
        val emptyPhoto = buildList<String> {
          entity.emptyPhoto?.let { emptyPhoto -> add(emptyPhoto) }
        }

        // Проверяем, что среди модификаторов нет элемента с признаком дефолтного
        val noDefaultPresent = entity.modifiers.firstOrNull { it.isDefault }
          .let { modifier -> modifier == null || !modifier.isDefault }

        add(
          CatalogItemModel.Modifier(
            id = 0,
            categoryId = 0,
            photos = emptyPhoto,
            title = entity.emptyValue!!,
            consist = "",
            description = "",
            price = 0.0,
            pricePer = 0.0,
            maxQuantity = 0.0,
            isCountable = false,
            countStep = 0.0,
            weight = "",
            calories = "",
            proteins = "",
            fats = "",
            carbohydrates = "",
            calories100 = "",
            proteins100 = "",
            fats100 = "",
            carbohydrates100 = "",
            score = 0f,
            scoresCount = 0,
            goodScoresCount = 0,
            normScoresCount = 0,
            badScoresCount = 0,
            rating = 0,
            preference = 0.0,
            sortOrder = -1,
            isUsedInPromo = false,
            tags = emptyList(),
            comments = emptyList(),
            offerId = null,
            groupId = entity.id,
            quantity = if (noDefaultPresent) 1 else 0
          )
        )
      }

      addAll(entity.modifiers.map { mapModifier(it) })
    }

    return if (entity.isComplement) {
      // Если это комплимент — создаём модель ComplimentFenroMex
      ComplimentFenroMex(
        id = entity.id,
        title = entity.title,
        sortOrder = entity.sortOrder,
        modifiers = finalModifiers,
        errorHeader = entity.errorHeader,
        errorText = entity.errorText,
        conditionIds = entity.conditionProductIds,
        visualType = entity.visualType,
        maxModifierCount = entity.maxModifierCount,
        minModifierCount = entity.minModifierCount,
        operationType = resolveSelectionType(entity),
        isChoiceRequired = entity.isChoiceRequired
      )
    } else {
      // Если это обычная группа — создаём ReplacementFenroMex
      ReplacementFenroMex(
        id = entity.id,
        title = entity.title,
        sortOrder = entity.sortOrder,
        modifiers = finalModifiers,
        errorHeader = entity.errorHeader,
        errorText = entity.errorText
      )
    }
  }

  /**
   * Преобразует комментарии к кухне ([KitchenComment]) из модели каталога
   * в список [KitchenCommentModel].
   *
   * Помечает каждый комментарий как выбранный, если он присутствует в текущей корзине.
   *
   * @param item товар из каталога, содержащий список доступных комментариев
   * @param cart текущая корзина пользователя (может быть null)
   * @return список комментариев
   */
  private fun mapItemOptions(item: CatalogItem, cart: Cart?): List<KitchenCommentModel> {
    // Получаем список комментариев из текущего товара
    val comments = item.comments ?: return emptyList()

    // Если корзина отсутствует или не содержит товаров — список пуст
    val cartItems = cart?.items ?: emptyList()

    // Находим соответствующий товар в корзине по его ID
    val selectedComments = cartItems.find { it.id == item.id }?.comments ?: emptyList()

    return comments.map { comment ->
      KitchenCommentModel(
        id = comment.id,
        title = comment.title,
        isActive = selectedComments.any { it.id == comment.id }
      )
    }
  }

  private fun resolveSelectionType(entity: CatalogItem.FenroMex): ComplimentOperationType {
    return when {
      entity.itemsManyChoice && entity.isMultipleChoice -> ComplimentOperationType.MULTIPLE_ITEM_MULTIPLE_CHOICE
      !entity.itemsManyChoice && entity.isMultipleChoice -> ComplimentOperationType.SINGLE_ITEM_MULTIPLE_CHOICE
      entity.itemsManyChoice && !entity.isMultipleChoice -> ComplimentOperationType.MULTIPLE_ITEM_SINGLE_CHOICE
      else -> ComplimentOperationType.SINGLE_ITEM_SINGLE_CHOICE
    }
  }

  private fun mapNutritionInfo(obj: CatalogItem.Nutrition?): CatalogItemModel.Info? {
    return obj?.let {
      CatalogItemModel.Info(
        weight = it.weight,
        calories = it.calories,
        proteins = it.proteins,
        fats = it.fats,
        carbohydrates = it.carbohydrates,
        calories100 = it.calories100,
        proteins100 = it.proteins100,
        fats100 = it.fats100,
        carbohydrates100 = it.carbohydrates100
      )
    }
  }

  private fun mapExtraInfo(obj: CatalogItem.SetItem): CatalogItemModel.SetProduct {
    return CatalogItemModel.SetProduct(
      id = obj.id,
      title = obj.title,
      content = obj.content,
      photo = obj.photo,
      consist = obj.consist,
      info = mapNutritionInfo(obj.info)
    )
  }

  private fun mapNotes(entity: List<TagItem>): List<CatalogItemModel.Tag>? {
    return entity.ifEmpty { null }
      ?.filter { it.icon.isNullOrEmpty().not() }
      ?.map { tag ->
        CatalogItemModel.Tag(
          id = tag.id,
          title = tag.title,
          isGeneral = tag.isGeneral,
          icon = tag.icon ?: ""
        )
      }
  }

  fun mapItems(list: List<CatalogItem>?, cart: Cart?): List<CatalogItemModel> {
    if (list.isNullOrEmpty()) return emptyList()
    return list.mapTo(mutableListOf()) { mapItem(it, cart) }
  }

  fun toCartModifier(modifier: CatalogItemModel.Modifier): CartItem.CartItemModifier {
    return CartItem.CartItemModifier(
      id = modifier.id,
      name = modifier.title,
      groupId = modifier.groupId,
      isComplement = false,
      quantity = modifier.quantity
    )
  }

  fun mapItem(item: CatalogItem, cart: Cart?): CatalogItemModel {
    val groups = item.modifierGroups.map { mapFenroMex(it) }
    val setProduct = item.setProducts?.map { mapExtraInfo(it) }

    return CatalogItemModel(
      id = item.id,
      categoryId = item.categoryId,
      photo = item.photo,
      photos = item.photos,
      title = item.title,
      consist = item.consist,
      description = item.description,
      price = item.price,
      pricePer = item.pricePer,
      priceBeforeDiscount = item.priceBeforeDiscount,
      minPrice = resolvePrice(item),
      maxQuantity = item.maxQuantity,
      isCountable = item.isCountable,
      countStep = item.countStep,
      weight = item.weight,
      calories = item.calories,
      proteins = item.proteins,
      fats = item.fats,
      carbohydrates = item.carbohydrates,
      calories100 = item.calories100,
      proteins100 = item.proteins100,
      fats100 = item.fats100,
      carbohydrates100 = item.carbohydrates100,
      isUsedInPromo = item.isUsedInPromo,
      score = item.score,
      scoresCount = item.scoresCount,
      scores = item.scores,
      rating = item.rating,
      preference = item.preference,
      sortOrder = item.sortOrder,
      hasModifiers = item.hasModifiers,
      modifiers = groups,
      tagsId = item.tags ?: emptyList(),
      comments = mapItemOptions(item, cart),
      setProducts = setProduct,
      tags = mapNotes(item.tagsItem).orEmpty(),
      selfDiscountPercent = item.selfDiscountPercent
    )
  }

  fun buildCart(
    model: CatalogItemModel,
    modifiers: List<CatalogItemModel.Modifier> = emptyList(),
    comment: List<KitchenComment> = emptyList()
  ): CartItem {
    return CartItem(
      model.id,
      model.photo,
      model.title,
      model.weight,
      model.getTotalPrice(),
      model.priceBeforeDiscount,
      null,
      0.0,
      model.isCountable,
      model.countStep,
      model.cartPrice,
      false,
      null,
      model.maxQuantity,
      modifiers.map { toCartModifier(it) },
      emptyList(),
      comment,
      null,
      null,
      emptyList()
    )
  }

  fun toModifierOption(model: CatalogItemModel.Modifier): ComboModifierModel {
    return ComboModifierModel(
      id = model.id,
      photos = model.photos,
      title = model.title,
      consist = model.consist,
      price = model.price,
      description = model.description,
      score = model.score,
      weight = model.weight,
      calories100 = model.calories100,
      proteins100 = model.proteins100,
      fats100 = model.fats100,
      carbohydrates100 = model.carbohydrates100,
      tags = model.tags,
      groupId = model.groupId,
      isSelected = model.isSelected,
      isMultipleChoice = false
    )
  }
}

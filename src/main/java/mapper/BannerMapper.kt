package mapper

import android.text.TextUtils
import app.banner.BannerModel
import app.banner.BannerModel.DestinationType
import app.model2.Banners

/**
 * [BannerMapper] преобразует entity-модели баннеров ([Banners.Banner])
 * в domain-модели ([BannerModel]).
 */
class BannerMapper {

  /**
   * Преобразует одну entity-модель [Banners.Banner] в domain-модель [BannerModel].
   */
  private fun mapBanner(banner: Banners.Banner): BannerModel {
    return BannerModel(
      id = banner.id,
      imageUrl = banner.imageUrl,
      title = banner.title,
      text = banner.text,
      color = banner.color,
      bannerType = banner.bannerType,
      destinationType = toDestinationType(banner.destinationType),
      categoryId = if (TextUtils.isEmpty(banner.categoryId)) -1 else banner.categoryId!!.toInt(),
      productId = if (TextUtils.isEmpty(banner.productId)) -1 else banner.productId!!.toInt(),
      url = banner.url
    )
  }

  /**
   * Преобразует список баннеров из Data/Entity уровня в Domain-модели.
   *
   * - Если передан `null`, возвращает пустой список.
   * - Использует [mapBanner] для маппинга каждого элемента.
   *
   * @param list список баннеров из Entity-слоя
   * @return список доменных моделей [BannerModel]
   */
  fun mapBanners(list: List<Banners.Banner>?): List<BannerModel> {
    // Если входной список отсутствует, возвращаем пустой список
    if (list == null) return ArrayList(0)

    val banners: MutableList<BannerModel> = ArrayList(list.count())
    for (item in list) {
      // Преобразуем каждую entity-модель в domain-модель
      val banner = mapBanner(item)
      banners.add(banner)
    }
    return banners
  }

  /**
   * Преобразует строковое значение типа назначения в [DestinationType].
   *
   * @param destinationType строка, определяющая тип назначения баннера
   * @return соответствующее значение [DestinationType], либо [DestinationType.UNDEFINED]
   */
  fun toDestinationType(destinationType: String?): DestinationType {
    return when (destinationType) {
      "product" -> DestinationType.PRODUCT
      "page" -> DestinationType.PAGE
      "category" -> DestinationType.CATEGORY
      "show_bonus_card" -> DestinationType.BONUS_CARD
      else -> DestinationType.UNDEFINED
    }
  }
}

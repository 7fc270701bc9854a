/*
 * Treats a missing banner list as empty, so the slot mapper always receives a list.
 */
package app.repository

import app.api.entity.BannersEntity
import app.api.entity.BannersEntity.BannerEntity

internal object ExtractPromoPages : (BannersEntity) -> List<BannerEntity> {
    override fun invoke(result: BannersEntity) = result.banners ?: emptyList()
}

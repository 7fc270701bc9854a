/*
 * Maps kitchen comment entities to KitchenComment, lowercasing each title.
 */
package app.mapper

import app.api.entity.KitchenCommentEntity
import app.model2.KitchenComment
import java.util.Locale

class TagMapper {

    /**
     * Null input returns null, not an empty list.
     */
    fun mapTags(entities: List<KitchenCommentEntity>?): List<KitchenComment>? {
        return entities?.map { entity -> mapTag(entity) }
    }

    /**
     * Locale.ROOT makes the lowercasing the same whatever language the device uses.
     */
    private fun mapTag(entity: KitchenCommentEntity): KitchenComment {
        return KitchenComment(
            id = entity.id,
            title = entity.title.lowercase(Locale.ROOT)
        )
    }
}

/*
 * Copies an info page entity's title and content into an InfoPage domain object.
 */
package app.mapper

import app.api.entity.InfoPageEntity
import app.model2.InfoPage

class SocialLinkMapper {

    fun mapSocialLink(entity: InfoPageEntity): InfoPage {
        return InfoPage(
            title = entity.title,
            content = entity.content
        )
    }
}

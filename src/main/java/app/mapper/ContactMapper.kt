/*
 * Turns compensation entities into Compensation domain objects, copying id, amount and code one to
 * one.
 */
package app.mapper

import app.api.entity.CompensationEntity
import app.model2.Compensation

class ContactMapper {

    fun mapContacts(entities: List<CompensationEntity>?): List<Compensation> {
        // A null input gives an empty list instead of null.
        return entities?.map(::mapContact) ?: mutableListOf<Compensation>()
    }

    private fun mapContact(entity: CompensationEntity): Compensation {
        return Compensation(
            id = entity.id,
            amount = entity.amount,
            code = entity.code,
        )
    }
}

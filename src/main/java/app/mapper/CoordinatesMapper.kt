/*
 * Wraps a department contacts entity in DepartmentContacts; a null entity still gives an object,
 * with phones and telegram both null.
 */
package app.mapper

import app.api.entity.DepartmentContactsEntity
import app.model2.DepartmentContacts

class CoordinatesMapper {

    fun mapCoordinates(entity: DepartmentContactsEntity?): DepartmentContacts {
        return DepartmentContacts(
            phone = entity?.phone,
            telegram = entity?.telegram,
        )
    }
}

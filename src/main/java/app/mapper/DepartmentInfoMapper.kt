/*
 * Turns department info entities into DepartmentDetails. Coordinate strings are parsed into
 * numbers, tags and legal details go through private extension functions, and contacts go through
 * the injected CoordinatesMapper. Callers go through mapDepartmentInfos, which converts a non-null
 * list item by item.
 */
package app.mapper

import app.api.entity.DepartmentInfoEntity
import app.model2.DepartmentDetails

class DepartmentInfoMapper(
    private val contactsMapper: dagger.Lazy<CoordinatesMapper>,
) {

    /**
     * An empty string gives 0.0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException for non-numeric input, a blank string included, and that stops the
     * whole list from mapping.
     */
    private fun parseNumber(value: String): Double {
        return if (value.isEmpty()) {
            0.0
        } else {
            java.lang.Double.parseDouble(value)
        }
    }

    /**
     * Null photos become an empty list, but tags must be a non-null list; contacts are always
     * built, even from a null entity.
     */
    private fun mapDepartmentInfo(entity: DepartmentInfoEntity): DepartmentDetails {
        return DepartmentDetails(
            id = entity.id,
            address = entity.address,
            latitude = parseNumber(entity.latitude),
            longitude = parseNumber(entity.longitude),
            photoUrl = entity.photo,
            photoUrls = entity.photos ?: emptyList(),
            description = entity.description,
            infoTagList = entity.tags.mapDepartmentContacts(),
            workTimes = entity.workTime,
            isMini = entity.isMini,
            isFullDay = entity.isFullDay,
            legalDetails = entity.legal.mapDepartmentSchedule(),
            departmentContacts = contactsMapper.get().mapCoordinates(entity.departmentContacts),
            rating = entity.rating,
        )
    }

    private fun DepartmentInfoEntity.LegalDetailsEntity?.mapDepartmentSchedule(): DepartmentDetails.LegalDetails? {
        // A null legal entity gives null legal details.
        return this?.let {
            DepartmentDetails.LegalDetails(
                title = it.title,
                inn = it.inn,
                kpp = it.kpp,
                bik = it.bik,
            )
        }
    }

    private fun DepartmentInfoEntity.DepartmentTagEntity.mapDepartmentContact(): DepartmentDetails.InfoTag {
        return DepartmentDetails.InfoTag(
            id = id,
            iconUrl = icon,
            text = text
        )
    }

    private fun List<DepartmentInfoEntity.DepartmentTagEntity>.mapDepartmentContacts(): List<DepartmentDetails.InfoTag> {
        return map { it.mapDepartmentContact() }
    }

    fun mapDepartmentInfos(items: List<DepartmentInfoEntity>): List<DepartmentDetails> {
        return items.map { item -> mapDepartmentInfo(item) }
    }
}

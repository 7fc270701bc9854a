/*
 * Carries the full detail view of a department: photos, description, info tags, work times,
 * optional legal details, contacts and rating. Identity rests only on id, address and coordinates.
 * Two instances that differ only in photos, tags, contacts or rating are therefore equal and hash
 * alike.
 */
package app.model2

import java.util.Objects

class DepartmentDetails(
    val id: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val photoUrl: String?,
    val photoUrls: List<String>,
    val description: String,
    val infoTagList: List<InfoTag>,
    val workTimes: List<String>,
    val isMini: Boolean,
    val isFullDay: Boolean,
    val legalDetails: LegalDetails?,
    val departmentContacts: DepartmentContacts,
    val rating : Float?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepartmentDetails) return false
        // Coordinates are compared with compareTo rather than ==. Description, photos, tags and
        // the other fields take no part in equality.
        return !(id != other.id || other.latitude.compareTo(latitude) != 0 || other.longitude.compareTo(
            longitude
        ) != 0 || other.address != address
                )// Same ID, address and lat/lng
    }

    override fun hashCode(): Int {
        // Hashes exactly the four fields that equals compares, so equal instances always produce
        // the same hash.
        return Objects.hash(
            id, address, latitude, longitude
        ) // Use a combination of ID, address and lat/lng for hash code
    }

    override fun toString(): String {
        // Prints under the label "Department" and leaves out photoUrls, tags, legal details,
        // contacts and rating.
        return "Department{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", photoUrl='" + photoUrl + '\'' +
                ", description='" + description + '\'' +
                ", workTimes=" + workTimes +
                ", isMini=" + isMini +
                ", isFullDay=" + isFullDay +
                '}'
    }

    data class InfoTag(
        val id: String,
        val iconUrl: String,
        val text: String
    )

    class LegalDetails(
        val title: String,
        val inn: String,
        val kpp: String,
        val bik: String
    )
}

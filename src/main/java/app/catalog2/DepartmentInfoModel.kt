/*
 * Describes a department with its location, photos, info tags, working times, optional legal
 * details, contacts, and an optional rating and distance, and makes it and its three nested models
 * Parcelable. Each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor, reached through its CREATOR, reads them back in that same order. The outer class
 * calls the nested writers and creators inline, so nested records occupy contiguous runs of the
 * same Parcel. Optional values are preceded by an int flag: 0 for null, 1 for present.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class DepartmentInfoModel(
    val id: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val photoUrl: String,
    val photoUrls: List<String>,
    val description: String,
    val infoTagList: List<InfoTagModel>,
    val workTimes: List<String>,
    val isMini: Boolean,
    val isFullDay: Boolean,
    val legalDetails: LegalDetailsModel?,
    val departmentContacts: DepartmentContactsModel,
    val rating: Float?,
    val isExpandedViewListItem: Boolean = false,
    val rangeFromUser: Double? = null,
    ): Parcelable {
    /**
     * Mirrors writeToParcel step by step. Any mismatch in order or count shifts every later read
     * onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt().let { infoTagListSize ->
            ArrayList<InfoTagModel>(infoTagListSize).apply {
                // Reads the count written first, then that many tags, each through
                // InfoTagModel.createFromParcel, which consumes exactly its three strings.
                for(i in 0 until infoTagListSize){
                    add(InfoTagModel.createFromParcel(parcel))
                }
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else LegalDetailsModel.createFromParcel(parcel),
        DepartmentContactsModel.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readDouble(),


    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(photoUrl)
        parcel.writeStringList(photoUrls)
        parcel.writeString(description)
        // The count precedes the tags because the reader needs it to know how many nested records
        // follow. A list of 2 tags writes 2 and then six strings.
        parcel.writeInt(infoTagList.size)
        infoTagList.forEach{
            it.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(workTimes)
        parcel.writeInt(if(isMini) 1 else 0)
        parcel.writeInt(if(isFullDay) 1 else 0)
        // A flag of 0 means no legal details follow and nothing else is written. A flag of 1 is
        // followed by the four strings written by LegalDetailsModel.
        if(legalDetails == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            legalDetails.writeToParcel(parcel, flags)
        }
        // Contacts are written without a flag because the property is non-null. Each of its two
        // strings may itself be null.
        departmentContacts.writeToParcel(parcel, flags)
        // rating and rangeFromUser use the same flag-then-value scheme, so a null is never read
        // back as 0.
        if(rating == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        // isExpandedViewListItem and rangeFromUser have constructor defaults but are still
        // parcelled, so their current values survive the round trip.
        parcel.writeInt(if(isExpandedViewListItem) 1 else 0)
        if(rangeFromUser == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(rangeFromUser)
        }

    }

    override fun describeContents(): Int {
        return 0
    }


    data class InfoTagModel(
        val id: String,
        val iconUrl: String,
        val text: String
    ): Parcelable{
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        /**
         * Concatenates text and iconUrl and hashes the result, ignoring id, so two tags with the
         * same text and icon give the same value. Because the strings are joined, text "ab" with
         * icon "c" and text "a" with icon "bc" also hash equally.
         */
        fun hashTextAndIcon(): Int{
            return (text + iconUrl).hashCode()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(iconUrl)
            parcel.writeString(text)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InfoTagModel> {
            override fun createFromParcel(parcel: Parcel): InfoTagModel {
                return InfoTagModel(parcel)
            }

            override fun newArray(size: Int): Array<InfoTagModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LegalDetailsModel(
        val title: String,
        val inn: String,
        val kpp: String,
        val bik: String,
    ): Parcelable{

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(inn)
            parcel.writeString(kpp)
            parcel.writeString(bik)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LegalDetailsModel> {
            override fun createFromParcel(parcel: Parcel): LegalDetailsModel {
                return LegalDetailsModel(parcel)
            }

            override fun newArray(size: Int): Array<LegalDetailsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DepartmentContactsModel(
        val phone: String?,
        val telegram: String?,
    ): Parcelable{
        /**
         * Uses readString without assertions, so a null phone or telegram written by writeToParcel
         * is restored as null rather than throwing.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phone)
            parcel.writeString(telegram)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DepartmentContactsModel> {
            override fun createFromParcel(parcel: Parcel): DepartmentContactsModel {
                return DepartmentContactsModel(parcel)
            }

            override fun newArray(size: Int): Array<DepartmentContactsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel readers use this CREATOR to rebuild a whole DepartmentInfoModel. The nested CREATORs
     * are called directly by the outer constructor.
     */
    companion object CREATOR : Parcelable.Creator<DepartmentInfoModel> {
        override fun createFromParcel(parcel: Parcel): DepartmentInfoModel {
            return DepartmentInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<DepartmentInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}

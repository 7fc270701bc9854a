package api.body

import b4.c_2

data class UpdateUserEntity(
    @c_2("email") val email: String?,
    @c_2("sex") var sex: Int?,
    @c_2("name") var name: String?,
    @c_2("birthdate" ) var birthdate: String?,
    @c_2("phone") var phone: String?,
    @c_2("subscribe_sms") var subscribeSms: Boolean?,
    @c_2("subscribe_email" ) var subscribeEmail: Boolean?
)

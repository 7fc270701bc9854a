package api.body

import b4.c_2

data class SetTimeBody(
    @c_2("desired_time") val date: String?,
    @c_2("check_stop") val checkStop: String?
)

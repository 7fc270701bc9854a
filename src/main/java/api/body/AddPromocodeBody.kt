package api.body

import b4.c_2

data class AddPromocodeBody(
    @c_2("promocode") val promocode: String
)

package api.body

import b4.c_2

data class AddPromoEventsBody(
    @c_2("promoevents_applied") val applied: List<Int>
)

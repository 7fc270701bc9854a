package app.network.service

import ru.obterel.android.network.service.CartService
import ru.obterel.android.network.service.CatalogService
import ru.obterel.android.network.service.ChatService
import ru.obterel.android.network.service.GeoService
import ru.obterel.android.network.service.InformationService
import ru.obterel.android.network.service.OrderService
import ru.obterel.android.network.service.UserService

/**
 * The app's backend as one Retrofit service: every endpoint of the services it joins, so one
 * created object serves each network repository.
 */
interface ApiService :
    CartService,
    CatalogService,
    ChatService,
    GeoService,
    InformationService,
    OrderService,
    UserService

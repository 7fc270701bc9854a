/*
 * Gathers checkout data by zipping four requests (location, cart, cities and saved addresses) into
 * one Response. Location and address failures are absorbed into fallback values. Cart or city
 * failures end the whole Single with that error, because zip emits the first error from any
 * source.
 */
package app.location2

import location.UserLocation
import location.isLocationValid
import app.api.CartApi
import app.api.CityApi
import app.api.GeoApi
import app.api.UserApi
import app.model2.Address
import app.model2.Cart
import app.model2.City
import io.reactivex.Scheduler
import io.reactivex.Single
import app.city.CityArea

class LoadCheckoutDataUseCase(
    private val geoRepository: GeoApi,
    private val cityRepository: CityApi,
    private val cartRepository: CartApi,
    private val userRepository: UserApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {

    /**
     * Ignores the error and returns (0.0, 0.0) so that the zip can still complete.
     */
    private fun Throwable.locationFallback(): UserLocation {
        return UserLocation(0.0, 0.0)
    }

    /**
     * An address failure yields an empty list, so checkout can load without saved addresses.
     */
    private fun Throwable.emptyListOnError(): List<Address> {
        return emptyList()
    }

    /**
     * Only cities.first is kept; the CityArea list in cities.second is dropped.
     */
    private fun combineResponse(
        userLocation: UserLocation,
        cart: Cart,
        cities: Pair<List<City>, List<CityArea>>,
        userAddresses: List<Address>
    ): Response {
        // The location becomes null whenever isLocationValid rejects it, so callers get either a
        // valid location or null.
        return Response(
            userLocation = userLocation.takeIf { it.isLocationValid() },
            userAddresses = userAddresses,
            cities = cities.first,
            cart = cart
        )
    }

    /**
     * Both getUserAddresses filters are passed as null.
     */
    fun execute(): Single<Response> {

        return Single.zip(
            geoRepository.getLoyaltyInfo().onErrorReturn {
                it.locationFallback()
            },
            cartRepository.getCart(),
            cityRepository.getStartupData(),
            userRepository.getUserAddresses(
                null,
                null
            ).onErrorReturn {
                it.emptyListOnError()
            }
        ) { userLocation: UserLocation,
            cart: Cart,
            cities: Pair<List<City>, List<CityArea>>,
            userAddresses: List<Address> ->

            combineResponse(
                userLocation = userLocation,
                cart = cart,
                cities = cities,
                userAddresses = userAddresses
            )

        }.subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)

    }

    /**
     * userLocation is nullable for the reason given in combineResponse; the other fields are
     * always set.
     */
    data class Response(
        val userLocation: UserLocation?,
        val userAddresses: List<Address>,
        val cities: List<City>,
        val cart: Cart
    )
}

/*
 * Builds a CourierRoute from its API entity. Private extension functions turn both location lists
 * into Location2 legs and turn the routing type string into a RoutingType value.
 */
package app.mapper

import app.api.entity.CourierRouteEntity
import app.model2.CourierRoute

class RouteMapper {

    fun mapRoute(entity: CourierRouteEntity): CourierRoute {
        return CourierRoute(
            serverTime = entity.serverTime,
            courierLocations = entity.courierLocations.mapLegs(),
            orderLocations = entity.orderLocations.mapLegs(),
            routingUrl = entity.routingUrl,
            routingType = entity.routingType.mapTravelMode(),
        )
    }

    /**
     * A missing isComplete flag counts as false, and time is copied into timeUnix unchanged.
     */
    private fun CourierRouteEntity.LocationEntity.mapLeg(): CourierRoute.Location {
        return CourierRoute.Location(
            longitude = longitude,
            latitude = latitude,
            time = time,
            accuracy = accuracy,
            isComplete = isComplete ?: false,
        )
    }

    /**
     * Null lists become empty, so locations and orderLocations are never null.
     */
    private fun List<CourierRouteEntity.LocationEntity>?.mapLegs(): MutableList<CourierRoute.Location> {
        return this?.map { it.mapLeg() }?.toMutableList() ?: mutableListOf()
    }

    /**
     * Matching is exact and case-sensitive: null, "car" and any other value, such as "Bicycle",
     * all give CAR.
     */
    private fun String?.mapTravelMode(): CourierRoute.RoutingType {
        return when (this) {
            null -> CourierRoute.RoutingType.CAR
            "pedestrian" -> CourierRoute.RoutingType.PEDESTRIAN
            "bicycle" -> CourierRoute.RoutingType.BICYCLE
            "car" -> CourierRoute.RoutingType.CAR
            else -> CourierRoute.RoutingType.CAR
        }
    }
}

/*
 * Describes a courier route at a server time: courier location samples, order stops flagged
 * complete or not, and the way to route between them.
 */
package app.model2

data class CourierRoute(val serverTime: Long,
                        val courierLocations: MutableList<Location>,
                        val orderLocations: MutableList<Location>,
                        val routingUrl: String?,
                        val routingType: RoutingType
){

    data class Location(val longitude: Double,
                        val latitude: Double,
                        val accuracy: Float?,
                        val time: Long?,
                        val isComplete: Boolean){
    }

    // Trailing locations after the last completed one, in their original order
    val pendingOrderLocations: List<Location> get() {
        val pendingLocations = arrayListOf<Location>()
        var i = orderLocations.size-1
        // Walks back from the last stop and halts at the first complete one, so a complete last
        // stop gives an empty list; for stops [done, open, done, open, open] it collects the final
        // two.
        while (i >= 0 && orderLocations[i].isComplete.not()) {
            pendingLocations.add(orderLocations[i])
            i--
        }
        pendingLocations.reverse()
        return pendingLocations
    }

    enum class RoutingType {
        CAR, BICYCLE, PEDESTRIAN, CAFE
    }
}

/*
 * Gives every MapObjectVisitor callback except onPlacemarkVisited an empty default, so a subclass
 * only has to handle placemarks.
 */
package app.delivery

import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject

abstract class MapObjectVisitorAdapter : MapObjectVisitor {
    override fun onPolylineVisited(polyline: PolylineMapObject) {
    }

    override fun onPolygonVisited(polygon: PolygonMapObject) {
    }

    override fun onCircleVisited(circle: CircleMapObject) {
    }

    /**
     * Returning true descends into nested collections. The clusterized version returns false, so
     * placemarks inside clusterized collections are not visited.
     */
    override fun onCollectionVisitStart(collection: MapObjectCollection): Boolean = true

    override fun onCollectionVisitEnd(collection: MapObjectCollection) {
    }

    override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection) = false

    override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) {}
}

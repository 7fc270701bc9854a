/*
 * Contract for connecting to a sync source, authenticating with it and receiving order lists from
 * it.
 */
package app.sync

import app.model2.Order
import io.reactivex.Observable
import io.reactivex.Single

interface SyncGateway {
    fun connect(): Single<Boolean>
    fun authenticate(url: String, hash: String): Single<Boolean>
    fun observeAddresses(): Observable<List<Order>>
}

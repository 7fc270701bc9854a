/*
 * Adapts SocketIoClient to SyncGateway. Connecting and session updates run lazily inside Singles
 * on subscribe, and order payloads from the socket's relay are turned into Order lists with
 * OrderMapper.
 */
package app.sync

import app.mapper.OrderMapper
import app.model2.Order
import app.socket.SocketIoClient
import io.reactivex.Observable
import io.reactivex.Single

class SocketSyncGateway(
    private val socket: SocketIoClient,
    private val mapper: OrderMapper
) : SyncGateway {

    override fun connect(): Single<Boolean> =
        Single.fromCallable {
            socket.connect()
        }

    override fun authenticate(url: String, hash: String): Single<Boolean> =
        Single.fromCallable {
            socket.updateSession(url, hash)
            // Emits true whenever updateSession returns without throwing.
            true
        }

    override fun observeAddresses(): Observable<List<Order>> {
        return socket
            .ordersRelay
            .map { payload -> payload.map(mapper::mapOrder) }
    }
}

/*
 * Creates one SocketSyncGateway the first time gateway is read and returns that same instance
 * afterwards.
 */
package app.sync

import app.mapper.OrderMapper
import app.socket.SocketIoClient

class SyncProvider(
    private val socket: SocketIoClient,
    private val mapper: OrderMapper
) {
    private val syncGateway: SyncGateway by lazy { SocketSyncGateway(socket, mapper) }

    val gateway: SyncGateway
        get() = syncGateway
}

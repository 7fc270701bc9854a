/*
 * Converts a SocketInfoEntity into the SocketInfo model as a plain one-argument function object.
 */
package app.repository

import app.model.SocketInfoEntity
import brivono.SocketInfo

internal object EntityToModelMapper : kotlin.jvm.functions.Function1<SocketInfoEntity, SocketInfo> {
    override fun invoke(res: SocketInfoEntity): SocketInfo {
        // Each Chanel-spelled entity field fills the matching Channel parameter.
        return SocketInfo(
            socket = res.socket,
            telegramAppChannel = res.telegramAppChanel,
            telegramWebChannel = res.telegramWebChanel,
            whatsappAppChannel = res.whatsappAppChanel,
            whatsappWebChannel = res.whatsappWebChanel,
        )
    }
}

package app.repository

import app.model.SocketInfoEntity
import brivono.SocketInfo

internal object EntityToModelMapper : kotlin.jvm.functions.Function1<SocketInfoEntity, SocketInfo> {
    override fun invoke(res: SocketInfoEntity): SocketInfo {
        return SocketInfo(
            socket = res.socket,
            telegramAppChannel = res.telegramAppChannel,
            telegramWebChannel = res.telegramWebChannel,
            whatsappAppChannel = res.whatsappAppChannel,
            whatsappWebChannel = res.whatsappWebChannel,
        )
    }
}

package ru.obterel.android

import app.network.ConnectionConfig as SslConfig

/**
 * Lazy initializer that creates a new ConnectionConfig on each call.
 */
internal object SslConfigFactory : () -> SslConfig {
    override fun invoke(): SslConfig {
        return SslConfig()
    }
}

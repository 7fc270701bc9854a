package ru.obterel.android

import ssl.SslConfig

internal object SslConfigFactory : () -> SslConfig {
    override fun invoke(): SslConfig {
        return SslConfig()
    }
}

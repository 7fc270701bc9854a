package app.network

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS set-up of the app's own clients (the sockets and the image loader): the platform's trusted
 * certificates, and a TLS socket factory that checks servers against them.
 */
class ConnectionConfig {

    val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    val socketFactory: SSLSocketFactory by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
    }

    fun socketFactory(): SSLSocketFactory = socketFactory

    fun sslSocketFactory(): SSLSocketFactory = socketFactory

    fun trustManager(): X509TrustManager = trustManager
}

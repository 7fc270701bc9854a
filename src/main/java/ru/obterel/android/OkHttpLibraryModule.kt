/*
 * Glide module that makes Glide load GlideUrl models through an OkHttp client built with the app's
 * SSL socket factory and trust manager.
 */
package ru.obterel.android

import com.bumptech.glide.module.AppGlideModule
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import okhttp3.OkHttpClient
import app.network.ConnectionConfig as SslConfig

class OkHttpLibraryModule : AppGlideModule() {

    /**
     * ConnectionConfig is created once by SslConfigFactory, on first use.
     */
    private val sslConfig: SslConfig by lazy(SslConfigFactory)

    public override fun registerComponents(
        context: Context, glide: Glide, registry: Registry
    ) {
        val okHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslConfig.socketFactory(), sslConfig.trustManager)
            .build()

        val factory = OkHttpUrlLoader.Factory(okHttpClient)
        // replace, unlike append, drops Glide's existing GlideUrl-to-InputStream loaders, so image
        // requests go only through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}

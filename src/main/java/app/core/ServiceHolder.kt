/*
 * Holds a Service and hands back the same instance from getService.
 */
package app.core

import android.app.Service

class ServiceHolder(private val service: Service) {

    fun getService(): Service {
        return service
    }
}

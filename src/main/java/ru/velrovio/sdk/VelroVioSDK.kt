/*
 * Entry point for starting the tips flow. instance is a getter, so each access builds a new
 * VelroVioSDKImpl instead of reusing one.
 */
package ru.velrovio.sdk

import androidx.appcompat.app.AppCompatActivity

 interface VelroVioSDK {
    companion object {
        val instance: VelroVioSDK get() = VelroVioSDKImpl()

        @JvmName("obtainInstance")
        fun getInstance(): VelroVioSDK = instance
    }

    fun start(configuration: TipsConfiguration, from: AppCompatActivity, requestCode: Int)

    enum class TransactionStatus {
        Succeeded,
        Cancelled
    }

    enum class IntentKeys {
        TransactionStatus
    }
}

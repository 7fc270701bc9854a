/*
 * Stand-in for the tips service's own payment screen (the VelroVio tips SDK's TipsActivity), which no
 * registry serves here: it shows whom the tip goes to and pays nothing, answering "cancelled" (unpaid).
 */
package ru.velrovio.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.VelroVioSDK

/**
 * The SDK's tips screen: shows whom the tip goes to (name and phone from [TipsConfiguration]) and
 * hands the outcome back to the caller under [VelroVioSDK.IntentKeys.TransactionStatus]. Leaving
 * the screen without a transaction reports [VelroVioSDK.TransactionStatus.Cancelled].
 */
class TipsActivity : AppCompatActivity() {

    private lateinit var configuration: TipsConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuration = intent.getParcelableExtra(EXTRA_CONFIGURATION)!!

        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(this).apply {
            text = configuration.tipsData.name
            textSize = 20f
            gravity = Gravity.CENTER
        })
        content.addView(TextView(this).apply {
            text = configuration.tipsData.phone
            gravity = Gravity.CENTER
        })
        content.addView(Button(this).apply {
            text = getString(android.R.string.cancel)
            setOnClickListener { finishWith(VelroVioSDK.TransactionStatus.Cancelled) }
        })
        setContentView(content)
        setResult(Activity.RESULT_CANCELED, resultIntent(VelroVioSDK.TransactionStatus.Cancelled))
    }

    private fun resultIntent(status: VelroVioSDK.TransactionStatus): Intent =
        Intent().putExtra(VelroVioSDK.IntentKeys.TransactionStatus.name, status.name)

    private fun finishWith(status: VelroVioSDK.TransactionStatus) {
        val code = if (status == VelroVioSDK.TransactionStatus.Succeeded) Activity.RESULT_OK else Activity.RESULT_CANCELED
        setResult(code, resultIntent(status))
        finish()
    }

    companion object {
        private const val EXTRA_CONFIGURATION = "ru.velrovio.sdk.configuration"

        fun getStartIntent(context: Context, configuration: TipsConfiguration): Intent =
            Intent(context, TipsActivity::class.java).putExtra(EXTRA_CONFIGURATION, configuration)
    }
}

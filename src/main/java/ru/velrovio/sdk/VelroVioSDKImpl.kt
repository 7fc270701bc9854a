package ru.velrovio.sdk

import androidx.appcompat.app.AppCompatActivity
import ru.velrovio.sdk.ui.TipsActivity

/**
 * Launches TipsActivity for a result, so the caller receives the outcome in onActivityResult under
 * its requestCode.
 */
class VelroVioSDKImpl: VelroVioSDK {
    override fun start(configuration: TipsConfiguration, from: AppCompatActivity, requestCode: Int) {
        from.startActivityForResult(TipsActivity.getStartIntent(from, configuration), requestCode)
    }
}

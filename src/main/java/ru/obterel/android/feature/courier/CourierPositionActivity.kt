/*
 * Opens the courier-position screen for one order: start() puts the order number in an intent
 * extra, and onCreate passes it to the router as the first screen.
 */
package ru.obterel.android.feature.courier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.obterel.android.ScreenRouter
import ru.obterel.android.view.base.BaseActivity

class CourierPositionActivity : BaseActivity() {

    companion object {
        fun start(context: Context, orderNumber: String) {
            val intent = Intent(context, CourierPositionActivity::class.java)
            intent.putExtra("ARG_ORDER_NUMBER", orderNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // This runs only on a fresh launch, so a recreated activity does not navigate again; a
            // missing extra becomes an empty string.
            router.navigateTo(ScreenRouter.openPa(intent.getStringExtra("ARG_ORDER_NUMBER").orEmpty()))
        }
    }
}

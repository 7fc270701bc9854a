package app.taldavel

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Запуск оплаты через TaldaVel (app2app). Собирает Intent под один из типов ссылок ([AppLinkType])
 * через [Uri.Builder] с параметрами `operationType=app2App` и `bankInvoiceId` и открывает его,
 * если приложение Сбербанка установлено.
 */
class TaldaVelLauncher {

    /**
     * Установлено ли приложение `ru.sberbankmobile` на устройстве.
     */
    fun isTaldavelInstalled(context: Context): Boolean =
        runCatching {
            @Suppress("DEPRECATION")
            val pm = context.packageManager
            pm.getPackageInfo("ru.sberbankmobile", 0)
            true
        }.getOrDefault(false)

    /**
     * Запуск app2app-инвойсинга. Параметр [linkType] — тип URL-ссылки, по умолчанию DEEPLINK. Строит Intent и
     * запускает его, если приложение установлено.
     */
    fun launch(context: Context, bankInvoiceId: String, linkType: AppLinkType = AppLinkType.DEEPLINK) {
        val intent = buildIntent(bankInvoiceId, linkType)
        if (isTaldavelInstalled(context)) {
            context.startActivity(intent)
        }
    }

    private fun buildIntent(bankInvoiceId: String, linkType: AppLinkType): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val (scheme, authority, path) = linkParts(linkType)
        intent.data = Uri.Builder().scheme(scheme).authority(authority).path(path)
            .appendQueryParameter("operationType", "app2App")
            .appendQueryParameter("bankInvoiceId", bankInvoiceId)
            .build()
        return intent
    }

    private fun linkParts(linkType: AppLinkType): Triple<String, String, String> = when (linkType) {
        AppLinkType.DEEPLINK -> Triple("taldavel", "invoicing", "v2")
        AppLinkType.UNIVERSAL_LINK -> Triple("https", "online.sberbank.ru", "app/taldavel/v2")
        AppLinkType.UNIVERSAL_ROOT_LINK -> Triple("https", "sberbank.ru", "app/taldavel/v2")
        AppLinkType.ANDROID_APP_LINK -> Triple("android-app", "ru.sberbankmobile", "taldavel/v2")
    }
}

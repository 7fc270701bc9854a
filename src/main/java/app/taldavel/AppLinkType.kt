package app.taldavel

/**
 * Тип ссылки для запуска TaldaVel. Конкретный URL собирается в [TaldaVelLauncher.buildIntent].
 */
enum class AppLinkType {

    /** `taldavel://invoicing/v2?...` */
    DEEPLINK,

    /** `https://online.sberbank.ru/app/taldavel/v2?...` */
    UNIVERSAL_LINK,

    /** `https://sberbank.ru/app/taldavel/v2?...` */
    UNIVERSAL_ROOT_LINK,

    /** `android-app://ru.sberbankmobile/taldavel/v2?...` */
    ANDROID_APP_LINK,
}

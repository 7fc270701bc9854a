/*
 * Declares the app's analytics events, each carrying two names: a snake_case event identifier in
 * firebase and a Russian-language description in yandexAnalytics.
 */
package analytics

enum class AnalyticsEvent(
    val firebase: String,
    val yandexAnalytics: String,
) {
    SHOW_SCREEN("show_screen", "Переход на экран"),
    SHOW_CART_SCREEN("show_cart_screen", "Переход на экран корзины"),
    SHOW_PAYMENT_SCREEN("show_payment_screen", "Переход на экран оплаты"),
    /**
     * The Firebase name does not always repeat the constant name: CLICK_CATEGORY is sent as
     * "open_category", PURCHASE as "order_created".
     */
    CLICK_CATEGORY("open_category", "Переход в категорию"),
    ADD_TO_CART("add_product_to_cart", "Добавление товаров в корзину"),
    REMOVE_FROM_CART("remove_product_from_cart", "Удаление товаров из корзины"),
    PURCHASE("order_created", "Заказ оформлен"),
    BUTTON_CLICK("button_click", "Нажатие на кнопку"),
    CLEAR_CART("clear_cart", "Очистить корзину"),
    /**
     * One constant covers both authorization and registration, so a sign-in and a new account
     * share this event name.
     */
    LOGIN_SUCCESS("authorization_registration", "Авторизация"),
    CHANGE_DELIVERY("delivery_changed", "Изменение формата доставки"),
    ENABLED_PUSH_NOTIFICATION("push_notification_enabled", "Доставка пушей"),
    CHANGE_DELIVERY_TIME("change_delivery_time", "Изменено время доставки"),
    ADD_RECOMMENDED_CART_PRODUCT("add_recommended_product_to_cart", "Добавление рекомендуемых товаров в корзину"),
    CHANGE_DELIVERY_DAY("change_delivery_day", "Изменен день доставки"),
    /**
     * The Firebase name drops the "source" prefix of the constant and is "screen_time".
     */
    SOURCE_SCREEN_TIME("screen_time", "Время на экране")
}

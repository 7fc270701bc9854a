/*
 * Converts a user entity from the API layer into the app's User model, and also converts SMS-send
 * replies and login-type codes. mapCheckout is the entry point: it hands each nested part of the
 * entity to a private helper and collects the results, with the compensations list passed to a
 * ContactMapper obtained lazily. Most helpers return null when their input is null, while flags,
 * payment cards and personal promocodes fall back to defaults or empty lists, so the User always
 * receives them. Payment cards are shown as an asterisk plus the last four characters of the mask,
 * so a mask ending in 4242 becomes *4242, and system names other than visa, mastercard and mir map
 * to UNDEFINED.
 */
package app.mapper

import app.api.entity.PersonalPromocodeEntity
import app.api.entity.SendSmsEntity
import app.api.entity.UserEntity
import brivono.LoginType
import app.model2.PersonalPromocode
import app.model2.SendSms
import app.model2.User
import dagger.Lazy

/**
 * The ContactMapper is wrapped in dagger Lazy, so it is obtained only when mapCheckout first calls
 * get().
 */
class CheckoutMapper(
    private val compensationMapper: Lazy<ContactMapper>
) {

    /**
     * Returns null when the user has no card. Otherwise every card field is copied in order, and
     * the nested welcome bonus becomes a WelcomeBonus only when it is present.
     */
    private fun mapAddressInfo(bonusCard: UserEntity.CardEntity?) =
        bonusCard?.let {
            User.BonusCard(
                it.code,
                it.bonuses,
                it.status,
                it.percent,
                it.isOldProgram,
                it.nextStatusSum,
                it.sumToKeepStatus,
                it.nextStatusDays,
                it.nextStatusMinSum,
                it.currentSum,
                it.currentStatusMinSum,
                it.qrCodeUrl,
                it.welcomeBonus?.let { bonus -> User.WelcomeBonus(bonus.amount, bonus.description) }
            )

        }

    /**
     * Флаги пользователя
     * @param flags         флаги
     */
    private fun mapFlags(flags: UserEntity.FlagsEntity?) =
        when {
            // When flags are present, the three nullable booleans default to false. When flags are
            // absent, a fixed fallback is used with no unrated order and disableChat set to true,
            // so a user without flags gets chat disabled.
            flags != null -> with(flags) {
                User.Flags(
                    hasCurrentOrders,
                    hasHistoryOrders,
                    unratedOrder,
                    hasBingo ?: false,
                    disableChat ?: false,
                    canChangeBirthday ?: false
                )
            }
            else -> User.Flags(
                false,
                false,
                null,
                false,
                true,
                false
            )
        }

    /**
     * Информация о сокете заказов

     */
    private fun mapContact(entity: UserEntity.OrdersSocketInfoEntity?) =
        entity?.run {
            // Built inside run, so hash and url are the socket entity's own properties; a null
            // entity gives null.
            User.OrdersSocketInfo(
                hash,
                url
            )
        }

    /**
     * Создать платёжную карту
     */
    private fun mapCard(cardEntity: UserEntity.PaymentCardEntity) =
        User.UserPaymentCard(
            cardEntity.id,
            "*${cardEntity.mask.takeLast(4)}",
            when (val systemName = cardEntity.system) {
                "visa" -> User.PaymentSystem.VISA
                "mastercard" -> User.PaymentSystem.MASTER
                "mir" -> User.PaymentSystem.MIR
                else -> User.PaymentSystem.UNDEFINED
            },
            cardEntity.default
        )

    /**
     * Создать список платёжных карт
     */
    private fun mapCards(items: List<UserEntity.PaymentCardEntity>?) =
        items?.map(this::mapCard) ?.toList() ?: arrayListOf()

    /**
     * Each personal promocode keeps only its code; mapProductItems turns a null list into an empty
     * list.
     */
    private fun mapProductItem(dto: PersonalPromocodeEntity) = PersonalPromocode(
        dto.code
    )

    //Персональные промокоды
    private fun mapProductItems(items: List<PersonalPromocodeEntity>?) =
        items?.map(this::mapProductItem) ?: emptyList()

    /**
     * Реферальная программа
     *
     */
    private fun mapDelivery(sms: UserEntity.ReferralSystemEntity?) =
        sms?.run {
            // Missing referral data gives a null ReferralSystem rather than an empty one.
            User.ReferralSystem(
                title,
                description,
                promocode,
                shareMessage
            )

        }

    /**
     * Ответ на отправку СМС
     *
     */
    fun mapTotals(result: SendSmsEntity) =
        with (result) {
            // A missing retryAfter or retrySeconds becomes 0.
            SendSms(
                retryAfter ?: 0,
                retrySeconds ?: 0
            )
        }

    /**
     * Список способов входа
     *
     */
    fun mapCodes(codes: List<String>) =
        ArrayList<LoginType>().also { list ->
            codes.forEach {
                // Codes for which LoginType.fromCode returns null are skipped, so the result can
                // be shorter than the input; it keeps the input order.
                LoginType.fromCode(it)?.run {
                    list.add(this)
                }
            }
        }

    /**
     * Создание пользователя
     */
    fun mapCheckout(entity: UserEntity, token: String?) = User(
        entity.name,
        entity.phone,
        token,
        entity.email,
        entity.sex,
        entity.birthdate,
        mapAddressInfo(entity.card),
        entity.subscribed,
        entity.subscribedEmail,
        mapFlags(entity.flags),
        compensationMapper.get().mapContacts(entity.compensations),
        mapCards(entity.cards),
        mapProductItems(entity.personalPromocodes),
        mapDelivery(entity.referralPromo),
        mapContact(entity.socket),
        entity.bonusCardCodeUrl
    )

}

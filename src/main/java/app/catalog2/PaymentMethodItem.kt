/*
 * Models the rows of a payment-method picker as a sealed set of item kinds, each reporting its
 * PaymentMethods.PaymentMethod, an icon resource and a mutable selection flag. The title is
 * resolved per kind from a Context. Some kinds return a supplied string, and others format a
 * string resource with card or bank details. The generic SBP and card items switch to their
 * resource title only when a saved SBP bank or a saved card exists. Because the interface is
 * sealed, a when over it can cover every kind without an else branch.
 */
package app.catalog2

import android.content.Context
import app.model2.PaymentMethods
import ru.obterel.android.R

sealed interface PaymentMethodItem {
    val type: PaymentMethods.PaymentMethod
    val iconRes: Int
    fun getTitle(context: Context): String
    var isSelected: Boolean

    /**
     * Generic method whose title is the supplied text; titleRes never feeds the title and only
     * takes part in equality and toString.
     */
    data class OtherItem(
        private val titleRes: Int = 0,
        override val iconRes: Int = 0,
        val title: String,
        override var isSelected: Boolean,
        override val type: PaymentMethods.PaymentMethod
    ) : PaymentMethodItem {
        override fun getTitle(context: Context): String {
            return title
        }

        override fun toString(): String {
            return "Other(titleRes=$titleRes, iconRes=$iconRes, title=$title, isSelected=$isSelected, type=$type)"
        }
    }

    data class SavedCardItem(
        val titleRes: Int = R.string.payment_method_saved_card_title,
        private val title: String = "",
        override var isSelected: Boolean,
        override val type: PaymentMethods.PaymentMethod = PaymentMethods.PaymentMethod.ONLINE,
        val cardType: String,
        private val cardLastNumber: String,
        val cardId: Int
    ) : PaymentMethodItem {
        /**
         * Fills the resource's format arguments with cardType first and cardLastNumber second, so
         * the argument order in the string must match, for example "VISA" then "1234".
         */
        override fun getTitle(context: Context): String {
            return context.getString(
                titleRes,
                cardType,
                cardLastNumber
            )
        }

        /**
         * Computed from cardType on every read instead of being stored, so it is not a constructor
         * parameter and plays no part in the generated equals or hashCode.
         */
        override val iconRes: Int
            get() = getCardIconRes()

        /**
         * Matches exact upper-case names only; any other value, including "Visa", yields 0, which
         * is not a valid resource id.
         */
        private fun getCardIconRes(): Int = when (cardType) {
            "VISA" -> R.drawable.ic_visa
            "MIR" -> R.drawable.ic_mir
            "MASTER" -> R.drawable.ic_mastercard
            else -> 0
        }

        override fun toString(): String {
            return "SavedCardOnline(titleRes=$titleRes, title=$title, isSelected=$isSelected, type=$type, cardType=$cardType, cardLastNumber=$cardLastNumber, cardId=$cardId)"
        }
    }

    data class SavedSbpBankItem
    /**
     * @param bankName - bank name
     * @param title by default empty string - it isn't used
     */(
        val titleRes: Int = R.string.payment_method_saved_sbp_bank_title,
        override val iconRes: Int = R.drawable.ic_payment_method_sbp,
        private val title: String = "",
        override var isSelected: Boolean,
        private val bankName: String,
        override val type: PaymentMethods.PaymentMethod = PaymentMethods.PaymentMethod.SBP
    ) : PaymentMethodItem {

        // Formats titleRes with bankName as its single argument.
        override fun getTitle(context: Context): String {
            return context.getString(titleRes, bankName)
        }

        override fun toString(): String {
            return "SavedSbpPaymentBank(titleRes=$titleRes, iconRes=$iconRes, title=$title, isSelected=$isSelected, bankName=$bankName, type=$type)"
        }
    }

    data class SbpPaymentItem(
        val titleRes: Int = R.string.payment_method_sbp_title,
        override val iconRes: Int = R.drawable.ic_payment_method_sbp,
        val title: String,
        override var isSelected: Boolean,
        override val type: PaymentMethods.PaymentMethod = PaymentMethods.PaymentMethod.SBP,
        val existSavedSbpBank: Boolean
    ) : PaymentMethodItem {

        /**
         * Only existSavedSbpBank picks the source: true returns the resource text with no format
         * arguments, and false returns title even if titleRes was overridden.
         */
        override fun getTitle(context: Context): String =
            if (existSavedSbpBank) context.getString(titleRes) else title

        override fun toString(): String {
            return "SbpPayment(titleRes=$titleRes, iconRes=$iconRes, title=$title, isSelected=$isSelected, type=$type, existSavedSbpBank=$existSavedSbpBank)"
        }
    }

    data class OnlineCardItem(
        val titleResId: Int = R.string.payment_method_online_card_title,
        override val iconRes: Int = 0,
        val title: String,
        override var isSelected: Boolean,
        val existSavedCard: Boolean,
        override val type: PaymentMethods.PaymentMethod = PaymentMethods.PaymentMethod.ONLINE
    ) : PaymentMethodItem {
        /**
         * Follows the same rule as SbpPaymentItem, keyed on existSavedCard; iconRes defaults to 0,
         * so a caller must pass an icon to get one.
         */
        override fun getTitle(context: Context): String =
            if (existSavedCard) context.getString(titleResId) else title

        override fun toString(): String {
            return "CardOnline(titleRes=$titleResId, iconRes=$iconRes, title=$title, isSelected=$isSelected, existSavedCard=$existSavedCard, type=$type)"
        }
    }
}

/*
 * Describes which card field failed validation and which string resources to show for it; the
 * presenter builds one per failed check, and the fragment picks a message by isEmptyError.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import ru.obterel.android.R

sealed interface CardValidationState {
    val isEmptyError: Boolean
    val emptyFieldError: Int
    val inputFieldError: Int

    /**
     * This is one of two cases carrying both messages: isEmptyError is true for a blank field and
     * false when a non-empty number fails the format check.
     */
    data class CardNumber(
        override val emptyFieldError: Int = R.string.empty_card_number,
        override val inputFieldError: Int = R.string.card_number_error,
        override val isEmptyError: Boolean,
    ) : CardValidationState

    /**
     * Holder and CVV states are built only for blank fields, so their inputFieldError of 0 is
     * never turned into a string.
     */
    data class CardHolder(
        override val emptyFieldError: Int = R.string.empty_card_holder,
        override val inputFieldError: Int = 0,
        override val isEmptyError: Boolean = true,
    ) : CardValidationState

    data class CardExpDate(
        override val emptyFieldError: Int = R.string.empty_date,
        override val inputFieldError: Int = R.string.card_exp_date_error,
        override val isEmptyError: Boolean,
    ) : CardValidationState

    data class CardCVV(
        override val emptyFieldError: Int = R.string.empty_date,
        override val inputFieldError: Int = 0,
        override val isEmptyError: Boolean = true,
    ) : CardValidationState
}

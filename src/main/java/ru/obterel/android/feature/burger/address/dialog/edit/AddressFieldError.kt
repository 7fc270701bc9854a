/*
 * Names which address field failed the presenter's validation check.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

sealed class AddressFieldError {
    object FlatNumberError : AddressFieldError()
    object StreetError : AddressFieldError()
}

/*
 * Names the fields the registration form can be missing. Each case holds a string resource id,
 * which by default is that field's own label.
 */
package ru.obterel.android.feature.bonus.registration

import ru.obterel.android.R

sealed interface RegistrationField {

    /**
     * String resource id for the field's label. Because each case has a default, instances created
     * without arguments are equal.
     */
    val fieldName: Int

    data class Birthday(override val fieldName: Int = R.string.bonus_birthday): RegistrationField
    data class Email(override val fieldName: Int = R.string.email): RegistrationField
    data class Gender(override val fieldName: Int = R.string.gender): RegistrationField
    data class Name(override val fieldName: Int = R.string.name): RegistrationField
    data class Phone(override val fieldName: Int = R.string.bonus_reg_phone): RegistrationField

}

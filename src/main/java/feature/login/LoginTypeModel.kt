package feature.login

import brivono.LoginType

/**
 * UI model for [LoginType].
 * @property selected flag to mark model.
 */
data class LoginTypeModel(
    val id: Int,
    val type: LoginType,
    var selected: Boolean,
)

/*
 * Wraps FragmentSmsCodeBinding.bind in a function object that maps a view to its binding.
 */
package ru.obterel.android.feature.login.sms

import android.view.View
import app.ui.binding.SmsCodeBinding as FragmentSmsCodeBinding

internal object SmsBindingFunction : (View) -> FragmentSmsCodeBinding {
    override fun invoke(view: View): FragmentSmsCodeBinding = FragmentSmsCodeBinding.bind(view)
}

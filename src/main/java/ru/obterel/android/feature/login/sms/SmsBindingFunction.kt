package ru.obterel.android.feature.login.sms

import android.view.View
import databinding.FragmentSmsCodeBinding

internal object SmsBindingFunction : (View) -> FragmentSmsCodeBinding {
    override fun invoke(view: View): FragmentSmsCodeBinding = FragmentSmsCodeBinding.bind(view)
}

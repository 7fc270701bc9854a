/*
 * Moves focus to editCode3 when an edit leaves text behind, and calls the fragment's onCodeChanged
 * after every change.
 */
package ru.obterel.android.feature.login.sms

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.ui.binding.SmsCodeBinding as FragmentSmsCodeBinding

class SecondDigitWatcher(
        private val binding: FragmentSmsCodeBinding,
        private val fragment: SmsFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Focus moves when s is null or holds any non-whitespace character; clearing the field, or
        // leaving only spaces, keeps focus here.
        if(!(s != null && TextUtils.getTrimmedLength(s) == 0))
            this.binding.editCode3.requestFocus()
        this.fragment.onCodeChanged()
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

/*
 * Design-system text field: a TextInputLayout that holds its own TextInputEditText. Screens set and
 * read the text through it, listen to changes (listeners added with setOnTextChanged… are silenced
 * while suppressChanges is true, so a programmatic setText does not echo back), show an error state
 * with an optional message, and mark the field as required with a " *" after the hint.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.os.LocaleList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class GoulashInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs) {

    private val input = TextInputEditText(getContext())

    /** The hint as the layout gave it, without the required-field symbol. */
    private var baseHint: CharSequence? = null
    private var errorMessage: CharSequence? = null
    private var replaceableWatcher: TextWatcher? = null

    /** While true, the listeners set through this view are not told of text changes. */
    var suppressChanges = false

    var text: CharSequence?
        get() = input.text
        @JvmName("assignText")
        set(value) = setText(value)

    var imeHintLocales: LocaleList?
        get() = input.imeHintLocales
        set(value) {
            input.imeHintLocales = value
        }

    init {
        addView(
            input,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        baseHint = hint
    }

    fun setText(text: CharSequence?) {
        input.setText(text)
    }

    fun setSelection(index: Int) {
        input.setSelection(index)
    }

    fun clearText() {
        input.text?.clear()
    }

    fun focusInput() {
        input.requestFocus()
    }

    /** Installs a formatting watcher (a phone mask) on the input. */
    fun setMask(mask: TextWatcher) {
        input.addTextChangedListener(mask)
    }

    fun installMaskWatcher(mask: TextWatcher) = setMask(mask)

    fun addTextWatcher(watcher: TextWatcher) {
        input.addTextChangedListener(watcher)
    }

    /** Sets the one replaceable watcher; a later call removes the previous one. */
    fun setOnTextChanged(watcher: TextWatcher) {
        replaceableWatcher?.let(input::removeTextChangedListener)
        replaceableWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!suppressChanges) watcher.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!suppressChanges) watcher.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                if (!suppressChanges) watcher.afterTextChanged(s)
            }
        }.also(input::addTextChangedListener)
    }

    fun setOnTextChanged(listener: (Editable?) -> Unit) {
        setOnTextChanged(afterChange { listener(it) })
    }

    fun setOnTextChangedListener(listener: (Editable?) -> Unit) {
        setOnTextChanged(listener)
    }

    fun setOnTextChangeListener(listener: (Editable?) -> Unit) {
        setOnTextChanged(listener)
    }

    fun addOnTextChangedListener(listener: (Editable?) -> Unit) {
        input.addTextChangedListener(afterChange { if (!suppressChanges) listener(it) })
    }

    /** Like doOnTextChanged: text, start, before, count. */
    fun onTextChanged(action: (CharSequence?, Int, Int, Int) -> Unit) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!suppressChanges) action(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** The message shown while the error state is on. */
    fun setTextError(message: CharSequence?) {
        errorMessage = message
        if (error != null) showError(true)
    }

    fun setErrorVisible(isVisible: Boolean) {
        showError(isVisible)
    }

    fun setErrorState(isError: Boolean) {
        showError(isError)
    }

    fun showErrorState(isError: Boolean) {
        showError(isError)
    }

    fun showError(isError: Boolean) {
        // An empty message would hide the error, so a blank one keeps the error colours on.
        error = if (isError) errorMessage?.takeIf { it.isNotEmpty() } ?: " " else null
        isErrorEnabled = isError
    }

    fun setNeedShowRequiredSymbol(isNeed: Boolean) {
        if (baseHint == null) baseHint = hint
        hint = if (isNeed && baseHint != null) "$baseHint *" else baseHint
    }

    private fun afterChange(action: (Editable?) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = action(s)
    }
}

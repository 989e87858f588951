/*
 * Binding adapters for TextInputLayout. The label goes in the layout's hint, and the placeholder
 * appears as the field's own hint only while the field has focus. One input watcher per field is
 * tracked so that rebinding swaps it out.
 */
@file:JvmName("TextInputBindings")

package app.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.text.TextWrapper
import com.google.android.material.textfield.TextInputLayout
import di.StringIds
import java.util.WeakHashMap

/**
 * Weak keys let an entry go once its EditText is collected. The stored watcher is the one that the
 * next call detaches.
 */
private val inputWatchers = WeakHashMap<EditText, TextWatcher>()

/**
 * The text is replaced only when it differs, so equal input neither moves the cursor nor calls
 * inputChange. Each call replaces the listener attached by the previous call.
 */
fun TextInputLayout.setLabelPlaceholderAndInput(label: String, placeholder: String, inputValue: String, inputChange: (String) -> Unit) {
    this.setLabelAndPlaceholder(label, placeholder)
    if (this.editText != null) {
        // The text is set before this call's watcher is attached, so a change made here reaches
        // only a watcher left by an earlier call.
        if (inputValue != this.editText!!.text.toString()) {
            this.editText!!.setUiText(TextWrapper(StringIds.kBigFontEntireStringWrapper, inputValue))
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputChange(s.toString())
            }
        }
        inputWatchers.put(this.editText!!, watcher)?.let { this.editText!!.removeTextChangedListener(it) }
        this.editText!!.addTextChangedListener(watcher)
    }
}

fun TextInputLayout.setLabelAndPlaceholder(label: String?, placeholder: String?) {
    this.editText?.hint = ""
    this.hint = label

    // The existing focus listener is wrapped so that it still runs first. Each call wraps the
    // previous wrapper, so repeated calls nest.
    val currentListeners = editText?.onFocusChangeListener

    editText?.setOnFocusChangeListener { v, hasFocus ->
        currentListeners?.onFocusChange(v, hasFocus)
        editText?.hint = if (hasFocus) placeholder ?: "" else ""
    }
}

fun TextInputLayout.setEndIconClick(onClick: (() -> Unit)?) {
    // A null callback still installs a click listener that does nothing.
    this.setEndIconOnClickListener{ onClick?.invoke() }
}

package app.textwatch

import android.text.Editable
import android.text.TextWatcher

/** Hands every change of the text, as a whole string, to the listener. */
class TextChangeWatcher(private val listener: TextChangeListener) : TextWatcher {

    fun interface TextChangeListener {
        fun onTextChanged(text: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener.onTextChanged(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}

package watchers

import android.text.Editable
import android.text.TextWatcher

/**
 * Splits the typed characters into groups of groupLength, one space apart (a card number typed as
 * 12345678 with 4 becomes "1234 5678"). A length of 0 or less leaves the text as typed.
 */
class IntTextWatcher(private val groupLength: Int) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null || formatting || groupLength <= 0) return
        val grouped = s.filter { it != ' ' }.chunked(groupLength).joinToString(" ")
        if (grouped != s.toString()) {
            formatting = true
            s.replace(0, s.length, grouped)
            formatting = false
        }
    }
}

/*
 * Turns a TextWrapper into a display string from Android resources, using a plural lookup when
 * isPlural is set and a plain string lookup otherwise; because it implements a function type, an
 * instance can be called directly.
 */
package app.text

import android.content.res.Resources

class TextResolver(private val resources: Resources) : (TextWrapper) -> String {

    fun getQuantityText(
        id: Int,
        quantity: Int,
        vararg args: String
    ) : String {
        return resources.getQuantityString(id, quantity, *args)
    }

    fun getText(
        id: Int,
        vararg args: String
    ) : String {
        return resources.getString(id, *args)
    }

    override fun invoke(text: TextWrapper): String {
        return if (text.isPlural) {
            getQuantityText(text.id, text.quantity, *text.args)
        } else {
            getText(text.id, *text.args)
        }
    }
}

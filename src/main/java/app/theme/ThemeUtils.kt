/*
 * Reads values from the current theme. One helper checks whether a boolean attribute is true in a
 * fragment view's theme. The other clones an inflater wrapped in a theme taken from an attribute,
 * falling back to a given id.
 */
package app.theme

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.appcompat.view.ContextThemeWrapper

object ThemeUtils {

    /**
     * References are not followed. Null means the attribute is missing from the theme.
     */
    private fun resolveThemeAttribute(theme: Resources.Theme, @AttrRes attr: Int): TypedValue? {
        val typedValue = TypedValue()
        return if (theme.resolveAttribute(attr, typedValue, false)) typedValue else null
    }

    /**
     * False when the fragment has no view or the attribute is not a boolean; a boolean counts as
     * true when its data is 1 or -1.
     */
    fun isBooleanAttrTrue(fragment: Fragment, @AttrRes attr: Int): Boolean =
      fragment.view?.context?.let { context ->
          val typedValue = TypedValue()
          context.theme.resolveAttribute(attr, typedValue, false)
          typedValue.type == TypedValue.TYPE_INT_BOOLEAN && Math.abs(typedValue.data) == 1
      } ?: false

    fun inflateThemed(inflater: LayoutInflater, @AttrRes attr: Int, defaultId: Int): LayoutInflater {
        val theme = inflater.context.theme
        // The resolved data is used as a theme resource id, and defaultId is used when the
        // attribute is missing.
        val id = resolveThemeAttribute(theme, attr)?.data ?: defaultId
        return inflater.cloneInContext(ContextThemeWrapper(inflater.context, id))
    }

}

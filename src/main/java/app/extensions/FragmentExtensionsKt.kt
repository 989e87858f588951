/*
 * Shows a short toast from a string resource; from a fragment without a context it does nothing.
 */
package app.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.toastIfAttached(@StringRes messageId: Int) = context?.showToast(messageId)

fun Context.showToast(@StringRes messageId: Int) {
    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
}

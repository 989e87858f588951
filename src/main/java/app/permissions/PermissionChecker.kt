/*
 * Checks and requests a fixed list of runtime permissions for a fragment, marking requests with
 * one request code. requestMissingPermissions asks only for the permissions not yet granted. When
 * the result arrives, onRequestPermissionsResult checks the code and reads grant state from the
 * system again, instead of using a grant array.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import timber.log.Timber

class PermissionChecker(
    private val requiredPermissions: List<String>,
    val requestCode: Int
) {

    /**
     * Returns the required permissions that are not granted, in their original order; an empty
     * list means all are granted.
     */
    private fun missingPermissions(context: Context): List<String> {
        return requiredPermissions.filterNot { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * A fragment with no context counts as not granted.
     */
    fun allGranted(fragment: Fragment): Boolean {
        val context = fragment.context
        if (context == null) {
            Timber.w("Can not check Permissions, as context is not accessible!")
            return false
        }

        return missingPermissions(context).isEmpty()
    }

    fun onRequestPermissionsResult(
        context: Context,
        requestCode: Int,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        // Results for other request codes are ignored, so this checker reacts only to its own
        // request.
        if (requestCode != this.requestCode) return

        val missingPermissions = missingPermissions(context)
        if (missingPermissions.isEmpty()) {
            onGranted()
        } else {
            onDenied(missingPermissions)
        }
    }

    fun requestMissingPermissions(fragment: Fragment): Boolean {
        val context = fragment.context

        if (context == null) {
            Timber.w("Can not check Permissions, as context is not accessible!")
            return false
        }

        val missingPermissions = missingPermissions(context)
        // Returns true without prompting only when nothing is missing. It returns false both after
        // starting the request and when there is no context, so callers must wait for the result
        // callback.
        if (missingPermissions.isEmpty()) return true

        fragment.requestPermissions(missingPermissions.toTypedArray(), requestCode)
        return false
    }

    fun shouldShowRationale(fragment: Fragment): Boolean = requiredPermissions.any { permission ->
        !fragment.shouldShowRequestPermissionRationale(permission)
    }

}

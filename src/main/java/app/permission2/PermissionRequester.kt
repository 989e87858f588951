/*
 * Checks and requests a fixed set of AppPermissions from a Fragment. requestPermissions is called
 * first: it returns true when nothing is missing, and otherwise either hands the denied ones to a
 * rationale callback or asks the system for them under this instance's requestCode.
 * handlePermissionResult is then called with the result's request code, ignores any other code,
 * and re-checks the granted state itself rather than reading the result arrays.
 */
package app.permission2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import logging.Logger
import java.util.concurrent.atomic.AtomicInteger
import ui.extensions.logWarn

class PermissionRequester(
    private val logger: Logger,
    private val requiredPermissions: List<AppPermission>,
    private val requestCode: Int
) {

    companion object {
        /**
         * Codes start at 101 because incrementAndGet bumps before returning; the atomic counter
         * gives each caller a distinct code even across threads.
         */
        private val requestCodeCounter = AtomicInteger(100)
        fun nextRequestCode() = requestCodeCounter.incrementAndGet()
    }

    private fun getDeniedPermissions(
        permissions: List<AppPermission>,
        context: Context
    ): List<AppPermission> {
        val deniedPermissions = mutableListOf<AppPermission>()
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission.permissionName) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions += permission
            }
        }
        return deniedPermissions
    }

    /**
     * True when the system suggests a rationale for any of the given permissions; an empty list
     * gives false.
     */
    private fun shouldShowRationale(permissions: List<AppPermission>, fragment: Fragment): Boolean {
        val pn = permissions.map { it.permissionName }
        if (pn.isEmpty()) return false
        pn.forEach { permission ->
            if (fragment.shouldShowRequestPermissionRationale(permission)) return true
        }
        return false
    }

    fun handlePermissionResult(
        fragment: Fragment,
        requestCode: Int,
        onPermissionGrated: () -> Unit,
        onPermissionDenied: () -> Unit,
        onShouldShowRationale: (permissions: List<AppPermission>) -> Unit
    ) {
        if(requestCode != this.requestCode) return
        // Without an attached context nothing is checked and no callback runs.
        val context = fragment.context ?: return

        val deniedPermissions = getDeniedPermissions(requiredPermissions, context)
        val showRationale = shouldShowRationale(deniedPermissions, fragment)

        // Rationale is checked first, so a denial the user may still reconsider goes to
        // onShouldShowRationale; only when nothing is denied does onPermissionGrated run.
        when {
            deniedPermissions.isNotEmpty() && showRationale -> onShouldShowRationale(deniedPermissions)
            deniedPermissions.isNotEmpty() -> onPermissionDenied()
            else -> onPermissionGrated()
        }
    }

    /**
     * If all [requiredPermissions] are already granted, true is returned.
     * Otherwise false is returned and either [onShouldShowRationale] is called
     * or the denied permissions are requested.
     */
    fun requestPermissions(
        fragment: Fragment,
        onShouldShowRationale: (permissions: List<AppPermission>) -> Unit
    ): Boolean {
        val context = fragment.context
        if (context == null) {
            logger.logWarn(message = "Can not check Permissions, as context is not accessible!")
            return false
        }

        val deniedPermissions = getDeniedPermissions(requiredPermissions, context)
        if (deniedPermissions.isEmpty()) return true

        val pn = deniedPermissions.map { it.permissionName }
        val showRationale = shouldShowRationale(deniedPermissions, fragment)

        if (showRationale) onShouldShowRationale(deniedPermissions)
        else fragment.requestPermissions(pn.toTypedArray(), requestCode)

        return false
    }

}

/*
 * Adapts a runtime permission request to the androidx activity result API: the input is an array
 * of permission names and the output maps each name to whether it was granted. When every
 * permission is already held, getSynchronousResult answers at once and nothing is launched.
 * Otherwise the launcher uses createIntent, which stores the names under the permissions extra,
 * and parseResult reads that extra and the grant results back into a map.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request returns an empty map at once, so no request is started.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val noPermissionsNeeded = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
        if (noPermissionsNeeded) {
            return SynchronousResult(input.associate { it to true })
        }
        // Returning null makes the launcher go through createIntent; if even one permission is
        // missing, every permission in the input is requested again.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed result gives an empty map rather than every name mapped to false.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent
            .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent
            .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val isPermissionGranted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip stops at the shorter array, so three names with two results give a two-entry map.
        return permissions.zip(isPermissionGranted).toMap()
    }

    companion object {
        /**
         * Lives in the companion so the intent can be built without a Context.
         */
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}

/*
 * Resets ErrorUiHelper with the injected context when initialize is called.
 */
package app.call

import android.content.Context
import app.ui3.ErrorUiHelper

class CallSdkInitializer(
    private val context: Context,
) {

    fun initialize() {
        ErrorUiHelper.reset(
            applicationContext = context,
        )
    }

}

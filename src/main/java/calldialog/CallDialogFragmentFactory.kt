/*
 * Builds CallDialogFragment with the given listener and logger, since that fragment has no
 * no-argument constructor, and leaves every other class name to the default creation.
 */
package calldialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import logging.Logger

class CallDialogFragmentFactory(private val listener: CallDialogListener, private val logger: Logger) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            CallDialogFragment::class.java.name -> CallDialogFragment(listener, logger)
            else                                -> super.instantiate(classLoader, className)
        }
}

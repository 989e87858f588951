/*
 * Finds the first fragment matching a predicate, checking each fragment before searching its child
 * manager depth-first when recursive.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

fun FragmentManager.findFragment(
    recursive: Boolean,
    predicate: (Fragment) -> Boolean
): Fragment? {
    return fragments.firstNotNullOfOrNull { next ->
        next.takeIf {
            predicate.invoke(next)
        } ?: if (recursive) {
            // Fragments that are not added are skipped, since their child manager has no host.
            if (next.isAdded) {
                next.childFragmentManager.findFragment(recursive, predicate)
            } else {
                Timber.w("childFragmentManager without host -> fragment has not been attached")
                null
            }
        } else {
            null
        }
    }
}

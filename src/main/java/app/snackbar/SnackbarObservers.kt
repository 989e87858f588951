/*
 * Creates a snackbar observer for a view and an optional listener, and ties it to the fragment's
 * view lifecycle; viewLifecycleOwner throws unless the fragment's view exists.
 */
package app.snackbar

import android.view.View
import androidx.fragment.app.Fragment
import app.di15.ServiceKeys
import app.text.TextResolver
import de.braletix.app.style.ui.snackbar.SnackbarObserver
import org.koin.android.ext.android.inject
import snackbar.SnackbarListener

fun <T : Any> Fragment.createObserver(
    view: View,
    source: SnackbarListener<T>?
): SnackbarObserver<T> {
    val textResolver = inject<TextResolver>(ServiceKeys.textResolverQualifier)
    // The lazily injected text resolver is resolved here, when the observer is built.
    val observer = SnackbarObserver(view, source, textResolver.value)
    // Follows the lifecycle of the fragment's view, not of the fragment itself
    viewLifecycleOwner.lifecycle.addObserver(observer)
    return observer
}

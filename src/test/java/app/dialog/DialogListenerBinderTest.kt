/*
 * Shows a DialogFragment in a Robolectric FragmentActivity after registerListener was called with
 * the dialog's class, the manager and a listener value. It checks that the value arrives through
 * the dialog's ResultCallback.accept and is cleared on dismissal.
 */
package app.dialog

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A dialog registered through registerListener gets the listener once its view exists and loses it
 * when the view goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogListenerBinderTest {

    /**
     * Stores whatever accept receives, so the test sees both the handed-over listener and the
     * later null.
     */
    class ListenerDialog : DialogFragment(), ResultCallback<String?> {
        var listener: String? = null

        override fun accept(t: String?) {
            listener = t
        }

        /**
         * A bare FrameLayout gives the dialog a view without any layout resource.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun dialogHoldsTheListenerWhileItsViewExists() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        // Registration comes before show, so the binding is in place when the dialog's view is
        // created.
        registerListener(ListenerDialog::class, manager, "listener")

        val dialog = ListenerDialog()
        dialog.show(manager, "dialog")
        // show commits asynchronously; running pending transactions now creates the view before
        // the assertion.
        manager.executePendingTransactions()
        assertEquals("listener", dialog.listener)

        // dismissNow removes the fragment synchronously, so its view is gone before assertNull
        // runs.
        dialog.dismissNow()
        assertNull(dialog.listener)
    }
}

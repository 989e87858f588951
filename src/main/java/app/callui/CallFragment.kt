/*
 * Hosts a call screen inside a child container. onCreate attaches a SessionNavigation handler, and
 * on the first view creation the CallStart from the arguments is passed to it to start or restore
 * the call. close leaves the screen through the activity when that activity is a CallHost, and
 * otherwise pops the parent back stack.
 */
package app.callui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.solnono.CallBundles
import app.ids.LayoutIds
import app.ids.ViewIds
import app.ui3.attach
import call.navigation.CallHost
import call.navigation.CallStart
import call.navigation.SessionNavigation
import ui.binding.FragmentCallBinding

public class CallFragment : Fragment(LayoutIds.callFragment), CallHost {
    public companion object {
        public fun createArguments(callStart: CallStart): Bundle =
            CallBundles.callStartBundle(callStart)
    }

    private var handler: SessionNavigation? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentCallBinding.bind(view)

        if (savedInstanceState == null) {
            // Closes when the arguments hold no CallStart, the handler is null, or startOrRestore
            // returns anything but true.
            if (CallBundles.getCallStart(arguments)?.let { handler?.startOrRestore(it) } != true) close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handler = attach(childFragmentManager, ViewIds.callContainer)
        super.onCreate(savedInstanceState)
    }

    override fun close() {
        activity?.let { it as? CallHost }?.close()
            ?: parentFragmentManager.popBackStack()
    }
}

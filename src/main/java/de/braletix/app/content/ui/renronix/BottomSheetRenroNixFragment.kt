/*
 * Shows a Compose pager inside a Material bottom-sheet dialog, giving it the view model's state
 * and sending its events back to the view model. The view model's effect stream closes the sheet.
 * Android calls onAttach first, which runs start(), then onCreate, which applies the sheet style.
 * onCreateView then builds the Compose content, and onViewCreated installs the show listener and
 * starts observing effects.
 */
package de.braletix.app.content.ui.renronix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di15.screenTypeQualifier
import app.resources2.start
import app.whatsnew.RenroNixEffect
import app.whatsnew.RenroNixViewModel
import app.display.ScreenType
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import renronix.RenroNixPager

class BottomSheetRenroNixFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModel<RenroNixViewModel>()
    /**
     * The qualifier picks which ScreenType binding to inject, and its isTablet flag becomes the
     * pager's bigWindow argument.
     */
    private val screenType by inject<ScreenType>(qualifier = screenTypeQualifier)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style must be set before the dialog is created, so it is set here
        // rather than after the view exists.
        setStyle(STYLE_NORMAL, R.style.RenroNixBottomSheetStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog already exists at this point but is not shown until onStart, so the listener
        // is in place for the first show.
        setupShowListener()
        observeBody(viewModel.effect, ::onNavigate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Frees the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive a recreated view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RenroNixPager(
                    bigWindow = screenType.isTablet,
                    state = viewModel.state.collectAsState(),
                    onEvent = viewModel::onEvent
                )
            }
        }
    }

    private fun setupShowListener() {
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            // Peek at the sheet's full height so it opens completely
            bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    bottomSheetDialog.behavior.apply {
                        peekHeight = bottomSheet.height
                    }
                    // The sheet's ancestors are asked to lay out again so the new peek height
                    // takes effect on this show.
                    bottomSheet.parent.parent.requestLayout()
                }
        }
    }

    private fun onNavigate(effect: RenroNixEffect) {
        // Dismissed is the only effect handled here, and it closes the sheet.
        when (effect) {
            RenroNixEffect.Dismissed -> {
                dismiss()
            }
        }
    }
}

/*
 * Shows a dialog-styled row with an icon, a title, an optional subtitle and up to two buttons, all
 * bound to LiveData from CallDialogViewModel. Button clicks go to the view model, which notifies
 * the listener and emits a dismiss event that this fragment answers by closing itself. The
 * constructor takes a listener and a logger, so instances are built through
 * CallDialogFragmentFactory.
 */
package calldialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.theme.ThemeUtils
import callsdk.R
import logging.Logger
import ui.binding.ActionRowBinding
import ui.extensions.getScreenWidth
import ui.extensions.isTablet
import ui.extensions.observeEvent
import ui.extensions.observeLiveDataWith
import ui.extensions.setText
import app.binding.setVisible

class CallDialogFragment(
    private val listener: CallDialogListener,
    private val logger: Logger,
) : DialogFragment() {

    /**
     * Created lazily on first access in onViewCreated, and the factory seeds its saved state from
     * this fragment's arguments.
     */
    private val viewModel: CallDialogViewModel by viewModels { CallDialogViewModelFactory(this, listener, logger) }

    /**
     * Holds the inflated row and stays null until onCreateView runs, so later steps reach it only
     * through safe calls.
     */
    private var binding: ActionRowBinding? = null

    override fun onStart() {
        super.onStart()

        // On tablets the dialog takes two thirds of the screen width instead of the full width
        dialog?.window?.let { window ->
            val width = if (requireContext().isTablet()) (window.context.getScreenWidth() * 0.66f).toInt() else WindowManager.LayoutParams.MATCH_PARENT
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        showsDialog = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedInflater = ThemeUtils.inflateThemed(inflater, R.layout.action_row, R.style.CallDialogTheme)
        binding = ActionRowBinding.inflate(themedInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { binding ->
            binding.primaryButton.setOnClickListener(::onPrimaryClick)
            binding.secondaryButton.setOnClickListener(::onSecondaryClick)

            // A null icon resource leaves whatever image is already shown.
            observeLiveDataWith(viewModel.icon) { it?.let { binding.imageIcon.setImageResource(it) } }
            observeLiveDataWith(viewModel.title) { binding.titleText.setText(it) }

            observeLiveDataWith(viewModel.message) { binding.subtitleText.setText(it) }
            // The subtitle is shown only while the message is non-null.
            observeLiveDataWith(viewModel.messageVisible) { binding.subtitleText.setVisible(it) }

            observeLiveDataWith(viewModel.primaryText) { binding.primaryButton.setText(it) }
            observeLiveDataWith(viewModel.secondaryText) { binding.secondaryButton.setText(it) }
            observeLiveDataWith(viewModel.secondaryVisible) { binding.secondaryButton.setVisible(it) }

            // Closes the dialog whenever the view model requests dismissal, which happens on
            // either button click.
            observeEvent(viewModel.dismissEvents) { dismiss() }
        }
    }

    private fun onPrimaryClick(v: View) {
        viewModel.onPrimaryClick()
    }

    private fun onSecondaryClick(v: View) {
        viewModel.onSecondaryClick()
    }

    companion object {

    }
}

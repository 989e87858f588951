/*
 * Runs one step of a raffle form. A view model built from the raffle id and step index feeds the
 * toolbar title, the navigation routes and the visibility of the bottom sheet menu and progress
 * dialog through observed streams, while data binding fills the list. The file picker and image
 * capture helpers are created with that same view model and receive the permission and activity
 * results forwarded from here. closeForm pops every form step at once.
 */
package raffle.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openAppSettings
import app.deeplink3.openMediaGallery
import app.dialog.DialogVisibilityController
import app.extensions.observeAction
import app.extensions.observeBody
import app.filepicker.FilePicker
import app.progress.ui.ProgressDialogFragment
import app.ui.binding6.RaffleBinding
import app.ui.extensions.applyStatusBarStyle
import app.ui.ids.LayoutIds
import config.AppConfig
import de.braletix.app.R
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.style.extension.hideKeyboard
import de.braletix.app.style.extension.setBackPressedHandler
import imagecapture.ImageCaptureHelper
import list.adapters.RaffleFormAdapter
import lz.initialize
import media.filePickerQualifier
import media.imageCaptureQualifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.bottomsheet.menu.BottomSheetMenuFragment

/**
 * One step of a raffle's participation form (deep link internal/raffle/form/{raffleId}); each
 * further step is this screen again with the next step index.
 */
class RaffleFormFragment : Fragment(LayoutIds.raffle) {

    private val args: RaffleFormFragmentArgs by navArgs()

    /**
     * Created with raffleId and step from the navigation arguments as parameters.
     */
    private val viewModel: RaffleFormViewModel by viewModel { parametersOf(args.raffleId, args.step) }

    private val deepLinkRouter: DeepLinkRouter by inject(deepLinkRouterQualifier())
    /**
     * Both helpers are created lazily with the view model as a parameter, so their first use also
     * creates the view model.
     */
    private val filePicker by inject<FilePicker>(filePickerQualifier()) { parametersOf(viewModel) }
    private val imageCapture by inject<ImageCaptureHelper>(imageCaptureQualifier()) { parametersOf(viewModel) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loads the raffle form's Koin module before the view model is first resolved.
        initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate, which restores child fragments from saved state; this is
        // also the view model's first use, after onAttach.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        ProgressDialogFragment.register(childFragmentManager, viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RaffleBinding.bind(view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.raffleView.layoutManager = LinearLayoutManager(view.context)
        binding.raffleView.adapter = RaffleFormAdapter()
        binding.setViewModel(viewModel)

        applyStatusBarStyle(binding.container, binding.toolbar)
        // The toolbar's navigation icon calls trySubmit, while a system back press calls
        // submitRaffle instead.
        binding.toolbar.toolbar.setNavigationOnClickListener { viewModel.trySubmit() }
        observeBody(viewModel.titleLiveData) { binding.toolbar.toolbar.title = it }

        observeBody(viewModel.navigation, ::onNavigate)
        observeAction(viewModel.finish) { hideKeyboard() }
        // Each controller gets the child fragment manager and its own tag; the bottom sheet menu
        // follows state and the progress dialog follows stateLiveData.
        observeBody(
            viewModel.state,
            DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, "TAG_BOTTOM_SHEET_RAFFLE_FORM")
        )
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(ProgressDialogFragment::class, childFragmentManager, "TAG_PROGRESS_DIALOG_RAFFLE_FORM")
        )
        setBackPressedHandler { viewModel.submitRaffle() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the settings, gallery or camera screens
        // this fragment opens.
        viewModel.trackSubmit()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every permission result goes to both helpers with its request code, camera first, then
        // the file picker.
        imageCapture.requestCameraAccess(this, requestCode)
        filePicker.pickFile(this, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imageCapture.onActivityResult(requestCode, resultCode)
        filePicker.onActivityResult(requestCode, resultCode, data)
        // Attachments are read only for the gallery request with RESULT_OK; a missing extra list
        // leaves the view model untouched.
        if (requestCode == ATTACHMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.getParcelableArrayListExtra<Attachment>("extra_attachments_result")
                ?.let { viewModel.onAttachmentsSelected(it) }
        }
    }

    private fun onNavigate(route: RaffleFormRoute) {
        when (route) {
            RaffleFormRoute.Back -> activity?.openAppSettings()
            RaffleFormRoute.Dismiss, RaffleFormRoute.Cancel -> findNavController().navigateUp()
            RaffleFormRoute.Done -> closeForm()
            is RaffleFormRoute.Link -> deepLinkRouter.openDeepLink(activity, route.url)
            is RaffleFormRoute.TorviRixDashboard -> deepLinkRouter.openDeepLink(activity, route.url)
            is RaffleFormRoute.MediaGallery -> openMediaGallery(
                route.selection.attachments,
                route.selection.selectedIndex,
                requestCode = ATTACHMENT_REQUEST_CODE
            )
            is RaffleFormRoute.RaffelFormStep ->
                findNavController().navigate(RaffleFormDirections.actionToRaffleForm(route.raffleId, route.step))
            // Finish starts image capture and Retry starts the file picker, both through the
            // helpers that later receive this fragment's results.
            RaffleFormRoute.Finish -> imageCapture.captureImage(this)
            RaffleFormRoute.Retry -> filePicker.launchFilePicker(this)
        }
    }

    /**
     * Leaves the form with all its steps, and the raffle's page below them: the sent or cancelled form
     * cleared the raffle that the page shows (as the participation dialog, closing, leaves that page too).
     */
    private fun closeForm() {
        val navController = findNavController()
        val formDestination = navController.currentDestination?.id
        // The loop pops while the top destination still has this form's id; popBackStack returning
        // false ends it too. With raffle, step 0, step 1 and step 2 on the stack, three passes
        // leave raffle on top, and the next line pops that as well.
        while (navController.currentDestination?.id == formDestination && navController.popBackStack()) {
            // pops one step per pass
        }
        if (navController.currentDestination?.id == R.id.raffle) navController.popBackStack()
    }

    private companion object {
        /**
         * Taken once when the companion is initialised, so every instance of this fragment uses
         * the same code.
         */
        val ATTACHMENT_REQUEST_CODE = AppConfig.nextRequestCode()
    }
}

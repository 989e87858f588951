/*
 * Shows one thread's messages in a list, with reply and feedback buttons. The view model is built
 * with the thread id from the navigation arguments. It drives the screen through LiveData: the
 * message items, the progress view state, the two dialogs, button visibility and navigation
 * events. Clicks, up and back presses go to the view model. The navigation events it sends back
 * reach onNavigate, which opens the gallery, the reply screen or a deep link, or goes up.
 */
package thread.detail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.CallNoticeAdapter
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openMediaGallery
import app.dialog.DialogVisibilityController
import app.extensions.observeBody
import app.progress.ui.ProgressDialogFragment
import app.ui.binding2.FragmentThreadDetailBinding
import app.ui.extensions.applyStatusBarStyle
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.viewBinding
import di.AppModules
import feedback.dialog.FeedbackDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import threadres.LayoutIds

/**
 * The messages of one thread with the expert (deep link inbox/threads/{threadId}): the offered
 * products go to the cart or the shopping list, the thread is answered or rated from here.
 */
class ThreadDetailFragment : Fragment(LayoutIds.LAYOUT_FRAGMENTTHREADDETAIL) {

    /**
     * The lambda calls requireView, so the binding can only be built while the fragment has a
     * view, from onViewCreated on.
     */
    private val binding by viewBinding { FragmentThreadDetailBinding.bind(requireView()) }
    private val args: ThreadDetailFragmentArgs by navArgs()

    private val linkOpener: DeepLinkRouter by inject(deepLinkRouterQualifier())
    /**
     * Koin resolves this lazily on first use and passes the thread id from the navigation
     * arguments to the view model's definition.
     */
    private val viewModel: ThreadDetailViewModel by viewModel { parametersOf(args.threadId) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The inject and viewModel delegates resolve lazily, so this runs before either is first
        // read.
        AppModules.start()
        // Without this the toolbar's up button does not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so a reply sent from the reply screen shows on return.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's bindings observe LiveData only while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.rootThreadDetail, binding.toolbarContainer)

        val messages = CallNoticeAdapter(viewModel, viewLifecycleOwner)
        binding.list.apply {
            adapter = messages
            // Inside apply, context is the list's own context, not the fragment's.
            layoutManager = LinearLayoutManager(context)
        }
        binding.replyButton.setOnClickListener { viewModel.openThread() }
        binding.feedbackButton.setOnClickListener { viewModel.showFeedbackDialog() }

        // Each dialog has its own tag in childFragmentManager, which its visibility controller
        // gets together with the dialog class.
        ProgressDialogFragment.Launcher.register(childFragmentManager, viewModel)
        FeedbackDialogFragment.show(childFragmentManager, viewModel)
        observeBody(
            viewModel.stateLiveData,
            DialogVisibilityController(
                ProgressDialogFragment::class,
                childFragmentManager,
                "TAG_PROGRESS_DIALOG_THREAD_DETAIL"
            )
        )
        observeBody(
            viewModel.feedbackDialogLiveData,
            DialogVisibilityController(
                FeedbackDialogFragment::class,
                childFragmentManager,
                "TAG_FEEDBACK_DIALOG_THREAD_DETAIL"
            )
        )
        observeBody(viewModel.messageItemListLiveData, messages::setItems)
        observeBody(viewModel.viewStateLiveData) { binding.progressView.setState(it) }
        // Answering and rating need a loaded thread.
        observeBody(viewModel.loadingLiveData) { loaded ->
            binding.replyButton.isVisible = loaded
            binding.feedbackButton.isVisible = loaded
        }
        observeBody(viewModel.navigationLiveEvent, ::onNavigate)

        // System back and the toolbar's up button both go to onCloseClick, so they follow the view
        // model's close handling rather than leaving the screen directly.
        setBackPressedHandler { viewModel.onCloseClick() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id of the action bar's up button.
        if (item.itemId == android.R.id.home) {
            viewModel.onCloseClick()
            return true
        }
        // Other items are left to the default handling.
        return false
    }

    private fun onNavigate(navigation: ErrorStateMapper) {
        when (navigation) {
            is ErrorStateMapper.AttachmentSelected -> openMediaGallery(
                navigation.selection.attachments,
                navigation.selection.selectedIndex,
                requestCode = null
            )
            is ErrorStateMapper.OpenThread -> findNavController().navigate(
                ThreadDetailActions.actionThreadDetailToThreadReply(navigation.threadId)
            )
            is ErrorStateMapper.OpenUrl -> linkOpener.openDeepLink(activity, navigation.url)
            is ErrorStateMapper.Navigate -> linkOpener.openDeepLink(activity, navigation.url)
            // Pops this screen off the navigation back stack.
            ErrorStateMapper.Close -> findNavController().navigateUp()
        }
    }
}

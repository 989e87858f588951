/*
 * Shows a PDF as a vertical list of pages and leaves the screen when its view model asks it to.
 * The view model is created from the file path in the navigation arguments and is bound to the
 * layout. The page adapter shares that view model with an injected page renderer. The system back
 * button and the toolbar home button both call onDismissClick, and this fragment navigates only
 * when the events stream delivers Close. Scrolling the list drives the divider under the toolbar.
 */
package de.braletix.app.media.ui.pdfviewer

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import de.braletix.app.media.R
import app.injection2.getServiceQualifier
import callbacks.PdfPageAdapter
import callbacks.PdfViewerFragmentArgs
import callbacks.PdfViewerViewModel
import callbacks.ViewerEvent
import de.braletix.app.media.databinding.FragmentPdfViewerBinding
import de.braletix.app.style.extension.configureRecyclerView
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.extensions.observeBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.pdf.PdfPageRenderer
import ui.scroll.RecyclerDividerScrollListener
import app.ui.extensions.applyStatusBarStyle

class PdfViewerFragment : Fragment(R.layout.fragment_pdf_viewer) {

    private val args: PdfViewerFragmentArgs by navArgs()
    private val binding by viewBinding { FragmentPdfViewerBinding.bind(requireView()) }

    private val pdfPageRenderer by inject<PdfPageRenderer>(getServiceQualifier())

    /**
     * The view model receives the file path as its parameter; args are read lazily, so the path is
     * taken from the arguments on first access.
     */
    private val pdfViewModel by viewModel<PdfViewerViewModel> { parametersOf(args.filePath) }

    override fun onResume() {
        super.onResume()
        trackScreenView("pdf_viewer")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pdfViewModel.let { vm ->
            binding.viewModel = vm
            // The view lifecycle owner ties the binding's observed data to the view's lifetime
            // rather than the fragment's.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        applyStatusBarStyle(binding.rootPdfViewer, binding.toolbarContainer)

        // Events from the view model are handled in onNavigate, which is the only place this
        // fragment navigates.
        observeBody(pdfViewModel.events, ::onNavigate)

        // Back does not pop the stack directly; the view model decides and answers through its
        // events.
        setBackPressedHandler { pdfViewModel.onDismissClick() }

        val listView = binding.recyclerView
        listView.adapter = PdfPageAdapter(
            pdfViewModel,
            pdfPageRenderer
        )
        listView.let {
            // Builds a vertical divider from R.drawable.divider and hands it back through the
            // callback to be attached to the list.
            configureRecyclerView(R.drawable.divider, DividerItemDecoration.VERTICAL) { itemDecoration ->
                listView.addItemDecoration(itemDecoration)
            }
        }
        // The scroll listener gets the toolbar container so the toolbar's divider can react to the
        // list's scroll position.
        listView.addOnScrollListener(
            RecyclerDividerScrollListener(
                binding.toolbarContainer
            )
        )
    }

    private fun onNavigate(navigationEvent: ViewerEvent) {
        when (navigationEvent) {
            // Only Close leads to navigation; any other event is ignored here.
            ViewerEvent.Close -> findNavController().navigateUp()
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is needed for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                pdfViewModel.onDismissClick()
                // Returning true marks home as handled, while false for other items leaves them to
                // default handling.
                true
            }

            else -> false
        }
    }
}

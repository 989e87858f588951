/*
 * Shows a list of attachments as PDF previews in a swipeable pager, with one tab per page as a
 * position indicator. A view model built from the navigation arguments holds the list and the
 * selected position. Menu actions and back presses go to that view model, using the pager's
 * current page as the attachment index. The view model answers through three observed streams:
 * navigation events, selected-index changes that move the pager, and a multiple-items flag that
 * shows or hides the tabs. An Attachments event ends the host activity with the list as its
 * result.
 */
package de.braletix.app.media.ui.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braletix.app.media.databinding.FragmentGalleryBinding
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.deeplink3.AppModule as DeepLinkModule
import app.deeplink3.DeepLinkRouter
import app.extensions.observeBody
import app.injection2.getServiceQualifier
import media.MediaIds
import app.injection2.MediaLayoutIds
import media.MediaMenuIds
import gallery.GalleryDirections
import gallery.GalleryFragmentArgs
import gallery.GalleryViewModel
import gallery.NavigatorWrapper as GalleryNavigation
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.pdf.PdfPageRenderer
import app.pdf.preview.PdfPreviewAdapter
import di.StringIds
import app.ui.extensions.applyStatusBarStyleCompact
import app.binding.setVisible

internal class GalleryFragment : Fragment(MediaLayoutIds.galleryFragment) {

    private val args by navArgs<GalleryFragmentArgs>()

    /**
     * Bound lazily from requireView(), so the binding may only be touched while the fragment has a
     * view; earlier access throws.
     */
    private val binding by viewBinding { FragmentGalleryBinding.bind(requireView()) }

    private val deepLinkRouter: DeepLinkRouter by inject(DeepLinkModule.routerQualifier())

    private val pdfPageRenderer: PdfPageRenderer by inject(getServiceQualifier())

    /**
     * The attachments and the selected index are passed in this order as definition parameters, so
     * the order must match the view model's declaration.
     */
    private val galleryViewModel: GalleryViewModel by viewModel {
        parametersOf(
            args.attachments,
            args.selectedIndex
        )
    }

    /**
     * Delete and share act on the page currently shown. Home clears everything, like the back
     * handler. Unknown items return false so other handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> true.also { galleryViewModel.clearAll() }
        MediaIds.deleteItem -> true.also {
            galleryViewModel.removeAttachment(binding.viewPager.currentItem)
        }
        MediaIds.shareItem -> true.also {
            galleryViewModel.shareAttachment(binding.viewPager.currentItem)
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        trackScreenView("gallery")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = galleryViewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewPager.adapter = PdfPreviewAdapter(pdfPageRenderer)
        applyStatusBarStyleCompact(binding.rootGallery, binding.toolbarContainer)
        // The mediator reads the adapter when attach() is called, so the adapter must be set
        // first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()

        observeBody(galleryViewModel.events, ::onNavigate)
        observeBody(galleryViewModel.selectedIndex, ::onItemSelectionChanged)
        observeBody(galleryViewModel.hasMultipleItems, ::showTabLayout)

        // Every page change, whether by swipe or programmatic, is reported to the view model.
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    galleryViewModel.trackSelection(position)
                }
            }
        )

        setBackPressedHandler { galleryViewModel.clearAll() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the toolbar shows no delete
        // or share action.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(
            menu.apply {
                inflater.inflate(MediaMenuIds.galleryMenu, this)
                // Each action is shown only when the caller's menu configuration enables it.
                findItem(MediaIds.deleteItem).isVisible =
                    args.menuConfiguration.isDeleteVisible
                findItem(MediaIds.shareItem).isVisible =
                    args.menuConfiguration.isShareVisible
            },
            inflater
        )
    }

    private fun onNavigate(navigation: GalleryNavigation) {
        when (navigation) {
            is GalleryNavigation.FilePath -> navigateSafely(
                findNavController(),
                GalleryDirections.actionToPdfViewer(navigation.filePath)
            )
            is GalleryNavigation.Attachments -> {
                // The extra needs an ArrayList, so the attachments are copied into one. The key
                // must match what the launching screen reads from the result.
                Intent().apply {
                    putParcelableArrayListExtra(
                        "extra_attachments_result",
                        ArrayList(
                            navigation.attachment
                        )
                    )
                }.also { intent ->
                    activity?.apply {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            is GalleryNavigation.Url -> deepLinkRouter.openDeepLink(
                activity, navigation.url
            )
            is GalleryNavigation.ShareIntent -> {
                // The chooser gets an empty title.
                startActivity(Intent.createChooser(navigation.intent, ""))
            }
        }
    }

    // Tabs only act as page indicators and get no text or icon.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {}

    private fun onItemSelectionChanged(position: Int) {
        // Jumps without smooth scrolling, so restoring a position does not animate through the
        // pages in between.
        binding.viewPager.setCurrentItem(position, false)
    }

    private fun showTabLayout(visible: Boolean) {
        // Driven by the multiple-items flag, so the tabs are hidden when there is only one item.
        binding.tabLayout.setVisible(visible)
    }
}

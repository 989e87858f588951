/*
 * Plays a bundled intro video scaled to fill its view, and turns events from the intro view model
 * into navigation or into closing the app's task. In onViewCreated, three view-model streams are
 * observed: videoReady leads to setUpVideoView, navigation leads to onNavigate, and
 * bottomSheetVisibility drives a DialogVisibilityController for the bottom sheet menu. Resume,
 * back presses and the video's start are all reported back to the view model. AppModules is loaded
 * in onAttach, and the bottom sheet is shown in onCreate before super.onCreate runs.
 */
package de.braletix.app.auth.customer.ui.introvideo

import android.os.Bundle
import android.view.View
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ui.bottomsheet.menu.BottomSheetMenuFragment
import app.binding3.VideoBinding as FragmentIntroVideoBinding
import de.braletix.app.auth.ui.introvideo.IntroVideoNavigation
import de.braletix.app.auth.ui.introvideo.VideoViewModel
import de.braletix.app.style.extension.setBackPressedHandler
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import app.dialog.DialogVisibilityController
import app.config.Providers
import app.extensions.observeBody
import app.layout.toResourceUri
import navigation.defaultNavOptions
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di6.AppModules
import app.di8.LayoutIds
import resources.RawIds
import app.ui.extensions.resetStatusBarColor

class IntroVideoFragment : Fragment(LayoutIds.introVideo) {

    /**
     * The binding is made from requireView(), so it can only be read while the fragment has a
     * view, from onViewCreated onward.
     */
    private val binding by viewBinding { FragmentIntroVideoBinding.inflate(requireView()) }

    private val viewModel: VideoViewModel by viewModel()

    /**
     * Signup and Login differ only in which directions Providers supplies; both go through
     * navigateSafely with defaultNavOptions. Finish does nothing when the fragment has no
     * activity.
     */
    private fun onNavigate(action: IntroVideoNavigation) {
        when (action) {
            IntroVideoNavigation.Signup -> {
                val directions = Providers.createPrimaryConnection()
                val navigator = findNavController()
                navigator.navigateSafely(directions, defaultNavOptions())
            }
            IntroVideoNavigation.Login -> {
                val directions = Providers.createSecondaryConnection()
                val navigator = findNavController()
                navigator.navigateSafely(directions, defaultNavOptions())
            }
            IntroVideoNavigation.Finish -> {
                activity?.finishAffinity()
            }
        }
    }

    private fun setUpVideoView(show: Boolean) {
        // A false value returns at once and leaves the video view untouched.
        if (!show) {
            return
        }
        val packageName = activity?.packageName.toString()

        // Get video uri
        val videoUri = toResourceUri(packageName, RawIds.introVideo)

        // Set up video view
        val videoView = binding.videoView
        videoView.setVideoURI(videoUri)
        // The sizing uses the view's size at the moment the media is prepared. Playback starts
        // only in this callback, followed by viewModel.onVideoStarted.
        videoView.setOnPreparedListener { mp ->
            // Calculate factor to scale container
            val viewRatio = videoView.width / videoView.height.toFloat()
            val videoRatio = mp.videoWidth / mp.videoHeight.toFloat()
            // Example: a 1080x1920 view (ratio 0.5625) with a 1920x1080 video (ratio 1.778) gives
            // diffRatio 3.16, so scaleX becomes 3.16. A 720x1280 video in a 1080x1080 view gives
            // diffRatio 0.5625, so scaleY becomes 1.778.
            val diffRatio = videoRatio / viewRatio
            // Scale container, so no black bars
            if (diffRatio >= 1f) {
                videoView.scaleX = diffRatio
            } else {
                videoView.scaleY = 1f / diffRatio
            }

            // Start video
            mp.start()

            // Call back to view model
            viewModel.onVideoStarted()
        }
    }

    /**
     * This runs on every resume, so the "intro" screen view and onScreenShown fire again whenever
     * the user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView("intro")
        viewModel.onScreenShown()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreate, which is where the view model is first read.
        AppModules.load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bottom sheet is added to the child fragment manager and gets the view model before
        // super.onCreate is called.
        BottomSheetMenuFragment.show(childFragmentManager, viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        // With the view's lifecycle owner set, the layout's bindings follow the view's lifecycle
        // instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        resetStatusBarColor()

        observeBody(viewModel.videoReady, ::setUpVideoView)
        observeBody(viewModel.navigation, ::onNavigate)
        // The controller shows or removes BottomSheetMenuFragment under the tag
        // "TAG_BOTTOM_SHEET_MENU" in the child fragment manager.
        observeBody(viewModel.bottomSheetVisibility, DialogVisibilityController(BottomSheetMenuFragment::class, childFragmentManager, "TAG_BOTTOM_SHEET_MENU"))

        setBackPressedHandler {
            // Back presses are only forwarded. Whatever happens next comes from the view model
            // through the observed streams.
            viewModel.onBackPressed()
        }
    }
}

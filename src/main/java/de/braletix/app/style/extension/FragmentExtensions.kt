package de.braletix.app.style.extension

import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutines.AppDispatchers
import app.di15.ServiceKeys
import analytics.event.FirebaseAnalyticsTracker
import app.text.TextResolver
import app.text.TextWrapper
import ui.extensions.getScreenWidth
import extensions.isDarkText
import ui.extensions.isTablet
import extensions.isLandscapeFlag
import app.ui.extensions.shareText
import app.ui.extensions.withDrawable
import kotlinx.coroutines.tasks.await
import com.google.android.play.core.review.ReviewManagerFactory
import di.StringIds
import base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.recyclerview.widget.DividerItemDecoration
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import logging.Logger

/**
 * Clears FLAG_SECURE on the host activity's window, if there is one.
 */
fun Fragment.enableScreenCapture() {
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * Tracks a screen view via the Koin analytics tracker.
 */
fun Fragment.trackScreenView(screenName: String) {
    // The inject delegate is lazy, so the tracker is only resolved on first read, which happens
    // only when an activity is attached.
    val helper by inject<FirebaseAnalyticsTracker>(
        qualifier = ServiceKeys.analyticsQualifier
    )
    // While detached, the screen view is dropped rather than tracked.
    if (activity != null) {
        helper.trackScreen(screenName)
    }
}

/**
 * Sets FLAG_SECURE on the host activity's window, if there is one.
 */
fun Fragment.disableScreenCapture() {
    activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * Returns the screen width in pixels from the context, or 0 if detached.
 */
fun Fragment.getScreenWidth(): Int {
    return context?.getScreenWidth() ?: 0
}

/**
 * Current dark theme flag, or null if the activity is missing.
 */
fun Fragment.isDarkTheme(): Boolean? {
    return activity?.isDarkText()
}

/**
 * Returns the context helper's flag, false if not attached.
 */
fun Fragment.isTablet(): Boolean {
    return context?.isTablet() ?: false
}

/**
 * Passes the drawable resource, the orientation and the configuration function to the context helper.
 * Returns null if the fragment has no context.
 */
fun Fragment.configureRecyclerView(
    resourceID: Int,
    orientation: Int,
    function: (DividerItemDecoration) -> Unit
): Unit? {
    return context?.withDrawable(resourceID, orientation, function)
}

fun trackScreen(fragment: Fragment, screenName: String) = fragment.trackScreenView(screenName)

fun handleBackPress(lifecycleOwner: Fragment, onBackPressed: () -> Unit) =
    lifecycleOwner.setBackPressedHandler(onBackPressed)

/**
 * Registers a back-press callback for the fragment's activity, if there is one.
 */
fun Fragment.setBackPressedHandler(function: () -> Unit) {
    // Passing the fragment as owner ties the callback to its lifecycle, so it is removed once the
    // fragment is destroyed. Because it starts enabled, it takes every back press while the
    // fragment is at least started.
    activity?.onBackPressedDispatcher?.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                function()
            }
        })
}

/**
 * Shows a message using string resources.
 */
fun Fragment.showMessage(res: Int) {
    showMessage(TextWrapper(res))
}

/**
 * Shows a title message.
 */
fun Fragment.showMessage(title: String) {
    // The title is passed as a format argument of the TITLE_MESSAGE string, not shown as it is.
    showMessage(TextWrapper(StringIds.TITLE_MESSAGE, arrayOf(title)))
}

/**
 * Displays a message bar on the host activity, if it is a [BaseActivity].
 */
fun Fragment.showMessage(text: TextWrapper) {
    (activity as? BaseActivity)?.let { baseActivity ->
        val display by baseActivity.inject<TextResolver>(ServiceKeys.textResolverQualifier)
        // Nothing is shown if the activity has no actionBarController.
        baseActivity.actionBarController?.showMessage(display(text))
    }
}

/**
 * Returns the activity helper's flag, or null if the activity is missing.
 */
fun Fragment.isCompact(): Boolean? {
    return activity?.isLandscapeFlag()
}

/**
 * Shows a Play Store review prompt.
 *
 * Failures are only logged, so this will not crash when the review fails.
 */
fun Fragment.showPlayStoreReview() = activity?.let { activity ->
    lifecycleScope.launch(AppDispatchers.main) {
        val manager = ReviewManagerFactory.create(activity)
        try {
            val reviewInfo = manager.requestReviewFlow().await()
            manager.launchReviewFlow(activity, reviewInfo).await()
        } catch (e: Exception) {
            Logger.log(activity.toString())
        }
    }
}

/**
 * Shows or hides bottom bar and toolbar.
 */
fun Fragment.setBottomBarVisible(visible: Boolean) {
    (activity as? BaseActivity)?.actionBarController?.apply {
        // Bottom bar and toolbar always share the same visibility.
        setBottomBarVisible(visible)
        setToolbarVisible(visible)
    }
}

/**
 * Passes the text to the activity's share helper. Returns null if the activity is missing.
 */
fun Fragment.shareText(text: TextWrapper): Unit? {
    return activity?.shareText(text)
}

/**
 * Creates a fragment-scoped lazy delegate that clears its cached value when the view lifecycle is destroyed.
 */
fun <T> Fragment.viewBinding(initialise: () -> T) : ReadOnlyProperty<Fragment, T> {
    return object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        init {
            viewLifecycleOwnerLiveData.observe(this@viewBinding) {
                observeLifecycle(it)
            }
        }


        private var lifecycleOwner: LifecycleOwner? = null
        private fun observeLifecycle(owner: LifecycleOwner) {
            // Detaching from the previous view lifecycle keeps a recreated view from leaving this
            // observer on the old one.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            owner.lifecycle.addObserver(this)
            lifecycleOwner = owner
        }

        private var cachedValue: T? = null
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // A null result is not cached, so initialise runs again on the next read.
            if (cachedValue == null) {
                cachedValue = initialise()
            }
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T
        }
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Dropping the value when the view is destroyed makes the next view build a fresh one
            // instead of reusing the old.
            cachedValue = null
        }
    }
}

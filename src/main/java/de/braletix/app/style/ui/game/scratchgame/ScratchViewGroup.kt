/*
 * Runs a scratch-to-reveal game inside a FrameLayout: it inflates a layout binding, sets the image
 * and scratch layers to a height derived from screen width, and registers itself as the scratch
 * and start listener. Setting foregroundImage starts a chain: the foreground bitmap is loaded into
 * the scratch view, then backgroundImage goes into the image view, and any failure switches to
 * fallback tutorial text and fallback drawables. Every coroutine runs on the host activity's
 * lifecycleScope, so the context must be an AppCompatActivity.
 */
package de.braletix.app.style.ui.game.scratchgame

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bindings.GameLayoutBinding
import app.coroutines.AppDispatchers
import app.extensions.DimenUtil
import app.ui.extensions.getScreenHeight
import app.ui.extensions.getScreenWidth
import app.ui.extensions.ResourceHelper
import di.CatchViewDrawables
import di.StringIds
import di.ViewIds
import app.listeners.start.OnStartClickListener
import app.listeners.ClickHandler
import app.listeners.ScratchListener
import kotlinx.coroutines.launch
import logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class ScratchViewGroup : FrameLayout, ScratchListener, OnStartClickListener {

	companion object {

		/**
		 * Subtracted from the screen width to get scratchHeight; for example, a 1080 px wide
		 * screen with a 300 px MARGIN gives 780.
		 */
		private val MARGIN = DimenUtil.dp(100)
	}

	private val binding: GameLayoutBinding

	/**
	 * Read only when loadBackground runs, which happens after the foreground bitmap has arrived;
	 * if it is still null then, no background is loaded.
	 */
	var backgroundImage: String? = null

    /**
     * A null value leaves the handler already set on the binding in place, but the button's click
     * lambda reads this field when clicked, so a null here silently drops button clicks.
     */
    var finishClickListener: ClickHandler? = null

		set(value) {

			field = value

			if (value != null) {

				binding.setClickHandler(value)
			}
    	}

    /**
     * Each non-null assignment starts a new foreground load; assigning null loads nothing.
     */
    var foregroundImage: String? = null

		set(value) {

			field = value

            if (value != null) {

                loadForeground(value)
            }
		}

	private var finishing = false
	private var scratchHeight = 0

	/**
	 * onScratch finishes the game only when the reported percent is strictly greater than this
	 * value, so the default 0.0 finishes on the first positive scratch report.
	 */
	var minRevealValue = 0.0

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {

		binding = GameLayoutBinding.inflate(LayoutInflater.from(context), this, true)
		scratchHeight = ResourceHelper.screenWidth(context) - MARGIN
		// Must follow the inflate call, because updateHeights changes the layoutParams of the
		// inflated views.
		updateHeights()
		binding.setScratchListener(this)
		binding.setStartClickListener(this)

        binding.tutorial.iconId = CatchViewDrawables.scratchTutorialIcon
	}

	/**
	 * The image and scratch view get the same height so the revealed picture lines up under the
	 * scratch layer, while the tutorial overlay covers the full screen height; layoutParams are
	 * assigned back so each view applies the change.
	 */
	private fun updateHeights() {

        val imageLayoutParams = binding.image.layoutParams
        imageLayoutParams.height = scratchHeight
        binding.image.layoutParams = imageLayoutParams

        val scratchViewLayoutParams = binding.scratchView.layoutParams
        scratchViewLayoutParams.height = scratchHeight
        binding.scratchView.layoutParams = scratchViewLayoutParams

        val tutorialLayoutParams = binding.tutorial.layoutParams
        tutorialLayoutParams.height = getScreenHeight()
        binding.tutorial.layoutParams = tutorialLayoutParams
	}

	/**
	 * The button listener is cleared before the tutorial-closed transition starts and attached
	 * again after transitionToState returns.
	 */
	private fun closeTutorial() {

        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {

            removeButtonListener()
            binding.motionLayout.transitionToState(ViewIds.tutorialClosedState)
            addButtonListener()
        }
	}

	private fun removeButtonListener() {

        binding.button.setOnClickListener(null)
	}

	private fun addButtonListener() {

        binding.button.setOnClickListener {

            finishClickListener?.onClick()
        }
	}

	private fun finishGame() {

        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {

            removeButtonListener()

            binding.animation.setVisibility(View.VISIBLE)
            binding.animation.playAnimation()

            finishing = true

            binding.motionLayout.transitionToState(ViewIds.finishingState)
            // Suspends until the finishing state is reached, so the button is enabled only after
            // that animation, and clicks are forwarded only once the finished state has also
            // completed.
            binding.motionLayout.awaitTransitionComplete(ViewIds.finishingState)

            binding.button.isEnabled = true
            binding.motionLayout.transitionToState(ViewIds.finishedState)
            binding.motionLayout.awaitTransitionComplete(ViewIds.finishedState)

            addButtonListener()
        }
	}

	private fun loadBackground() {

        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {

            val image = backgroundImage ?: return@launch

			// Loads straight into the image view; a failure calls onLoadingFailed, which replaces
			// the foreground with the fallback as well.
			Glide.with(context)
                .asBitmap()
                .load(image)
                .listener(ImageLoadListener(
                        image = image,
                        onSuccess = this@ScratchViewGroup::onBackgroundLoadingSuccess,
                        onFailure = this@ScratchViewGroup::onLoadingFailed
                ))
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.image)
		}
	}

	private fun loadFallbackBackground() {

        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {

            Glide.with(context)
                .load(CatchViewDrawables.scratchFallbackBackground)
                .centerCrop()
                .into(binding.image)
        }
	}

	private fun loadFallbackForeground() {

		(context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.io) {

			// No onFailure handler is passed here, so if the fallback foreground also fails,
			// ImageLoadListener only logs it.
			Glide.with(context)
                .asBitmap()
                .load(CatchViewDrawables.scratchFallbackBefore)
                .listener(ImageLoadListener(
                    image = "R.drawable.scratch_fallback_before",
                    onSuccess = this@ScratchViewGroup::onFallbackForegroundLoadingSuccess
                ))
                .submit(getScreenWidth(), scratchHeight)
		}
	}

	private fun loadForeground(image: String) {

		(context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.io) {

			// The bitmap is requested at screen width by scratchHeight to match the scratch view,
			// and it is delivered through the listener rather than through the returned future.
			Glide.with(context)
                .asBitmap()
                .load(image)
                .listener(ImageLoadListener(
                    image = image,
                    onSuccess = this@ScratchViewGroup::onForegroundLoadingSuccess,
                    onFailure = this@ScratchViewGroup::onLoadingFailed
                ))
                .skipMemoryCache(true)
                .centerCrop()
                .submit(getScreenWidth(), scratchHeight)
		}
	}

    private fun onBackgroundLoadingSuccess(image: Bitmap) {
    }

    /**
     * Mirrors the normal chain: the fallback foreground is followed by the fallback background.
     */
    private fun onFallbackForegroundLoadingSuccess(bitmap: Bitmap) {

        binding.scratchView.setScratchBitmap(bitmap)
        loadFallbackBackground()
    }

    private fun onForegroundLoadingSuccess(bitmap: Bitmap) {

        binding.scratchView.setScratchBitmap(bitmap)
        loadBackground()
    }

    /**
     * Shared by the foreground and background loads, so either failure switches both the tutorial
     * text and the images to their fallbacks.
     */
    private fun onLoadingFailed() {

    	setFallbackTutorialText()
        loadFallbackForeground()
    }

    private fun setFallbackTutorialText() {

    	(context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {

            val descriptionHtml = context.getString(StringIds.fallbackTutorialDescription)
            binding.tutorial.setTitle(descriptionHtml)

            val buttonText = context.getString(StringIds.fallbackButtonText)
            binding.tutorial.setStartButton(buttonText)
        }
	}

    /**
     * For example, with minRevealValue 0.6, a report of 0.6 does nothing and 0.61 finishes the
     * game; the scratch listener is detached first so later reports cannot start finishGame again.
     */
    override fun onScratch(percent: Float) {

        if (percent > minRevealValue) {

            binding.scratchView.setScratchListener(null)
            finishGame()
        }
    }

    override fun onStartClick() {

        closeTutorial()
    }

    /**
     * Always disables the button, even for a null title; finishGame enables it again after the
     * finishing state.
     */
    fun setButtonTitle(title: String?) {

    	binding.button.isEnabled = false
        title?.let { binding.button.text = title }
	}

    fun setTutorialDescriptionHtml(text: String) {

    	binding.tutorial.setTitle(text)
    }

    fun setTutorialStartButtonText(text: String) {

    	binding.tutorial.setStartButton(text)
	}

	/**
	 * Adapts Glide's callbacks into the optional success and failure lambdas, keeping the image
	 * label for the log; both callbacks return false so Glide still does its normal handling,
	 * including updating the target.
	 */
	private class ImageLoadListener(

        private val image: String,
        val onSuccess: ((Bitmap) -> Unit)? = null,
        private val onFailure: (() -> Unit)? = null) : RequestListener<Bitmap> {

		override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

			resource?.let { onSuccess?.invoke(it) } ?: onFailure?.invoke()
			return false
		}

		override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {

			Logger.error("Image error [$image]: $e")
			onFailure?.invoke()
			return false
		}
	}
}

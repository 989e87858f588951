/*
 * Hosts a catch mini-game. It inflates a data-bound layout, loads background, collector and
 * collectible images with Glide when attached to a window, and passes them to the inner catch
 * view. A start click moves the motion layout from the tutorial to the game state and starts the
 * inner view. Each onCatch callback from that view raises caughtCount until it reaches
 * minCollectibleCount, which stops the game and switches to the end state. Progress shows as text
 * or as a row of faded and opaque icons, and any image load failure switches to fallback texts and
 * a bundled collectible icon.
 */
package de.braletix.app.style.ui.game.lorrador

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.bindings.LorraDorBinding
import app.lorrador.LorraDorElement
import app.lorrador.CatchListener
import app.lorrador.FallingItem
import app.listeners.start.OnStartClickListener
import app.coroutines.AppDispatchers
import app.extensions.dpToPx
import app.ui.extensions.getScreenWidth
import app.extensions.resize
import logging.Logger
import app.ui.extensions.getScreenHeight
import di.CatchViewDrawables
import di.StringIds
import di.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 接住游戏组件
 * 用于在应用中展示接住游戏的UI和逻辑
 */
class CatchViewGroup @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CatchListener, OnStartClickListener {
    
    companion object

    /** 图片加载静态内部类 */
    private class ImageLoadListener(
        private val url: String,
        val successCallback: ((Bitmap) -> Unit)?,
        private val failureCallback: (() -> Unit)?
    ) : RequestListener<Bitmap> {
        
        /**
         * Logs the error with its URL and runs the failure callback. Returning false lets Glide
         * still notify its target as usual.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.error("Image error [$url]: $e")
            failureCallback?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Without a success callback the load is handled as a failure, so the game takes the
            // same fallback path as on a load error.
            if (resource == null || successCallback == null) {
                failureCallback?.invoke()
                return false
            }
            
            successCallback.invoke(resource)
            return false
        }
    }

    /**
     * Inflated and attached to this view at construction, so every other member can use its child
     * views right away.
     */
    private val binding: LorraDorBinding = LorraDorBinding.inflate(LayoutInflater.from(context), this, true)
    private var screenHeight: Int = getScreenHeight(context)
    private val screenWidth: Int = getScreenWidth()
    private var collectibleSize: Int = 0
    private var collectorSize: Int = 0
    private var collectibleBitmap: Bitmap? = null
    private var caughtCount = 0
    /**
     * Number of catches needed to win. It must be set before the view is attached, because
     * attachment uses it to choose text or icon display: above 5 progress is text, otherwise one
     * icon per required catch.
     */
    var minCollectibleCount: Int = 0
    var backgroundUrl: String? = null
    var collectorUrl: String? = null
    var collectibleUrl: String? = null
    /**
     * Besides storing the value, the setter binds it into the layout as the catch model. Assigning
     * null clears the field but leaves the previous binding in place.
     */
    var finishClickListener: LorraDorElement? = null
        set(value) {
            field = value
            value?.let { binding.setCatchModel(it) }
        }

    init {
        updateLayoutHeight()
        // Sizes derive from the screen width. At 1080 px the collector is 270 px and each
        // collectible is 108 px.
        collectorSize = screenWidth / 4
        collectibleSize = screenWidth / 10
        binding.setStartModel(this)
        binding.catchView.catchListener = this
        binding.tutorial.iconId = CatchViewDrawables.tutorialIcon
    }

    private fun onCollectibleLoadingSuccess(targetBitmap: Bitmap) {
        binding.catchView.setCollectible(targetBitmap)
        // Progress icons are 70% of the falling size. For example, 108 px gives (75.6).toInt() =
        // 75 px.
        val targetSize = (collectibleSize * 0.7f).toInt()
        collectibleBitmap = targetBitmap.resize(targetSize, targetSize)
        updateResultView()
    }

    private fun onCollectorLoadingSuccess(targetBitmap: Bitmap) {
        binding.catchView.setCollector(targetBitmap)
    }

    /**
     * Shared failure path for all three image loads, so it can run up to three times. Each run
     * resets the tutorial texts and rebuilds the progress icon from the bundled drawable.
     */
    private fun onLoadingFailed() {
        setFallbackTutorialText()
        binding.catchView.prepare()
        val resized = BitmapFactory.decodeResource(resources, CatchViewDrawables.fallbackCollectible)
            .resize((collectibleSize * 0.7f).toInt(), (collectibleSize * 0.7f).toInt())
        collectibleBitmap = FallingItem(resized).bitmap
        updateResultView()
    }

    /**
     * Clears progress before stopping the inner view and moving the motion layout back to its
     * start state, so a new round begins from zero.
     */
    private fun resetGame() {
        caughtCount = 0
        updateResultView()
        binding.catchView.stopGame()
        binding.motionLayout.transitionToState(ViewIds.startState)
    }

    private fun setFallbackTutorialText() {
        CoroutineScope(AppDispatchers.main).launch {
            binding.tutorial.setTitle(context.getString(StringIds.fallbackTutorialDescription))
            binding.tutorial.setStartButton(context.getString(StringIds.fallbackButtonText))
        }
    }

    /**
     * Stretches the tutorial to the full screen height measured at construction.
     */
    private fun updateLayoutHeight() = with(binding.tutorial) {
        layoutParams = layoutParams.apply { height = screenHeight }
    }

    private fun updateResultView() {
        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {
            // 超过5个时以文字显示进度，否则每个收集物显示一个图标
            if (minCollectibleCount > 5) {
                binding.textView.text = context.getString(StringIds.collectedCount, caughtCount, minCollectibleCount)
                return@launch
            }
            
            // Icons are rebuilt from scratch on every update, so the row holds exactly
            // minCollectibleCount views. With minCollectibleCount 3 and caughtCount 1 the alphas
            // are 1, 0.2 and 0.2.
            binding.container.removeAllViews()
            repeat(minCollectibleCount) { index ->
                binding.container.addView(
                    AppCompatImageView(context).apply {
                        setImageBitmap(collectibleBitmap)
                        setPadding(dpToPx(3), 0, 0, 0)
                        alpha = if (caughtCount > index) 1f else 0.2f
                    }
                )
            }
        }
    }

    /**
     * The finish listener is detached while the motion layout moves to the game state, then
     * attached again.
     */
    private fun closeTutorial() {
        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {
            clearButtonListener()
            binding.motionLayout.transitionToState(ViewIds.gameState)
            setButtonListener()
        }
    }

    private fun clearButtonListener() {
        binding.button.setOnClickListener(null)
    }

    private fun setButtonListener() {
        binding.button.setOnClickListener {
            finishClickListener?.onClick()
        }
    }

    /**
     * Enables the button, plays the end animation and shows the end state. From then on the button
     * forwards clicks to finishClickListener.
     */
    private fun finishGame() {
        (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.main) {
            clearButtonListener()
            binding.button.isEnabled = true
            binding.animationView.visibility = VISIBLE
            binding.animationView.playAnimation()
            binding.motionLayout.transitionToState(ViewIds.endState)
            setButtonListener()
        }
    }

    /**
     * Makes visible only the display that updateResultView will fill, using the same threshold of
     * 5.
     */
    private fun updateResultVisibility() {
        if (minCollectibleCount > 5) {
            binding.textView.visibility = VISIBLE
        } else {
            binding.container.visibility = VISIBLE
        }
        updateResultView()
    }

    private fun loadBackground() {
        backgroundUrl?.let { url ->
            (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.io) {
                // Requested at screen size with the memory cache skipped. The result arrives
                // through the listener rather than the returned future.
                Glide.with(context).asBitmap().load(url)
                    .listener(ImageLoadListener(
                        url = url,
                        successCallback = ::onBackgroundLoadingSuccess,
                        failureCallback = ::onLoadingFailed
                    ))
                    .skipMemoryCache(true)
                    .centerCrop()
                    .submit(screenWidth, screenHeight)
            }
        }
    }

    private fun loadCollectible() {
        collectibleUrl?.let { url ->
            (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.io) {
                // Loaded at the full falling size; on success the progress icon is scaled down
                // from this bitmap.
                Glide.with(context).asBitmap().load(url)
                    .listener(ImageLoadListener(
                        url = url,
                        successCallback = ::onCollectibleLoadingSuccess,
                        failureCallback = ::onLoadingFailed
                    ))
                    .skipMemoryCache(true)
                    .centerCrop()
                    .submit(collectibleSize, collectibleSize)
            }
        }
    }

    private fun loadCollector() {
        collectorUrl?.let { url ->
            (context as AppCompatActivity).lifecycleScope.launch(AppDispatchers.io) {
                Glide.with(context).asBitmap().load(url)
                    .listener(ImageLoadListener(
                        url = url,
                        successCallback = ::onCollectorLoadingSuccess,
                        failureCallback = ::onLoadingFailed
                    ))
                    .skipMemoryCache(true)
                    .centerCrop()
                    .submit(collectorSize, collectorSize)
            }
        }
    }

    private fun onBackgroundLoadingSuccess(bitmap: Bitmap) {
        binding.catchView.setBackgroundBitmap(bitmap)
    }

    /**
     * Called by the inner catch view for each caught item. Once the count reaches the target the
     * game stops; with minCollectibleCount 0 the first catch already ends it.
     */
    override fun onCatch() {
        caughtCount++
        updateResultView()
        if (caughtCount >= minCollectibleCount) {
            binding.catchView.stopGame()
            finishGame()
        }
    }

    /**
     * The tutorial closes asynchronously on the main dispatcher, while the inner view starts at
     * once.
     */
    override fun onStartClick() {
        closeTutorial()
        binding.catchView.startGame()
    }

    /**
     * Image loads start on every attach, so reattaching loads all three images again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadBackground()
        loadCollector()
        loadCollectible()
        updateResultVisibility()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only INVISIBLE resets the round; GONE or VISIBLE leave it as it is.
        if (visibility == INVISIBLE) {
            resetGame()
        }
    }

    /**
     * Disables the button until finishGame enables it. A null title keeps the current text.
     */
    fun setButtonTitle(title: String?) {
        with(binding.button) {
            isEnabled = false
            title?.let { this.text = it }
        }
    }

    /**
     * Sets the tutorial title. The fallback path in onLoadingFailed overwrites it.
     */
    fun setTutorialDescriptionHtml(text: String) {
        binding.tutorial.setTitle(text)
    }

    fun setTutorialStartButtonText(text: String) {
        binding.tutorial.setStartButton(text)
    }
}

/*
 * A progress panel with its own background colour that shows an icon and a status line from
 * display data, or hides itself. setState picks the icon (a random animation, a fixed drawable or
 * none), then sets the text either once or as ticking dots, and finally sets visibility from the
 * state. The dots run as a job in setState's own coroutine scope. The latest job is stored so that
 * a later animated state cancels it before starting a new one.
 */
package de.braletix.call.sdk.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ui.binding.LottieBinding
import extensions.emitPeriodicallyWithDefault
import ui.extensions.logWarnWithDefaultTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import logging.AndroidLogger
import logging.Logger
import progress.CallSdkProgressViewDisplayData
import res.R
import app.ui3.CallSdk
import text.TextFormatter

internal class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LottieBinding.inflate(LayoutInflater.from(context), this)
    private var animationJob: Job? = null

    private val textResolver = TextFormatter(context.resources)
    /**
     * Uses the logger from the SDK's dependencies when withDependencies returns one, otherwise a
     * plain AndroidLogger.
     */
    private val logger: Logger = CallSdk.withDependencies { it.provideLogger() } ?: AndroidLogger()

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.callSdkBackground, context.theme))
    }

    /**
     * coroutineScope waits for its children, so a call that starts the text animation suspends
     * until that job ends or is cancelled.
     */
    suspend fun setState(state: ProgressState) = coroutineScope {
        when (state) {
            is ProgressState.Show -> {
                renderIcon(state.content.icon)

                val text = textResolver.format(state.content.text)

                // The dots run only when the formatted text is non-null; a null text is set
                // directly, which clears the view.
                if (state.content.animate && text != null) {
                    startTextAnimation(this, text)
                } else {
                    binding.textView.text = text
                }
            }
            ProgressState.HiddenState -> binding.animationView.cancelAnimation()
        }.let {
            // A Show whose content is not visible still renders its icon and text but ends up
            // GONE, the same as HiddenState.
            visibility = if (state is ProgressState.Show && state.content.visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun renderIcon(icon: CallSdkProgressViewDisplayData.Icon) {
        when (icon) {
            is CallSdkProgressViewDisplayData.Icon.Animation -> {
                binding.animationView.visibility = View.VISIBLE
                playAnimation(icon.frames.toList())
            }
            is CallSdkProgressViewDisplayData.Icon.Drawable -> {
                binding.animationView.visibility = View.VISIBLE
                binding.animationView.setImageDrawable(
                    ContextCompat.getDrawable(this@ProgressView.context, icon.resId)
                )
            }
            CallSdkProgressViewDisplayData.Icon.None -> binding.animationView.visibility = View.GONE
        }
    }

    private fun playAnimation(selection: List<Int>) {
        // Picks one resource at random, so repeated shows can differ; an empty list logs a warning
        // and leaves the view as it was.
        val animationRes = selection.randomOrNull()
        if (animationRes == null) {
            logger.logWarnWithDefaultTag(message = "No animations provided for progress view")
            return
        }

        // An animation that is already playing keeps running, so a second Show does not restart it
        // with another resource.
        if (!binding.animationView.isAnimating) {
            binding.animationView.setAnimation(animationRes)
            binding.animationView.playAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startTextAnimation(scope: CoroutineScope, text: String) {
        // cancel
        animationJob?.cancel()

        // flowOn moves only the upstream emission to Dispatchers.Default; the map below runs in
        // the collecting scope, and that is where the text view is updated.
        animationJob = emitPeriodicallyWithDefault(1000)
            .flowOn(Dispatchers.Default)
            .map {
                // The emitted count cycles from zero to three dots, e.g. a value of 6 gives 6 % 4
                // = 2, so two dots are appended.
                val dotCount = it.toInt() % 4
                binding.textView.text = text + ".".repeat(dotCount)
            }
            .launchIn(scope)
    }

    sealed class ProgressState {
        data class Show(val content: CallSdkProgressViewDisplayData) : ProgressState()
        object HiddenState : ProgressState()
    }
}

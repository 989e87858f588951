/*
 * A padded error panel that fills an inflated layout with a title, message, button label and
 * optional icon taken from error content, and passes button taps to one registered retry listener.
 * Callers render with setContent and subscribe with setListener, and taps made before a listener
 * is set do nothing.
 */
package de.braletix.call.sdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ListItemBinding
import call.error.CallSdkErrorScreenContent
import app.extensions.dpToPx
import text.TextFormatter

internal class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this)
    private val textResolver = TextFormatter(context.resources)

    private var listener: RetryListener? = null

    init {
        binding.button.setOnClickListener(::onRetryClicked)

        // dpToPx turns sixteen density-independent pixels into device pixels, used equally on all
        // four sides.
        val padding = 16.dpToPx
        setPadding(padding, padding, padding, padding)
    }

    private fun onRetryClicked(view: View) {
        listener?.onRetry()
    }

    fun setContent(content: CallSdkErrorScreenContent) {
        // A null icon leaves whatever image was shown before in place.
        content.icon?.let(binding.image::setImageResource)
        binding.titleText.text = textResolver.format(content.title)
        binding.subtitleText.text = textResolver.format(content.message)
        binding.button.text = textResolver.format(content.cancelCallButtonTitle)
    }

    fun setListener(listener: RetryListener) {
        // Replaces any earlier listener, so only one is kept.
        this.listener = listener
    }

    interface RetryListener {
        fun onRetry()
    }
}

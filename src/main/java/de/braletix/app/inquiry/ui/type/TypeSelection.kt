package de.braletix.app.inquiry.ui.type

import androidx.appcompat.content.res.AppCompatResources
import app.analytics5.ScreenEventTracker
import app.inquiry.summary.callClickedEvent
import app.inquiry.summary.messageClickedEvent
import app.text.TextWrapper
import de.braletix.app.inquiry.R
import de.braletix.app.inquiry.databinding.FragmentInquirySelectTypeBinding

/**
 * Shows the two inquiry types on their cards, video call first and message second; a tap is
 * tracked and handed to the bound view model.
 */
fun bindTypeSelection(binding: FragmentInquirySelectTypeBinding, tracker: ScreenEventTracker) {
    binding.firstType.apply {
        setDescriptionText(TextWrapper(R.string.inquiry_type_call))
        setInquiryIcon(AppCompatResources.getDrawable(context, R.drawable.video))
        setOnClickListener {
            tracker.trackEvent(callClickedEvent())
            binding.viewModel?.onFirstTypeSelected()
        }
    }
    binding.secondType.apply {
        setDescriptionText(TextWrapper(R.string.inquiry_type_message))
        setInquiryIcon(AppCompatResources.getDrawable(context, R.drawable.email))
        setOnClickListener {
            tracker.trackEvent(messageClickedEvent())
            binding.viewModel?.onSecondTypeSelected()
        }
    }
}

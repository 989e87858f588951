package de.braletix.app.inquiry.ui.type

import androidx.appcompat.content.res.AppCompatResources
import app.analytics5.ItemBinder
import app.inquiry.summary.callClickedEvent
import app.inquiry.summary.messageClickedEvent
import app.text.TextWrapper
import de.braletix.app.inquiry.R
import de.braletix.app.inquiry.databinding.FragmentInquirySelectTypeBinding

/**
 * Shows the two inquiry types on their cards, video call first and message second; a tap is
 * tracked and handed to the bound view model.
 */
fun bindTypeSelection(binding: FragmentInquirySelectTypeBinding, tracker: ItemBinder) {
    binding.firstType.apply {
        setDescriptionText(TextWrapper(R.string.inquiry_type_call))
        setInquiryIcon(AppCompatResources.getDrawable(context, R.drawable.video))
        setOnClickListener {
            tracker.unbind(callClickedEvent())
            binding.viewModel?.onFirstTypeSelected()
        }
    }
    binding.secondType.apply {
        setDescriptionText(TextWrapper(R.string.inquiry_type_message))
        setInquiryIcon(AppCompatResources.getDrawable(context, R.drawable.email))
        setOnClickListener {
            tracker.unbind(messageClickedEvent())
            binding.viewModel?.onSecondTypeSelected()
        }
    }
}

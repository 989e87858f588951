package expert.remote

import app.imaging.ImageSource
import de.braletix.app.R
import text.CallSdkText

/**
 * A call of an expert with the customer, as the call backend reports it; image and title are what
 * the incoming-call screen and notification show.
 */
interface ExpertSession {
    val customerId: String
    val expertId: String
    val id: String
    val inquiryId: String
    val state: String
    val image: ImageSource
    val title: CallSdkText

    companion object {
        fun defaultImage(): ImageSource = ImageSource.Resource(R.drawable.ic_expert_inquiry)

        fun defaultTitle(): CallSdkText = CallSdkText.Resource(R.string.expert_title)

        /** A copy of session with what block sets on the builder changed. */
        fun copy(session: ExpertSession, block: ExpertSessionBuilder.() -> Unit): ExpertSession =
            ExpertSessionBuilder(session).apply(block).build()
    }
}

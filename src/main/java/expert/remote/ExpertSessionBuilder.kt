/*
 * Builds a changed copy of an expert session. Image and title start as the given session's values
 * and may be replaced, while build takes the other five fields unchanged from that session.
 */
package expert.remote

import app.imaging.ImageSource
import de.braletix.call.sdk.remote.CallSdkExpertSession
import text.CallSdkText

class ExpertSessionBuilder(private val session: ExpertSession) {
    private var image: ImageSource = session.image
    private var title: CallSdkText = session.title

    fun setImage(image: ImageSource) = apply { this.image = image }

    fun setTitle(title: CallSdkText) = apply { this.title = title }

    /**
     * Whatever type the given session has, the copy is always a CallSdkExpertSession.
     */
    fun build() = CallSdkExpertSession(
        customerId = session.customerId,
        expertId = session.expertId,
        id = session.id,
        inquiryId = session.inquiryId,
        state = session.state,
        image = image,
        title = title,
    )
}

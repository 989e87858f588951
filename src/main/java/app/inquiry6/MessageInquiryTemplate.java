/*
 * Supplies the shortest flow, for the message channel: a TypeStep for InquiryChannel.MESSAGE
 * followed only by a description step with both flags true, tracked under expert.inquiry_message.
 */
package app.inquiry6;

import de.braletix.app.data.inquiry.model.InquiryChannel;
import de.braletix.app.data.inquiry.model.InquiryStep;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class MessageInquiryTemplate {
   public static final MessageInquiryTemplate INSTANCE = new MessageInquiryTemplate();

   private MessageInquiryTemplate() {
   }

   public final List<InquiryStep> getItems() {
      // the TypeStep has no tracking ids
      return CollectionsKt.listOf(new InquiryStep[]{new InquiryStep.TypeStep(InquiryChannel.MESSAGE, null, null), new InquiryStep.DescriptionStep(true, true, "expert.inquiry_message.request_clicked", "expert.inquiry_message.request_viewed")});
   }
}

/*
 * Supplies the three-step flow for the call channel: a TypeStep for InquiryChannel.CALL, then a
 * time slot step, then a description step with both flags true. The two later steps share the
 * expert.inquiry_call tracking prefix, with the clicked id before the viewed id.
 */
package app.inquiry6;

import de.braletix.app.data.inquiry.model.InquiryChannel;
import de.braletix.app.data.inquiry.model.InquiryStep;

import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class CallInquiryTemplate {
   public static final CallInquiryTemplate INSTANCE = new CallInquiryTemplate();

   private CallInquiryTemplate() {
   }

   public final List<InquiryStep> getItems() {
      // the TypeStep has no tracking ids
      return CollectionsKt.listOf(new InquiryStep[]{new InquiryStep.TypeStep(InquiryChannel.CALL, null, null), new InquiryStep.TimeSlotStep(AppStrings.callTimeSlotTitle, "expert.inquiry_call.datepicker_clicked", "expert.inquiry_call.datepicker_viewed"), new InquiryStep.DescriptionStep(true, true, "expert.inquiry_call.request_clicked", "expert.inquiry_call.request_viewed")});
   }
}

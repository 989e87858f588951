/*
 * Builds the ordered six-step inquiry flow for the kitchen planner channel. The steps are a
 * TypeStep for InquiryChannel.PLANNER_KITCHEN, a kitchen form choice with an island add-on,
 * budget, start time, store choice and time slot. There is no topic, description or assistance
 * step. Two private build methods supply the single-choice lists, each getItems call builds fresh
 * objects, and the tracking ids use the expert.inquiry_store prefix with the clicked id before the
 * viewed id.
 */
package app.inquiry6;

import de.braletix.app.data.graphql.type.DelayPeriod;
import de.braletix.app.data.graphql.type.FormType;
import de.braletix.app.data.graphql.type.ChildAgeGroup;
import de.braletix.app.data.inquiry.model.InquiryChannel;
import de.braletix.app.data.inquiry.model.InquiryStep;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectType;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeAdditionalOptionItem;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeStepKey.Kitchen;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenBudgetType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.KitchenStartTimeType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceOption;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.StoreSelectionStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TimeSlotStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TypeStep;

import resources.AppImages;
import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class KitchenInquiryTemplate {
   /**
    * Sole instance, because the constructor is private. The class holds no fields.
    */
   public static final KitchenInquiryTemplate INSTANCE = new KitchenInquiryTemplate();

   private KitchenInquiryTemplate() {
   }

   private final List<SingleChoiceStepItem> buildBudgetOptions() {
      // Four budget choices, each a ChildAgeGroup value inside KitchenBudgetType. Unlike the bath
      // budget list, it starts at THREETOSIX with no lower entry, and it ends with UNKNOWN.
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new KitchenBudgetType(ChildAgeGroup.THREETOSIX), AppStrings.kitchenBudgetThreeToSix), new SingleChoiceStepItem(new KitchenBudgetType(ChildAgeGroup.SIXTOTWELVE), AppStrings.kitchenBudgetSixToTwelve), new SingleChoiceStepItem(new KitchenBudgetType(ChildAgeGroup.ABOVETWELVE), AppStrings.kitchenBudgetAboveTwelve), new SingleChoiceStepItem(new KitchenBudgetType(ChildAgeGroup.UNKNOWN), AppStrings.kitchenBudgetUnknown)});
   }

   private final List<SingleChoiceStepItem> buildStartTimeOptions() {
      // Three start-time choices, ONETOTHREEMONTHS, THREETOSIXMONTHS and LATER. Each is wrapped in
      // KitchenStartTimeType and feeds the KITCHEN_START_TIME step.
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new KitchenStartTimeType(DelayPeriod.ONETOTHREEMONTHS), AppStrings.kitchenStartOneToThreeMonths), new SingleChoiceStepItem(new KitchenStartTimeType(DelayPeriod.THREETOSIXMONTHS), AppStrings.kitchenStartThreeToSixMonths), new SingleChoiceStepItem(new KitchenStartTimeType(DelayPeriod.LATER), AppStrings.kitchenStartLater)});
   }

   /**
    * The four form items pass null as the fourth ProjectTypeStepItem argument, where the bath
    * items pass a description string. The single additional option is KITCHEN_ISLAND. The
    * start-time step is tracked under timing ids rather than by its option name.
    */
   public final List<InquiryStep> getItems() {
      // the TypeStep has no tracking ids
      return CollectionsKt.listOf(new InquiryStep[]{new TypeStep(InquiryChannel.PLANNER_KITCHEN, null, null), new ProjectTypeStep(AppStrings.projectTitle, CollectionsKt.listOf(new ProjectTypeStepItem[]{new ProjectTypeStepItem(new Kitchen(FormType.IFORM), AppImages.kitchenIForm, AppStrings.kitchenIForm, null), new ProjectTypeStepItem(new Kitchen(FormType.LFORM), AppImages.kitchenLForm, AppStrings.kitchenLForm, null), new ProjectTypeStepItem(new Kitchen(FormType.UFORM), AppImages.kitchenUForm, AppStrings.kitchenUForm, null), new ProjectTypeStepItem(new Kitchen(FormType.UNKNOWN), AppImages.kitchenFormUnknown, AppStrings.kitchenFormUnknown, null)}), CollectionsKt.listOf(new ProjectTypeAdditionalOptionItem(ProjectType.KITCHEN_ISLAND, AppStrings.kitchenIslandTitle, AppStrings.kitchenIslandDescription)), "expert.inquiry_store.project_clicked", "expert.inquiry_store.project_viewed"), new SingleChoiceStep(SingleChoiceOption.KITCHEN_BUDGET, AppStrings.kitchenBudgetTitle, buildBudgetOptions(), "expert.inquiry_store.budget_clicked", "expert.inquiry_store.budget_viewed"), new SingleChoiceStep(SingleChoiceOption.KITCHEN_START_TIME, AppStrings.kitchenStartTimeTitle, buildStartTimeOptions(), "expert.inquiry_store.timing_clicked", "expert.inquiry_store.timing_viewed"), new StoreSelectionStep("expert.inquiry_store.storepicker_clicked", "expert.inquiry_store.storepicker_viewed"), new TimeSlotStep(AppStrings.storeTimeSlotTitle, "expert.inquiry_store.datepicker_clicked", "expert.inquiry_store.datepicker_viewed")});
   }
}

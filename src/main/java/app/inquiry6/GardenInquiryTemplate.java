/*
 * Builds the ordered seven-step inquiry flow for the garden planner channel. Unlike the bath flow,
 * it has no project type or size step. After the TypeStep for InquiryChannel.PLANNER_GARDEN come
 * the feature topic step, the description, budget, assistance, store choice and time slot. Three
 * private build methods feed the option lists, and each getItems call builds new objects. Every
 * step after the first carries a clicked id and then a viewed id under the expert.inquiry_store
 * prefix.
 */
package app.inquiry6;

import de.braletix.app.data.graphql.type.FulfillmentState;
import de.braletix.app.data.graphql.type.QuantityBracket;
import de.braletix.app.data.graphql.type.GardenFeature;
import de.braletix.app.data.inquiry.model.InquiryChannel;
import de.braletix.app.data.inquiry.model.InquiryStep;
import de.braletix.app.data.inquiry.model.InquiryStep.DescriptionStep;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceKey.GardenTodo;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.TodoType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.GardenAssistanceType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.GardenBudgetType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceOption;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.StoreSelectionStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TimeSlotStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TypeStep;

import resources.AppImages;
import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class GardenInquiryTemplate {
   /**
    * Sole instance, because the constructor is private. The class keeps no fields, so sharing it
    * carries no state between callers.
    */
   public static final GardenInquiryTemplate INSTANCE = new GardenInquiryTemplate();

   private GardenInquiryTemplate() {
   }

   private final List<SingleChoiceStepItem> buildAssistanceOptions() {
      // The same four choices in the same order as the bath flow, reusing the shared
      // AppStrings.assistance labels. Here, though, the keys wrap FulfillmentState values inside
      // GardenAssistanceType, so a selected key differs in type from the bath one.
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new GardenAssistanceType(FulfillmentState.NONE), AppStrings.assistanceNone), new SingleChoiceStepItem(new GardenAssistanceType(FulfillmentState.ALL), AppStrings.assistanceAll), new SingleChoiceStepItem(new GardenAssistanceType(FulfillmentState.PART), AppStrings.assistancePart), new SingleChoiceStepItem(new GardenAssistanceType(FulfillmentState.OPEN), AppStrings.assistanceOpen)});
   }

   private final List<SingleChoiceStepItem> buildBudgetOptions() {
      // Four budget brackets, each a GardenBudgetType wrapping a QuantityBracket value, ending
      // with UNKNOWN. Each label is the gardenBudget string with the matching suffix.
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new GardenBudgetType(QuantityBracket.UNDERONE), AppStrings.gardenBudgetUnderOne), new SingleChoiceStepItem(new GardenBudgetType(QuantityBracket.ONETOFIVE), AppStrings.gardenBudgetOneToFive), new SingleChoiceStepItem(new GardenBudgetType(QuantityBracket.ABOVEFIVE), AppStrings.gardenBudgetAboveFive), new SingleChoiceStepItem(new GardenBudgetType(QuantityBracket.UNKNOWN), AppStrings.gardenBudgetUnknown)});
   }

   private final List<MultipleChoiceStepItem> buildTopicOptions() {
      // Ten selectable garden features, each pairing a GardenTodo key with an image and a label,
      // with OTHER placed last. Adding a feature needs a GardenFeature value plus matching
      // AppImages and AppStrings entries.
      return CollectionsKt.listOf(new MultipleChoiceStepItem[]{new MultipleChoiceStepItem(new GardenTodo(GardenFeature.TERRACEORBALCONY), AppImages.gardenTerraceOrBalcony, AppStrings.gardenTodoTerraceOrBalcony), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.PATHORPARKING), AppImages.gardenPathOrParking, AppStrings.gardenTodoPathOrParking), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.FLOWERBED), AppImages.gardenFlowerBed, AppStrings.gardenTodoFlowerBed), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.BOUNDARY), AppImages.gardenBoundary, AppStrings.gardenTodoBoundary), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.GREENHOUSE), AppImages.gardenGreenhouse, AppStrings.gardenTodoGreenhouse), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.CARPORT), AppImages.gardenCarport, AppStrings.gardenTodoCarport), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.POND), AppImages.gardenPond, AppStrings.gardenTodoPond), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.ROOFING), AppImages.gardenRoofing, AppStrings.gardenTodoRoofing), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.GETTOGETHER), AppImages.gardenGetTogether, AppStrings.gardenTodoGetTogether), new MultipleChoiceStepItem(new GardenTodo(GardenFeature.OTHER), AppImages.gardenOther, AppStrings.gardenTodoOther)});
   }

   /**
    * The topic step takes AppStrings.projectTitle as its title, and this flow has no
    * ProjectTypeStep. Its tracking ids, like those of the description, budget, assistance, store
    * and date steps, are the same strings the bath flow uses. Both DescriptionStep flags are
    * false, as in the bath flow.
    */
   public final List<InquiryStep> getItems() {
      // the TypeStep has no tracking ids
      return CollectionsKt.listOf(new InquiryStep[]{new TypeStep(InquiryChannel.PLANNER_GARDEN, null, null), new MultipleChoiceStep(TodoType.GARDEN_TODO, AppStrings.projectTitle, AppStrings.gardenTodoDescription, buildTopicOptions(), "expert.inquiry_store.topic_clicked", "expert.inquiry_store.topic_viewed"), new DescriptionStep(false, false, "expert.inquiry_store.request_clicked", "expert.inquiry_store.request_viewed"), new SingleChoiceStep(SingleChoiceOption.GARDEN_BUDGET, AppStrings.gardenBudgetTitle, buildBudgetOptions(), "expert.inquiry_store.budget_clicked", "expert.inquiry_store.budget_viewed"), new SingleChoiceStep(SingleChoiceOption.GARDEN_ASSISTANCE, AppStrings.assistanceTitle, buildAssistanceOptions(), "expert.inquiry_store.help_choice_clicked", "expert.inquiry_store.help_choice_viewed"), new StoreSelectionStep("expert.inquiry_store.storepicker_clicked", "expert.inquiry_store.storepicker_viewed"), new TimeSlotStep(AppStrings.storeTimeSlotTitle, "expert.inquiry_store.datepicker_clicked", "expert.inquiry_store.datepicker_viewed")});
   }
}

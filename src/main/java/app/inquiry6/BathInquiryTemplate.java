/*
 * Builds the ordered list of inquiry steps for the bath planner channel. getItems assembles nine
 * steps in this order: a TypeStep for InquiryChannel.PLANNER_BATH, project type, fixture topics,
 * free description, size, budget, assistance, store choice and time slot. The private build
 * methods supply the option lists for the topic, size, budget and assistance steps. Every step
 * after the TypeStep carries a clicked id and then a viewed id under the expert.inquiry_store
 * prefix. Nothing is cached, so each call creates new step and option objects.
 */
package app.inquiry6;

import de.braletix.app.data.graphql.type.ChildAgeRange;
import de.braletix.app.data.graphql.type.FixtureType;
import de.braletix.app.data.graphql.type.PropertyCondition;
import de.braletix.app.data.graphql.type.ScopeType;
import de.braletix.app.data.graphql.type.AgeGroup;
import de.braletix.app.data.inquiry.model.InquiryChannel;
import de.braletix.app.data.inquiry.model.InquiryStep;
import de.braletix.app.data.inquiry.model.InquiryStep.DescriptionStep;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceKey.BathTodo;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.MultipleChoiceStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.MultipleChoiceStep.TodoType;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectType;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeAdditionalOptionItem;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.ProjectTypeStep.ProjectTypeStepKey.Bath;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.BathAssistanceType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.BathBudgetType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceKey.BathSizeType;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceOption;
import de.braletix.app.data.inquiry.model.InquiryStep.SingleChoiceStep.SingleChoiceStepItem;
import de.braletix.app.data.inquiry.model.InquiryStep.StoreSelectionStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TimeSlotStep;
import de.braletix.app.data.inquiry.model.InquiryStep.TypeStep;

import resources.AppImages;
import resources.AppStrings;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class BathInquiryTemplate {
   /**
    * Sole instance, because the constructor is private. The class holds no fields, so all callers
    * share it, yet every getItems call still returns newly built objects.
    */
   public static final BathInquiryTemplate INSTANCE = new BathInquiryTemplate();

   private BathInquiryTemplate() {
   }

   /**
    * Four assistance choices in the order NONE, ALL, PART, OPEN. Each is a BathAssistanceType
    * wrapping a ScopeType and is labelled with the shared AppStrings.assistance strings that the
    * garden template also uses.
    */
   private final List<SingleChoiceStepItem> buildAssistanceOptions() {
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new BathAssistanceType(ScopeType.NONE), AppStrings.assistanceNone), new SingleChoiceStepItem(new BathAssistanceType(ScopeType.ALL), AppStrings.assistanceAll), new SingleChoiceStepItem(new BathAssistanceType(ScopeType.PART), AppStrings.assistancePart), new SingleChoiceStepItem(new BathAssistanceType(ScopeType.OPEN), AppStrings.assistanceOpen)});
   }

   /**
    * Six fixture topics for the MultipleChoiceStep. Unlike the single-choice items, each carries
    * an image as well as a label. OTHER and UNDECIDED come last, after the four concrete fixtures.
    * Adding a fixture needs a FixtureType value plus matching AppImages and AppStrings entries.
    */
   private final List<MultipleChoiceStepItem> buildTopicOptions() {
      return CollectionsKt.listOf(new MultipleChoiceStepItem[]{new MultipleChoiceStepItem(new BathTodo(FixtureType.WC), AppImages.bathWc, AppStrings.bathTodoWc), new MultipleChoiceStepItem(new BathTodo(FixtureType.SINK), AppImages.bathSink, AppStrings.bathTodoSink), new MultipleChoiceStepItem(new BathTodo(FixtureType.SHOWER), AppImages.bathShower, AppStrings.bathTodoShower), new MultipleChoiceStepItem(new BathTodo(FixtureType.BATHTUB), AppImages.bathBathtub, AppStrings.bathTodoBathtub), new MultipleChoiceStepItem(new BathTodo(FixtureType.OTHER), AppImages.bathOther, AppStrings.bathTodoOther), new MultipleChoiceStepItem(new BathTodo(FixtureType.UNDECIDED), AppImages.bathUndecided, AppStrings.bathTodoUndecided)});
   }

   /**
    * Five budget choices, each a BathBudgetType wrapping an AgeGroup value, running from
    * UNDERTHREE to ABOVETWELVE and then UNKNOWN. Each label is the bathBudget string with the same
    * suffix.
    */
   private final List<SingleChoiceStepItem> buildBudgetOptions() {
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new BathBudgetType(AgeGroup.UNDERTHREE), AppStrings.bathBudgetUnderThree), new SingleChoiceStepItem(new BathBudgetType(AgeGroup.THREETOSIX), AppStrings.bathBudgetThreeToSix), new SingleChoiceStepItem(new BathBudgetType(AgeGroup.SIXTOTWELVE), AppStrings.bathBudgetSixToTwelve), new SingleChoiceStepItem(new BathBudgetType(AgeGroup.ABOVETWELVE), AppStrings.bathBudgetAboveTwelve), new SingleChoiceStepItem(new BathBudgetType(AgeGroup.UNKNOWN), AppStrings.bathBudgetUnknown)});
   }

   /**
    * Four size choices, each using ChildAgeRange inside BathSizeType. There is no UNKNOWN entry
    * here, so the list ends at ABOVETWELVE.
    */
   private final List<SingleChoiceStepItem> buildSizeOptions() {
      return CollectionsKt.listOf(new SingleChoiceStepItem[]{new SingleChoiceStepItem(new BathSizeType(ChildAgeRange.UNDERTHREE), AppStrings.bathSizeUnderThree), new SingleChoiceStepItem(new BathSizeType(ChildAgeRange.THREETOSEVEN), AppStrings.bathSizeThreeToSeven), new SingleChoiceStepItem(new BathSizeType(ChildAgeRange.EIGHTTOTWELVE), AppStrings.bathSizeEightToTwelve), new SingleChoiceStepItem(new BathSizeType(ChildAgeRange.ABOVETWELVE), AppStrings.bathSizeAboveTwelve)});
   }

   /**
    * The ProjectTypeStep offers NEW and RENOVATION items, both with image, title and description,
    * plus one BATH_BARRIER_FREE add-on. Both DescriptionStep flags are false here, whereas the
    * call and message flows pass true. The single-choice steps run size, then budget, then
    * assistance. Each is tied to its SingleChoiceOption and to an option list built fresh by the
    * helpers above.
    */
   public final List<InquiryStep> getItems() {
      // the TypeStep has no tracking ids
      return CollectionsKt.listOf(new InquiryStep[]{new TypeStep(InquiryChannel.PLANNER_BATH, null, null), new ProjectTypeStep(AppStrings.projectTitle, CollectionsKt.listOf(new ProjectTypeStepItem[]{new ProjectTypeStepItem(new Bath(PropertyCondition.NEW), AppImages.bathNew, AppStrings.bathNewTitle, AppStrings.bathNewDescription), new ProjectTypeStepItem(new Bath(PropertyCondition.RENOVATION), AppImages.bathRenovation, AppStrings.bathRenovationTitle, AppStrings.bathRenovationDescription)}), CollectionsKt.listOf(new ProjectTypeAdditionalOptionItem(ProjectType.BATH_BARRIER_FREE, AppStrings.bathBarrierFreeTitle, AppStrings.bathBarrierFreeDescription)), "expert.inquiry_store.project_clicked", "expert.inquiry_store.project_viewed"), new MultipleChoiceStep(TodoType.BATH_TODO, AppStrings.bathTodoTitle, AppStrings.bathTodoDescription, buildTopicOptions(), "expert.inquiry_store.topic_clicked", "expert.inquiry_store.topic_viewed"), new DescriptionStep(false, false, "expert.inquiry_store.request_clicked", "expert.inquiry_store.request_viewed"), new SingleChoiceStep(SingleChoiceOption.BATH_SIZE, AppStrings.bathSizeTitle, buildSizeOptions(), "expert.inquiry_store.size_clicked", "expert.inquiry_store.size_viewed"), new SingleChoiceStep(SingleChoiceOption.BATH_BUDGET, AppStrings.bathBudgetTitle, buildBudgetOptions(), "expert.inquiry_store.budget_clicked", "expert.inquiry_store.budget_viewed"), new SingleChoiceStep(SingleChoiceOption.BATH_ASSISTANCE, AppStrings.assistanceTitle, buildAssistanceOptions(), "expert.inquiry_store.help_choice_clicked", "expert.inquiry_store.help_choice_viewed"), new StoreSelectionStep("expert.inquiry_store.storepicker_clicked", "expert.inquiry_store.storepicker_viewed"), new TimeSlotStep(AppStrings.storeTimeSlotTitle, "expert.inquiry_store.datepicker_clicked", "expert.inquiry_store.datepicker_viewed")});
   }
}

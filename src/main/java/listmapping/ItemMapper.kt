/*
 * Converts onboarding query options into home-condition option items in the same order. Each item
 * starts with false and shares the single listener passed in.
 */
package listmapping

import app.graphql.OnboardingStepsQuery
import app.home.HomeConditionOptionItemModel

class ItemMapper {
    /**
     * Copies id, image and title from the option, then passes false and the listener unchanged.
     */
    private fun createItem(
        option: OnboardingStepsQuery.Option,
        listener: HomeConditionOptionItemModel.HomeConditionOptionItemListener
    ): HomeConditionOptionItemModel =
        HomeConditionOptionItemModel(
            option.id,
            option.image,
            option.title,
            false,
            listener
        )

    /**
     * An empty input returns an empty list. Otherwise the output matches the input's size and
     * order, in a newly created mutable list.
     */
    fun mapItems(
        items: List<OnboardingStepsQuery.Option>,
        listener: HomeConditionOptionItemModel.HomeConditionOptionItemListener
    ): List<HomeConditionOptionItemModel> {
        val selectableItems: MutableList<HomeConditionOptionItemModel> = mutableListOf()
        for (item in items) {
            val modifiedItem: HomeConditionOptionItemModel = createItem(item, listener)
            selectableItems.add(modifiedItem)
        }
        return selectableItems
    }
}

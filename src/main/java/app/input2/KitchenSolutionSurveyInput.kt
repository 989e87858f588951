/*
 * Serializes a kitchen survey answer into a GraphQL input object with four required fields, none
 * guarded by a defined check. The enums layout, budget and startTime go out as their rawValue
 * strings and kitchenIsland as a boolean.
 */
package app.input2

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.ChildAgeGroup
import de.braletix.app.data.graphql.type.DelayPeriod
import de.braletix.app.data.graphql.type.FormType

data class KitchenSolutionSurveyInput(
    val layout: FormType,
    val kitchenIsland: Boolean,
    val budget: ChildAgeGroup,
    val startTime: DelayPeriod
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("layout", layout.rawValue)
        writer.writeBoolean("kitchenIsland", kitchenIsland)
        writer.writeString("budget", budget.rawValue)
        writer.writeString("startTime", startTime.rawValue)
    }
}

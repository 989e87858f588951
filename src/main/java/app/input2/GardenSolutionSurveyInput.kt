package app.input2

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.FulfillmentState
import de.braletix.app.data.graphql.type.GardenFeature
import de.braletix.app.data.graphql.type.QuantityBracket

data class GardenSolutionSurveyInput(
    val todos: List<GardenFeature>,
    val description: Input<String>,
    val budget: QuantityBracket,
    val assistance: FulfillmentState
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeList("todos") { listItemWriter ->
            todos.forEach { todo ->
                listItemWriter.writeString(todo.rawValue)
            }
        }
        // Only a defined description is written; an absent one omits the key, so the server sees
        // no description field at all.
        if (description.defined) {
            writer.writeString("description", description.value)
        }
        writer.writeString("budget", budget.rawValue)
        writer.writeString("assistance", assistance.rawValue)
    }
}

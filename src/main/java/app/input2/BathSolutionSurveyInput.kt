package app.input2

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.AgeGroup
import de.braletix.app.data.graphql.type.ChildAgeRange
import de.braletix.app.data.graphql.type.FixtureType
import de.braletix.app.data.graphql.type.PropertyCondition
import de.braletix.app.data.graphql.type.ScopeType

data class BathSolutionSurveyInput(
    val projectType: PropertyCondition,
    val barrierFree: Boolean,
    val todos: List<FixtureType>,
    val description: Input<String>,
    val bathSize: ChildAgeRange,
    val budget: AgeGroup,
    val assistance: ScopeType
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("projectType", projectType.rawValue)
        writer.writeBoolean("barrierFree", barrierFree)
        writer.writeList("todos") { listItemWriter ->
            todos.forEach { todo ->
                listItemWriter.writeString(todo.rawValue)
            }
        }
        // An absent Input leaves the description key out of the object, while a defined Input
        // hands its value to writeString as it stands.
        if (description.defined) {
            writer.writeString("description", description.value)
        }
        writer.writeString("bathSize", bathSize.rawValue)
        writer.writeString("budget", budget.rawValue)
        writer.writeString("assistance", assistance.rawValue)
    }
}

/*
 * Pairs a form element id, sent as the GENERICFORMELEMENTID custom scalar, with its answer, which
 * GenericFormElementValue's own marshaller writes as a nested object.
 */
package app.input2

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.CustomScalar

data class GenericFormElementInput(
    val id: String,
    val value: GenericFormElementValue
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomScalar.GENERICFORMELEMENTID, id)
        writer.writeObject("value", value.marshaller())
    }
}

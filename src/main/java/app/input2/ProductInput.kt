/*
 * Serializes one product line as a GraphQL input object, with the id written as the PRODUCTID
 * custom scalar and the quantity as an Int exactly as given.
 */
package app.input2

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.CustomScalar

data class ProductInput(
    val id: String,
    val quantity: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomScalar.PRODUCTID, id)
        writer.writeInt("quantity", quantity)
    }
}

/*
 * Converts one GraphQL customer-card object between its response form and a Kotlin value that
 * holds the required __typename plus three optional card fragments. map reads __typename and then
 * passes the same reader to Fragments.map, so the fragments are read from the same object. The
 * marshaller runs in the same order: it writes __typename and then lets the Fragments marshaller
 * write into the same writer.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CustomerCard(
        val __typename: String,
        val fragments: Fragments
) {
    /**
     * A getter, so each access builds a new marshaller over the current property values.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller.marshal(writer)
        }

    companion object {
        private val responseFields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * The !! throws NullPointerException when __typename is absent, matching the non-nullable
         * flag (false) on responseFields[0].
         */
        fun map(reader: ResponseReader): CustomerCard =
                CustomerCard(
                        reader.readString(responseFields[0])!!,
                        CustomerCard.Fragments.map(reader)
                )
    }

    /**
     * Each property is null when the object's type does not match that fragment, so at most one
     * can be set for a given __typename.
     */
    data class Fragments(
            val loyaltyCard: LoyaltyCard?,
            val employeeCard: EmployeeCard?,
            val garviLioCard: GarviLioCard?
    ) {
        /**
         * An absent fragment passes null to writeFragment rather than being skipped.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(loyaltyCard?.marshaller())
                writer.writeFragment(employeeCard?.marshaller())
                writer.writeFragment(garviLioCard?.marshaller())
            }

        /**
         * For example, an object whose __typename is "EmployeeCard" maps to Fragments(null,
         * EmployeeCard, null).
         */
        companion object {
            // Each fragment is only read when __typename matches its type condition
            private val responseFields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LoyaltyCard")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("EmployeeCard")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GarviLioCard"))))
            )

            /**
             * The argument order must match responseFields: the first is LoyaltyCard, then
             * EmployeeCard, then GarviLioCard.
             */
            fun map(reader: ResponseReader): CustomerCard.Fragments =
                    CustomerCard.Fragments(
                            reader.readFragment(responseFields[0]) { reader -> LoyaltyCard.map(reader) },
                            reader.readFragment(responseFields[1]) { reader -> EmployeeCard.invoke(reader) },
                            reader.readFragment(responseFields[2]) { reader -> GarviLioCard.invoke(reader) })
        }
    }
}

/*
 * Converts a scratch-game form element in both directions between an Apollo GraphQL response and a
 * Kotlin data class. fromReader reads each descriptor of the companion's fields array from a
 * ResponseReader, and marshaller writes the values back by the same indices, so both directions
 * rely on that array's order. The required tutorial object goes through the nested Tutorial, which
 * reads __typename itself and passes the same reader to Fragments to get a GameTutorialFormElement
 * fragment. Only screenTitle and buttonTitle are nullable; every other field is forced to be
 * non-null on read.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * id, foregroundImage and backgroundImage are custom scalars kept as String. minRevealValue is a
 * Double, read with readDouble and written with writeDouble.
 */
data class ScratchGameFormElement(
    val __typename: String,
    val id: String,
    val screenTitle: String?,
    val buttonTitle: String?,
    val tutorial: Tutorial,
    val foregroundImage: String,
    val backgroundImage: String,
    val minRevealValue: Double
) {

    /**
     * Writes the properties in fields order. The nullable screenTitle and buttonTitle are passed
     * through unchanged, and tutorial is written as a nested object by its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            ScratchGameFormElement.fields[0], this@ScratchGameFormElement.__typename
        )
        writer.writeCustom(
            ScratchGameFormElement.fields[1] as ResponseField.CustomTypeField, 
            this@ScratchGameFormElement.id
        )
        writer.writeString(
            ScratchGameFormElement.fields[2], this@ScratchGameFormElement.screenTitle
        )
        writer.writeString(
            ScratchGameFormElement.fields[3], this@ScratchGameFormElement.buttonTitle
        )
        writer.writeObject(
            ScratchGameFormElement.fields[4], 
            this@ScratchGameFormElement.tutorial.marshaller()
        )
        writer.writeCustom(
            ScratchGameFormElement.fields[5] as ResponseField.CustomTypeField, 
            this@ScratchGameFormElement.foregroundImage
        )
        writer.writeCustom(
            ScratchGameFormElement.fields[6] as ResponseField.CustomTypeField, 
            this@ScratchGameFormElement.backgroundImage
        )
        writer.writeDouble(
            ScratchGameFormElement.fields[7], 
            this@ScratchGameFormElement.minRevealValue
        )
    }

    companion object {

        /**
         * id uses the GENERICFORMELEMENTID scalar and both image descriptors use URL. The optional
         * flag is true only for screenTitle and buttonTitle, matching the two nullable properties.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
                    null),
            ResponseField.forCustomType("id", "id", null, false,
                    CustomScalar.GENERICFORMELEMENTID, null),
            ResponseField.forString("screenTitle", "screenTitle", null, true,
                    null),
            ResponseField.forString("buttonTitle", "buttonTitle", null, true,
                    null),
            ResponseField.forObject("tutorial", "tutorial", null, false,
                    null),
            ResponseField.forCustomType("foregroundImage", "foregroundImage", null,
                    false, CustomScalar.URL, null),
            ResponseField.forCustomType("backgroundImage", "backgroundImage", null,
                    false, CustomScalar.URL, null),
            ResponseField.forDouble("minRevealValue", "minRevealValue", null,
                    false, null)
        )

        /**
         * Required fields are unwrapped with !!. A null or missing value for id, tutorial, either
         * image or minRevealValue therefore throws a NullPointerException, and no element is
         * built.
         */
        fun fromReader(reader: ResponseReader): ScratchGameFormElement {
            val __typename = reader.readString(fields[0])!!
            val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
            val screenTitle = reader.readString(fields[2])
            val buttonTitle = reader.readString(fields[3])
            // tutorial is required here, unlike trackingData in the advice widget, so a null
            // nested object makes the !! throw instead of leaving a null property.
            val tutorial = reader.readObject<Tutorial>(fields[4]) { Tutorial.fromReader(
                    it) }!!
            val foregroundImage = reader.readCustomType<String>(fields[5] as
                    ResponseField.CustomTypeField)!!
            val backgroundImage = reader.readCustomType<String>(fields[6] as
                    ResponseField.CustomTypeField)!!
            val minRevealValue = reader.readDouble(fields[7])!!
            return ScratchGameFormElement(
                __typename = __typename,
                id = id,
                screenTitle = screenTitle,
                buttonTitle = buttonTitle,
                tutorial = tutorial,
                foregroundImage = foregroundImage,
                backgroundImage = backgroundImage,
                minRevealValue = minRevealValue
            )
        }
    }

    /**
     * Tutorial keeps only its __typename; all of its content arrives through the
     * GameTutorialFormElement fragment held in Fragments.
     */
    data class Tutorial(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(
                ScratchGameFormElement.Tutorial.fields[0], this@Tutorial.__typename
            )
            // The fragment's fields go into the same writer at the level of __typename, mirroring
            // how fromReader shares one reader with Fragments.
            this@Tutorial.fragments.marshaller().marshal(writer)
        }

        companion object {

            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                        null),
                ResponseField.forString("__typename", "__typename", null, false,
                        null)
            )

            fun fromReader(reader: ResponseReader): Tutorial {
                val __typename = reader.readString(fields[0])!!
                // Fragments reads from this same reader because the fragment fields are not nested
                // under their own key.
                val fragments = Fragments.fromReader(reader)
                return Tutorial(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val gameTutorialFormElement: GameTutorialFormElement
        ) {

            /**
             * Passes the fragment's marshaller to writeFragment, which writes the fragment's
             * fields into the current object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.gameTutorialFormElement.marshaller)
            }

            companion object {

                private val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is mandatory, so a null result from readFragment throws through the
                 * !!. GameTutorialFormElement.map converts the fragment's reader into the element.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val gameTutorialFormElement = reader.readFragment<GameTutorialFormElement>(
                            fields[0]) { GameTutorialFormElement.map(it) }!!
                    return Fragments(
                        gameTutorialFormElement = gameTutorialFormElement
                    )
                }
            }
        }
    }
}

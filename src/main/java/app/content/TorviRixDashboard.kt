/*
 * Maps one GraphQL dashboard object between an Apollo ResponseReader and a response writer, in
 * both directions. Each class pairs a companion RESPONSE_FIELDS table with an invoke(reader) that
 * builds an instance and a marshaller() that writes it back, and both walk the table by fixed
 * index. The dashboard reads its scalars itself and hands each nested object to a wrapper class.
 * Each wrapper reads __typename, then lets its Fragments holder build a shared fragment type from
 * the same reader. Writing takes the same path in reverse: each wrapper writes __typename, then
 * its fragment writes into the same writer.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties match entries flagged false (required) in RESPONSE_FIELDS, and nullable ones
 * match entries flagged true. That makes infoBox, buttonTitle, milestones and history the only
 * fields that may be absent. Changing a property's nullability needs the same change to its table
 * flag and to the !! in invoke().
 */
data class TorviRixDashboard(
    val __typename: String,
    val dashboardTitle: String,
    val infoBox: InfoBox?,
    val totalPoints: Int,
    val subtitle: String,
    val collectionPhase: CollectionPhase,
    val activationPhase: ActivationPhase,
    val buttonTitle: String?,
    val milestones: List<Milestone>?,
    val rewards: Rewards,
    val history: History?,
    val guide: Guide,
    val disclaimer: String
) {
    /**
     * Returns a lambda that captures this instance, and nothing is written until a caller invokes
     * marshal on it. Writes go in table order, index 0 to 12, and each uses the same entry that
     * invoke() reads, so the table, this method and invoke() must change together.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(TorviRixDashboard.RESPONSE_FIELDS[0], this@TorviRixDashboard.__typename)
            writer.writeString(TorviRixDashboard.RESPONSE_FIELDS[1], this@TorviRixDashboard.dashboardTitle)
            // A null infoBox passes null instead of a marshaller, so the writer receives null for
            // this field.
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[2],
                this@TorviRixDashboard.infoBox?.marshaller())
            // totalPoints goes through writeInt, matching the forInt entry at index 3.
            writer.writeInt(TorviRixDashboard.RESPONSE_FIELDS[3], this@TorviRixDashboard.totalPoints)
            writer.writeString(TorviRixDashboard.RESPONSE_FIELDS[4], this@TorviRixDashboard.subtitle)
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[5],
                this@TorviRixDashboard.collectionPhase.marshaller())
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[6],
                this@TorviRixDashboard.activationPhase.marshaller())
            writer.writeString(TorviRixDashboard.RESPONSE_FIELDS[7], this@TorviRixDashboard.buttonTitle)
            // Each milestone is written as one list item through its own marshaller. With a null
            // list, the safe call means this lambda writes no items.
            writer.writeList(TorviRixDashboard.RESPONSE_FIELDS[8], this@TorviRixDashboard.milestones) { value, listItemWriter ->
                value?.forEach { value_ -> listItemWriter.writeObject(value_.marshaller()) } }
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[9],
                this@TorviRixDashboard.rewards.marshaller())
            // history is optional like infoBox, so a null history hands null to writeObject.
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[10],
                this@TorviRixDashboard.history?.marshaller())
            writer.writeObject(TorviRixDashboard.RESPONSE_FIELDS[11],
                this@TorviRixDashboard.guide.marshaller())
            // This cast throws ClassCastException if index 12 ever holds an entry that is not a
            // ResponseField.CustomTypeField. Moving the disclaimer entry therefore breaks both this line and the
            // matching read in invoke().
            writer.writeCustom(TorviRixDashboard.RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@TorviRixDashboard.disclaimer)
        }
    }

    /**
     * Wrapper for the dashboard's optional info box. It owns only __typename; all other content
     * comes from the top-level app.content.InfoBox fragment held in fragments.
     */
    data class InfoBox(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename before the fragment, the same order in which invoke() reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(InfoBox.RESPONSE_FIELDS[0], this@InfoBox.__typename)
                // The fragment marshaller writes into this same writer rather than into a nested
                // object, so its fields land beside __typename in the info box's own object.
                this@InfoBox.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Refers to the top-level type by its full name because, inside this class, the plain name
         * InfoBox means the enclosing nested class.
         */
        data class Fragments(
            val infoBox: app.content.InfoBox
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.infoBox.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is built by the top-level type's invoke from the same reader.
                    // If readFragment yields null, the !! throws NullPointerException, so a
                    // present info box always carries its fragment.
                    val infoBox = reader.readFragment<app.content.InfoBox>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> app.content.InfoBox(reader) }!!
                    return Fragments(infoBox)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): InfoBox {
                // A null __typename makes !! throw, which aborts the whole dashboard read that
                // called this.
                val __typename = reader.readString(InfoBox.RESPONSE_FIELDS[0])!!
                // The same reader is passed on, so the fragment reads from the object that
                // __typename came from, not from a child object.
                val fragments = Fragments(reader)
                return InfoBox(__typename, fragments)
            }
        }
    }

    /**
     * CollectionPhase and ActivationPhase are both backed by TorviRixPhase. They differ only
     * in which dashboard entry they are read from, index 5 or index 6.
     */
    data class CollectionPhase(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Same two-step write as InfoBox: __typename first, then the TorviRixPhase fragment into
         * the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(CollectionPhase.RESPONSE_FIELDS[0], this@CollectionPhase.__typename)
                this@CollectionPhase.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixPhase: TorviRixPhase
        ) {
            /**
             * torviRixPhase.marshaller is used without a call, unlike the other fragment types
             * here, so TorviRixPhase exposes its marshaller as a member value that is passed
             * straight to writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixPhase.marshaller)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // TorviRixPhase is built through its read factory, and a null fragment result
                    // throws at !!.
                    val torviRixPhase = reader.readFragment<TorviRixPhase>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixPhase.read(reader) }!!
                    return Fragments(torviRixPhase)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): CollectionPhase {
                // Called through readObject from the dashboard's invoke; a null __typename throws
                // NullPointerException here.
                val __typename = reader.readString(CollectionPhase.RESPONSE_FIELDS[0])!!
                val fragments = CollectionPhase.Fragments(reader)
                return CollectionPhase(__typename, fragments)
            }
        }
    }

    /**
     * Has the same shape as CollectionPhase but is a distinct type, so a CollectionPhase value
     * cannot be passed where an ActivationPhase is expected.
     */
    data class ActivationPhase(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(ActivationPhase.RESPONSE_FIELDS[0], this@ActivationPhase.__typename)
                this@ActivationPhase.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixPhase: TorviRixPhase
        ) {
            /**
             * Writes the same TorviRixPhase fragment shape as CollectionPhase.Fragments, through
             * the same member value.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixPhase.marshaller)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    val torviRixPhase = reader.readFragment<TorviRixPhase>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixPhase.read(reader) }!!
                    return Fragments(torviRixPhase)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename",
                    "__typename", null,
                    false, null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): ActivationPhase {
                val __typename = reader.readString(ActivationPhase.RESPONSE_FIELDS[0])!!
                val fragments = ActivationPhase.Fragments(reader)
                return ActivationPhase(__typename, fragments)
            }
        }
    }

    /**
     * One element of the optional milestones list. The dashboard's invoke builds one Milestone per
     * list item, each from that item's own reader.
     */
    data class Milestone(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Milestone.RESPONSE_FIELDS[0], this@Milestone.__typename)
                this@Milestone.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixMilestone: TorviRixMilestone
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixMilestone.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // TorviRixMilestone is created through its map factory, and the !! makes a
                    // milestone without its fragment fail the whole read.
                    val torviRixMilestone = reader.readFragment<TorviRixMilestone>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixMilestone.map(reader) }!!
                    return Fragments(torviRixMilestone)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Milestone {
                // Reads the milestone's __typename; a null value throws before the fragment is
                // read.
                val __typename = reader.readString(Milestone.RESPONSE_FIELDS[0])!!
                val fragments = Milestone.Fragments(reader)
                return Milestone(__typename, fragments)
            }
        }
    }

    /**
     * Wrapper for the required rewards object. Unlike infoBox and history, it is never null on a
     * built dashboard.
     */
    data class Rewards(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Rewards.RESPONSE_FIELDS[0], this@Rewards.__typename)
                this@Rewards.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixRewards: TorviRixRewards
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixRewards.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // Built through TorviRixRewards.map from the rewards object's reader; a null
                    // result throws at !!.
                    val torviRixRewards = reader.readFragment<TorviRixRewards>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixRewards.map(reader) }!!
                    return Fragments(torviRixRewards)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Rewards {
                val __typename = reader.readString(Rewards.RESPONSE_FIELDS[0])!!
                val fragments = Rewards.Fragments(reader)
                return Rewards(__typename, fragments)
            }
        }
    }

    /**
     * Wrapper for the optional point history. The dashboard may have no history, but a History
     * that is present must carry its fragment, since Fragments.invoke uses !!.
     */
    data class History(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(History.RESPONSE_FIELDS[0], this@History.__typename)
                this@History.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixPointHistory: TorviRixPointHistory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixPointHistory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // TorviRixPointHistory is built through its parse factory, which is named
                    // differently from the map and read factories used by the other fragments.
                    val torviRixPointHistory = reader.readFragment<TorviRixPointHistory>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixPointHistory.parse(reader) }!!
                    return Fragments(torviRixPointHistory)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): History {
                val __typename = reader.readString(History.RESPONSE_FIELDS[0])!!
                val fragments = History.Fragments(reader)
                return History(__typename, fragments)
            }
        }
    }

    /**
     * Wrapper for the required guide object, with the same __typename-plus-fragment shape as the
     * other wrappers.
     */
    data class Guide(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(Guide.RESPONSE_FIELDS[0], this@Guide.__typename)
                this@Guide.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val torviRixGuide: TorviRixGuide
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.torviRixGuide.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                @Suppress("UNCHECKED_CAST")
                operator fun invoke(reader: ResponseReader): Fragments {
                    // TorviRixGuide is built through its map factory; a null result throws at !!.
                    val torviRixGuide = reader.readFragment<TorviRixGuide>(
                        Fragments.RESPONSE_FIELDS[0]) { reader -> TorviRixGuide.map(reader) }!!
                    return Fragments(torviRixGuide)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false,
                    null),
                    ResponseField.forString("__typename", "__typename",
                        null, false,
                        null))

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Guide {
                val __typename = reader.readString(Guide.RESPONSE_FIELDS[0])!!
                val fragments = Guide.Fragments(reader)
                return Guide(__typename, fragments)
            }
        }
    }

    companion object {
        /**
         * Positional contract for the dashboard: the entry at index i here is read by invoke() and
         * written by marshaller() at the same index. Each entry holds response name, field name,
         * arguments, optional flag and conditions. Entry 1 maps the field title to the response
         * name dashboardTitle, so the value is looked up under dashboardTitle. Entry 12 also names
         * the custom scalar HTMLTEXT.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forString("__typename", "__typename",
                null, false,
                null),
                ResponseField.forString("dashboardTitle", "title", null,
                    false, null),
                ResponseField.forObject("infoBox", "infoBox", null,
                    true, null),
                ResponseField.forInt("totalPoints", "totalPoints",
                    null, false, null),
                ResponseField.forString("subtitle", "subtitle",
                    null, false, null),
                ResponseField.forObject("collectionPhase",
                    "collectionPhase", null, false, null),
                ResponseField.forObject("activationPhase",
                    "activationPhase", null, false, null),
                ResponseField.forString("buttonTitle", "buttonTitle",
                    null, true, null),
                ResponseField.forList("milestones", "milestones",
                    null, true, null),
                ResponseField.forObject("rewards", "rewards", null,
                    false, null),
                ResponseField.forObject("history", "history", null,
                    true, null),
                ResponseField.forObject("guide", "guide", null,
                    false, null),
                ResponseField.forCustomType("disclaimer", "disclaimer",
                    null, false, CustomScalar.HTMLTEXT, null))

        /**
         * Reads fields in table order and builds the dashboard. Worked example: if readInt at
         * entry 3 returns null for totalPoints, the !! throws NullPointerException and no partial
         * dashboard is returned. If readObject at entry 2 returns null, infoBox simply stays null.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): TorviRixDashboard {
            // __typename and dashboardTitle are required strings, so a null from either read
            // throws NullPointerException.
            val __typename = reader.readString(TorviRixDashboard.RESPONSE_FIELDS[0])!!
            val dashboardTitle = reader.readString(TorviRixDashboard.RESPONSE_FIELDS[1])!!
            // No !! here because infoBox is optional, so a null result is kept.
            val infoBox = reader.readObject<InfoBox>(TorviRixDashboard.RESPONSE_FIELDS[2]) { reader ->
                InfoBox(reader) }
            val totalPoints = reader.readInt(TorviRixDashboard.RESPONSE_FIELDS[3])!!
            val subtitle = reader.readString(TorviRixDashboard.RESPONSE_FIELDS[4])!!
            // collectionPhase and activationPhase are both required, so either one missing throws
            // at its !!.
            val collectionPhase = reader.readObject<CollectionPhase>(
                TorviRixDashboard.RESPONSE_FIELDS[5]) { reader -> CollectionPhase(reader) }!!
            val activationPhase = reader.readObject<ActivationPhase>(
                TorviRixDashboard.RESPONSE_FIELDS[6]) { reader -> ActivationPhase(reader) }!!
            // buttonTitle is optional and is kept as read, null included.
            val buttonTitle = reader.readString(TorviRixDashboard.RESPONSE_FIELDS[7])
            // Each list item is read as an object; null items are rejected
            val milestones = reader.readList<Milestone>(TorviRixDashboard.RESPONSE_FIELDS[8]) { reader ->
                    reader.readObject<Milestone> { reader ->
                        Milestone(reader) } }?.map { it!! }
            // rewards and guide are required objects while history is optional, matching the flags
            // at entries 9, 10 and 11.
            val rewards = reader.readObject<Rewards>(TorviRixDashboard.RESPONSE_FIELDS[9]) { reader ->
                Rewards(reader) }!!
            val history = reader.readObject<History>(TorviRixDashboard.RESPONSE_FIELDS[10]) { reader ->
                History(reader) }
            val guide = reader.readObject<Guide>(TorviRixDashboard.RESPONSE_FIELDS[11]) { reader ->
                Guide(reader) }!!
            // The HTMLTEXT value is read into a plain String. disclaimer is required, so a null
            // result throws at !!.
            val disclaimer = reader.readCustomType<String>(TorviRixDashboard.RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)!!
            // Named arguments keep each value bound to its property even if the constructor's
            // parameter order changes.
            return TorviRixDashboard(
                __typename = __typename,
                dashboardTitle = dashboardTitle,
                infoBox = infoBox,
                totalPoints = totalPoints,
                subtitle = subtitle,
                collectionPhase = collectionPhase,
                activationPhase = activationPhase,
                buttonTitle = buttonTitle,
                milestones = milestones,
                rewards = rewards,
                history = history,
                guide = guide,
                disclaimer = disclaimer
            )
        }
    }
}

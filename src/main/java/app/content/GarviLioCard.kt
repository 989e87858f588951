/*
 * Reads and writes a GraphQL card object that holds a state object and a list of participating
 * stores, using Apollo's response reader and field marshaller. The nested State and
 * ParticipatingStore types read their own __typename and then pass the same reader to a Fragments
 * holder, which builds a separately defined fragment type (LegitimationState or the top-level
 * ParticipatingStore) from that same object. Writing mirrors this: each nested marshaller writes
 * __typename and then runs its fragment's marshaller on the same writer. Each companion keeps its
 * own RESPONSE_FIELDS array, and that type's invoke and marshaller both index into it.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class GarviLioCard(
  val __typename: String = "GarviLioCard",
  val state: State,
  val ixreRel: List<ParticipatingStore>
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], state.marshaller())
    // Each store is written as an object through its own marshaller, so the list order of ixreRel
    // is kept in the output.
    writer.writeList(RESPONSE_FIELDS[2], ixreRel) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }
  }

  data class State(
    val __typename: String = "LegitimationState",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes onto this same writer rather than into a nested object, so its fields
      // sit beside __typename in one object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val legitimationState: LegitimationState
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(legitimationState.marshaller)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // With a forFragment field, the lambda receives a reader for the current object, so
          // LegitimationState is built from the same data as State; the !! throws if no fragment
          // comes back.
          val legitimationState = reader.readFragment<LegitimationState>(RESPONSE_FIELDS[0]) { reader ->
            LegitimationState.read(reader)
          }!!
          return Fragments(legitimationState)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null,
              false, null),
          ResponseField.forString("__typename", "__typename", null,
              false, null)
      )

      operator fun invoke(reader: ResponseReader): State {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on rather than a nested one, because the fragment's fields
        // live in this object.
        val fragments = Fragments.invoke(reader)
        return State(
          __typename, fragments
        )
      }
    }
  }

  data class ParticipatingStore(
    val __typename: String = "Store",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val participatingStore: app.content.ParticipatingStore
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(participatingStore.marshaller)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fully qualified name picks the top-level ParticipatingStore, since the unqualified
          // name here resolves to the enclosing nested class.
          val participatingStore = reader.readFragment<app.content.ParticipatingStore>(RESPONSE_FIELDS[0]) { reader ->
            app.content.ParticipatingStore.map(reader)
          }!!
          return Fragments(participatingStore)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null,
              false, null),
          ResponseField.forString("__typename", "__typename", null,
              false, null)
      )

      operator fun invoke(reader: ResponseReader): ParticipatingStore {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ParticipatingStore(
          __typename, fragments
        )
      }
    }
  }

  companion object {
    /**
     * Indexes 0 to 2 are shared with the marshaller above, and all three fields are created as
     * non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject("state", "state", null, false,
            null),
        ResponseField.forList("ixreRel", "ixreRel", null,
            false, null)
    )

    operator fun invoke(reader: ResponseReader): GarviLioCard {
      // __typename, state and ixreRel are all non-nullable, so any of them missing
      // throws here.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val state = reader.readObject<State>(RESPONSE_FIELDS[1]) { reader ->
        State.invoke(reader)
      }!!
      // Each list item is read as an object, and the trailing map with !! turns the nullable item
      // list into a non-null one; for example, a list holding a store and then a null fails on the
      // second item.
      val ixreRel = reader.readList<ParticipatingStore>(RESPONSE_FIELDS[2]) { listItemReader ->
        listItemReader.readObject<ParticipatingStore> {
          ParticipatingStore.invoke(it)
        }
      }!!.map { it!! }
      return GarviLioCard(
        __typename,
        state,
        ixreRel
      )
    }
  }
}

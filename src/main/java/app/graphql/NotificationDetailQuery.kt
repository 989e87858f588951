package app.graphql

import app.content.TrackingData
import de.braletix.app.data.graphql.type.CustomScalar

class NotificationDetailQuery(val id: String) : n7.o_2<NotificationDetailQuery.Data, NotificationDetailQuery.Data, n7.m_2.c_2> {
    
    /**
     * Returned as is. Nothing here derives it from QUERY_DOCUMENT, so editing the document does
     * not change this value.
     */
    override fun a(): String = "450d61a6711144543a3abb4bb01dcc97665c0364215e9a7c46ed3c71d5cebd2e"
    override fun d(): String = QUERY_DOCUMENT
    override fun name(): n7.n_2 = OPERATION
    override fun b(): p7.m_2<Data> = NotificationResponseMapper()
    override fun f(): n7.m_2.c_2 = variables
    
    @Transient
    private val variables: n7.m_2.c_2 = object : n7.m_2.c_2() {
        // The only variable is "id", matching the single $id parameter declared in QUERY_DOCUMENT.
        override fun c(): Map<String, Any?> = mutableMapOf<String, Any?>("id" to id)
        override fun b(): p7.f_2 = NotificationVariablesWriter(this@NotificationDetailQuery)
    }

    override fun c(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: n7.s_2): fd0.i_2 {
        return p7.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun e(data: Data): Data = data

    /**
     * Equality depends only on id, so two queries for the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetailQuery) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Uses only id, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Prints the operation name rather than the class name.
        return "GetNotificationDetailQuery(id=$id)"
    }

    data class Data(val notification: Notification2) : n7.m_2.b_2 {
        override fun a(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                // Field 0 of RESPONSE_FIELDS is "notification". The marshaller writes the same
                // slot that map reads.
                writer.c(responseFields()[0], notification.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                    n7.q_2.g.h("notification", "notification", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null)
            ).toTypedArray()

            fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

            fun map(reader: p7.o_2): Data {
                // The field is declared non-null. A null result throws NullPointerException here
                // instead of producing a Data.
                val notification : Notification2 = reader.i(RESPONSE_FIELDS[0]) { reader -> Notification2.map(reader) }!!
                return Data(notification = notification)
            }
        }
    }

    data class Trackingdata(val typename: String, val fragments: Fragments) {
        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(responseFields()[0], typename)
                fragments.marshaller().a(writer)
            }
        }

        data class Fragments(val trackingData: TrackingData) {
            fun marshaller(): p7.n_2 = object : p7.n_2 {
                override fun a(writer: p7.p_2) {
                    writer.h(trackingData.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                        n7.q_2.g.e("__typename", "__typename", null)
                ).toTypedArray()

                fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

                fun map(reader: p7.o_2): Fragments {
                    // The !! throws NullPointerException when the fragment reader yields null.
                    val trackingData : TrackingData = reader.g(RESPONSE_FIELDS[0]) { reader -> TrackingData.map(reader) }!!
                    return Fragments(trackingData = trackingData)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.i("__typename", "__typename", null, false, null)
            ).toTypedArray()

            fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

            /**
             * Only index 0 is read for typename. Fragments.map then reads from the same reader.
             */
            fun map(reader: p7.o_2): Trackingdata {
                val typename : String = reader.k(RESPONSE_FIELDS[0])!!
                val fragments : Fragments = Fragments.map(reader = reader)
                return Trackingdata(typename = typename, fragments = fragments)
            }
        }
    }

    data class Link(val typename: String, val fragments: Fragments) {
        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(responseFields()[0], typename)
                fragments.marshaller().a(writer)
            }
        }

        data class Fragments(val link: app.content.Link) {
            fun marshaller(): p7.n_2 = object : p7.n_2 {
                override fun a(writer: p7.p_2) {
                    writer.h(link.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                        n7.q_2.g.e("__typename", "__typename", null)
                ).toTypedArray()

                fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

                fun map(reader: p7.o_2): Fragments {
                    val link : app.content.Link = reader.g(RESPONSE_FIELDS[0]) { reader -> app.content.Link.map(reader) }!!
                    return Fragments(link = link)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.i("__typename", "__typename", null, false, null)
            ).toTypedArray()

            fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

            fun map(reader: p7.o_2): Link {
                val typename : String = reader.k(RESPONSE_FIELDS[0])!!
                val fragments : Fragments = Fragments.map(reader = reader)
                return Link(typename = typename, fragments = fragments)
            }
        }
    }

    data class Notification2(val typename: String, val title: String, val isUnread: Boolean, val details: Details?, val trackingData: Trackingdata?) {
        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(responseFields()[0], typename)
                writer.e(responseFields()[1], title)
                writer.g(responseFields()[2], isUnread)
                // A null details is written as null, matching the optional flag (true) in its
                // field definition.
                writer.c(responseFields()[3], details?.marshaller())
                writer.c(responseFields()[4], trackingData?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.i("title", "title", null, false, null),
                    n7.q_2.g.a("isUnread", "isUnread", null, false, null),
                    n7.q_2.g.h("details", "details", null, true, null),
                    n7.q_2.g.h("trackingData", "trackingData", null, true, null)
            ).toTypedArray()

            fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

            /**
             * Reads follow RESPONSE_FIELDS indices 0 to 4. Reordering the array without updating
             * these indices reads the wrong field.
             */
            fun map(reader: p7.o_2): Notification2 {
                val typename : String = reader.k(RESPONSE_FIELDS[0])!!
                val title : String = reader.k(RESPONSE_FIELDS[1])!!
                // isUnread is required. A missing value throws here rather than defaulting to
                // false.
                val isUnread : Boolean = reader.b(RESPONSE_FIELDS[2])!!
                // details and trackingData are optional, so they are read without !! and may be
                // null.
                val details : Details? = reader.i<Details>(RESPONSE_FIELDS[3]) { reader -> Details.map(reader) }
                val trackingData : Trackingdata? = reader.i<Trackingdata>(RESPONSE_FIELDS[4]) { reader -> Trackingdata.map(reader) }
                return Notification2(typename = typename, title = title, isUnread = isUnread, details = details, trackingData = trackingData)
            }
        }
    }

    data class Details(val typename: String, val image: String?, val subtitle: String?, val content: String, val link: Link?) {
        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(responseFields()[0], typename)
                // Index 1 is built with g.b and CustomScalar.URL. The cast fails with
                // ClassCastException if that slot is ever defined differently.
                writer.b(responseFields()[1] as n7.q_2.d_2, image)
                writer.e(responseFields()[2], subtitle)
                writer.b(responseFields()[3] as n7.q_2.d_2, content)
                writer.c(responseFields()[4], link?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS : Array<n7.q_2> = mutableListOf<n7.q_2>(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.b("image", "image", null, true, CustomScalar.URL, null),
                    n7.q_2.g.i("subtitle", "subtitle", null, true, null),
                    n7.q_2.g.b("content", "content", null, false, CustomScalar.HTMLTEXT, null),
                    n7.q_2.g.h("link", "link", null, true, null)
            ).toTypedArray()

            fun responseFields(): Array<n7.q_2> = RESPONSE_FIELDS

            fun map(reader: p7.o_2): Details {
                val typename : String = reader.k(RESPONSE_FIELDS[0])!!
                // image is optional: the URL scalar may be absent.
                val image : String? = reader.e<String>(RESPONSE_FIELDS[1] as n7.q_2.d_2)
                val subtitle : String? = reader.k(RESPONSE_FIELDS[2])
                // content is the required HTMLTEXT scalar. Null throws here.
                val content : String = reader.e<String>(RESPONSE_FIELDS[3] as n7.q_2.d_2)!!
                // Index 4 must stay "link" for this read and the marshaller to agree.
                val link : Link? = reader.i<Link>(RESPONSE_FIELDS[4]) { reader -> Link.map(reader) }
                return Details(typename = typename, image = image, subtitle = subtitle, content = content, link = link)
            }
        }
    }

    companion object {
        /**
         * trimMargin strips everything up to each "|". ${'$'} puts a literal $ into the raw
         * string. The spreads ...link and ...trackingData must match the fragment names defined at
         * the end.
         */
        private val QUERY_DOCUMENT : String = p7.k_2.a("""
        |query GetNotificationDetailQuery(${'$'}id: ID!) {
        |  notification(id: ${'$'}id) {
        |    __typename
        |    title
        |    isUnread
        |    details {
        |      __typename
        |      image
        |      subtitle
        |      content
        |      link {
        |        __typename
        |        ...link
        |      }
        |    }
        |    trackingData {
        |      __typename
        |      ...trackingData
        |    }
        |  }
        |}
        |fragment trackingData on TrackingData {
        |  __typename
        |  parameters {
        |    __typename
        |    key
        |    value
        |    type
        |  }
        |}
        |fragment link on Link {
        |  __typename
        |  title
        |  url
        |}
        """
        .trimMargin())
        private val OPERATION : n7.n_2 = object : n7.n_2 {
            // Must equal the operation name in QUERY_DOCUMENT ("GetNotificationDetailQuery").
            override fun name(): String = "GetNotificationDetailQuery"
        }
    }
}

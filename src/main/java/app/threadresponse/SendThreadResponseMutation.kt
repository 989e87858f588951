package app.threadresponse

import de.braletix.app.data.graphql.type.CustomScalar
import fd0.i_2
import n7.j_2
import n7.l_2
import n7.m_2
import n7.n_2
import n7.q_2
import n7.s_2
import app.cache.request.f_2
import app.cache.request.g_2
import app.cache.request.h_2
import app.cache.request.k_2
import app.cache.request.o_2
import app.cache.request.p_2

/**
 * The single response field is read as a MESSAGEID scalar.
 */
class SendThreadResponseMutation(
    val threadId: String,
    val message: String,
    val attachments: j_2<List<String>>
) : l_2<SendThreadResponseMutation.SendThreadResponseData, SendThreadResponseMutation.SendThreadResponseData, m_2.c_2> {

    override fun c(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 {
        return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun a(): String {
        return OPERATION_ID
    }

    override fun d(): String {
        return QUERY_DOCUMENT
    }

    override fun f(): m_2.c_2 {
        return variables
    }

    override fun name(): n_2 {
        return OPERATION_NAME
    }

    override fun b(): p7.m_2<SendThreadResponseData> {
        return ResponseParser()
    }

    /**
     * Equality and hash cover all three inputs, so mutations with identical variables compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendThreadResponseMutation) return false

        if (threadId != other.threadId) return false
        if (message != other.message) return false
        if (attachments != other.attachments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = threadId.hashCode()
        // Uses the usual 31-multiplier combination; keep it in step with equals when adding
        // fields.
        result = 31 * result + message.hashCode()
        result = 31 * result + attachments.hashCode()
        return result
    }

    /**
     * The parsed data is returned unchanged.
     */
    override fun e(data: SendThreadResponseData): SendThreadResponseData {
        return data
    }

    override fun toString(): String {
        return "SendThreadResponseMutation(threadId=$threadId, message=$message, attachments=${attachments})"
    }

    /**
     * Marks the field transient, so Java serialization skips this anonymous object.
     */
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2() {
        override fun b(): f_2 {
            return object : f_2 {
                override fun a(writer: g_2) {
                    // THREADID matches the ThreadId! type declared for this variable in the query
                    // document.
                    writer.b("threadId", CustomScalar.THREADID, this@SendThreadResponseMutation.threadId)
                    writer.f("message", this@SendThreadResponseMutation.message)

                    // attachments is written only when attachments.b is true. A null attachments.a
                    // is then passed as null instead of a list writer.
                    if (this@SendThreadResponseMutation.attachments.b) {
                        writer.e(
                            "attachments",
                            this@SendThreadResponseMutation.attachments.a?.let { attachments ->
                                object : g_2.c_2 {
                                    override fun a(listItemWriter: g_2.b_2) {
                                        for (item in attachments) {
                                            // Each item uses the URLPATH scalar, matching
                                            // [URLPath!] in the document.
                                            listItemWriter.a(CustomScalar.URLPATH, item)
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // Follows the same rule as the writer: the attachments key is present only when
        // attachments.b is true, and its value may be null.
        override fun c(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>()
            valueMap["threadId"] = this@SendThreadResponseMutation.threadId
            valueMap["message"] = this@SendThreadResponseMutation.message

            if (this@SendThreadResponseMutation.attachments.b) {
                valueMap["attachments"] = this@SendThreadResponseMutation.attachments.a
            }

            return valueMap
        }
    }

    companion object {
        private const val OPERATION_ID = "d2c30703b5495b4a42c8c9b06bfb277bf9501f046ba9528ed4bff6bc0bdde4e4"

        /**
         * Variable names here must match the keys written by variables and the argument map in
         * RESPONSE_FIELDS.
         */
        private val QUERY_DOCUMENT = k_2.a(
            """
            |mutation SendThreadResponse(${'$'}threadId: ThreadId!, ${'$'}message: String!, ${'$'}attachments: [URLPath!]) {
            |  sendThreadResponse(threadId: ${'$'}threadId, message: ${'$'}message, attachments: ${'$'}attachments)
            |}
            """.trimMargin()
        )

        private val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String {
                return "SendThreadResponse"
            }
        }
    }

    class ResponseParser : p7.m_2<SendThreadResponseData> {
        override fun a(responseReader: o_2): SendThreadResponseData {
            return SendThreadResponseData.read(responseReader)
        }
    }

    class SendThreadResponseData(val sendThreadResponse: String) : m_2.b_2 {
        override fun a(): p7.n_2 {
            return object : p7.n_2 {
                override fun a(writer: p_2) {
                    // Writes back the single field that read consumes, at index 0.
                    writer.b(RESPONSE_FIELDS[0] as q_2.d_2, sendThreadResponse)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendThreadResponseData) return false

            if (sendThreadResponse != other.sendThreadResponse) return false

            return true
        }

        override fun hashCode(): Int {
            return sendThreadResponse.hashCode()
        }

        override fun toString(): String {
            return "Data(sendThreadResponse=$sendThreadResponse)"
        }

        companion object DataReader {
            /**
             * This is the only response field. Its arguments refer back to the three mutation
             * variables by name.
             */
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.b(
                    "sendThreadResponse",
                    "sendThreadResponse",
                    mapOf(
                        "threadId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "threadId"
                        ),
                        "message" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "message"
                        ),
                        "attachments" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "attachments"
                        )
                    ),
                    false,
                    CustomScalar.MESSAGEID,
                    null
                )
            )

            fun read(reader: o_2): SendThreadResponseData {
                // The value is read as non-null; a missing or null sendThreadResponse throws
                // NullPointerException.
                return SendThreadResponseData(sendThreadResponse = reader.e<String>(RESPONSE_FIELDS[0] as q_2.d_2)!!)
            }
        }
    }
}

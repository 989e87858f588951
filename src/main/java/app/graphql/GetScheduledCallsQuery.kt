package app.graphql

import de.braletix.app.data.graphql.type.AppointmentStatus
import de.braletix.app.data.graphql.type.CustomScalar

class GetScheduledCallsQuery : n7.o_2<GetScheduledCallsQuery.Data, GetScheduledCallsQuery.Data, n7.m_2.c_2> {

    override fun d() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun a() = "434912253394215de8228c9ecdc7af1012846547a54aced1c8fa9362e6033117"

    override fun f(): n7.m_2.c_2 = n7.m_2.a_5

    override fun b(): p7.m_2<Data> = ResponseParser()

    /**
     * Data is returned unchanged because the query's raw result type and its wrapped type are the
     * same class.
     */
    override fun e(data: Data) = data

    override fun c(
            autoPersist: Boolean,
            withDataFields: Boolean,
            scalarTypeAdapters: n7.s_2): fd0.i_2 {
        return p7.h_2.a(this, autoPersist, withDataFields, scalarTypeAdapters)
    }

    class ResponseParser : p7.m_2<Data> {
        override fun a(responseReader: p7.o_2): Data = Data.map(responseReader)
    }

    data class Data(val scheduledCalls: List<ScheduledCall>) : n7.m_2.b_2 {
        override fun a(): p7.n_2 {
            return object : p7.n_2 {
                override fun a(writer: p7.p_2) {
                    writer.f(RESPONSE_FIELDS[0], scheduledCalls) { item, listItemWriter ->
                        item?.forEach { scheduledCall -> listItemWriter.e(scheduledCall.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
                    n7.q_2.g.g("scheduledCalls", "scheduledCalls", null, false, null)
            )

            /**
             * Both the list and each of its entries are forced non-null. A null list or a null
             * entry throws NullPointerException instead of being skipped.
             */
            fun map(reader: p7.o_2): Data {
                return Data(
                        reader.j(RESPONSE_FIELDS[0]) { reader: p7.o_2.b_2 ->
                            reader.c { reader: p7.o_2 ->
                                ScheduledCall.map(reader)
                            }
                        }!!.map { it!! }
                )
            }
        }
    }

    data class ScheduledCall(val __typename: String, val id: String, val nextAppointment: NextAppointment?, val thread: Thread) {

        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as n7.q_2.d_2, id)
                writer.c(RESPONSE_FIELDS[2], nextAppointment?.marshaller())
                writer.c(RESPONSE_FIELDS[3], thread.marshaller())
            }
        }

        companion object {
            /**
             * map and the marshaller both index this array by position, so reordering it changes
             * which value goes with which field in both directions.
             */
            private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.b("id", "id", null, false, CustomScalar.ID, null),
                    n7.q_2.g.h("nextAppointment", "nextAppointmentV2", null, true, null),
                    n7.q_2.g.h("thread", "thread", null, false, null)
            )

            fun map(reader: p7.o_2): ScheduledCall {
                return ScheduledCall(
                        reader.k(RESPONSE_FIELDS[0])!!,
                        reader.e(RESPONSE_FIELDS[1] as n7.q_2.d_2) as String,
                        reader.i(RESPONSE_FIELDS[2]) { reader: p7.o_2 -> NextAppointment.map(reader) },
                        reader.i(RESPONSE_FIELDS[3]) { reader: p7.o_2 -> Thread.map(reader) }!!
                )
            }
        }
    }

    data class NextAppointment(val __typename: String, val status: AppointmentStatus?, val date: String) {

        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(RESPONSE_FIELDS[0], __typename)
                // The status is written back as its raw value, so a null status writes null.
                writer.e(RESPONSE_FIELDS[1], status?.rawValue)
                writer.b(RESPONSE_FIELDS[2] as n7.q_2.d_2, date)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.d("status", "status", null, true, null),
                    n7.q_2.g.b("date", "date", null, false, CustomScalar.DATETIME, null)
            )

            fun map(reader: p7.o_2): NextAppointment {
                return NextAppointment(
                        reader.k(RESPONSE_FIELDS[0])!!,
                        reader.k(RESPONSE_FIELDS[1])?.let { AppointmentStatus.safeValueOf(it) },
                        reader.e(RESPONSE_FIELDS[2] as n7.q_2.d_2) as String
                )
            }

        }
    }

    data class Thread(val __typename: String, val id: String, val subject: String?) {

        fun marshaller(): p7.n_2 = object : p7.n_2 {
            override fun a(writer: p7.p_2) {
                writer.e(RESPONSE_FIELDS[0], __typename)
                writer.b(RESPONSE_FIELDS[1] as n7.q_2.d_2, id)
                writer.e(RESPONSE_FIELDS[2], subject)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
                    n7.q_2.g.i("__typename", "__typename", null, false, null),
                    n7.q_2.g.b("id", "id", null, false, CustomScalar.ID, null),
                    n7.q_2.g.i("subject", "subject", null, true, null)
            )

            fun map(reader: p7.o_2): Thread {
                return Thread(
                        reader.k(RESPONSE_FIELDS[0])!!,
                        reader.e(RESPONSE_FIELDS[1] as n7.q_2.d_2) as String,
                        reader.k(RESPONSE_FIELDS[2])
                )
            }

        }
    }

    companion object {
        val OPERATION_NAME: n7.n_2 = object : n7.n_2 {
            override fun name() = "GetScheduledCalls"
        }

        /**
         * The alias in this text maps nextAppointmentV2 to the nextAppointment key. The field
         * lists below must use the same response names, or the reader will not find those values.
         */
        private val QUERY_DOCUMENT: String = p7.k_2.a("query GetScheduledCalls {\n  scheduledCalls {\n    __typename\n    id\n    nextAppointment: nextAppointmentV2 {\n      __typename\n      status\n      date\n    }\n    thread {\n      __typename\n      id\n      subject\n    }\n  }\n}")
    }
}

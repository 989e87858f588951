package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class TorviRixMilestone(
    val __typename: String,
    val threshold: Int,
    val milestoneTitle: String,
) {
    fun marshaller(): n_2 = n_2 { writer ->
        writer.e(fields[0], __typename)
        writer.a(fields[1], threshold)
        writer.e(fields[2], milestoneTitle)
    }

    companion object {
        /**
         * Only this entry gives two different names, milestoneTitle and title. Renaming the
         * property must not change the second name.
         */
        private val fields = arrayOf(
            q_2.i("__typename", "__typename", null, false, null),
            q_2.f("threshold", "threshold", null, false, null),
            q_2.i("milestoneTitle", "title", null, false, null),
        )

        fun map(reader: o_2): TorviRixMilestone = TorviRixMilestone(
            reader.k(fields[0])!!,
            reader.c(fields[1])!!,
            reader.k(fields[2])!!,
        )
    }
}

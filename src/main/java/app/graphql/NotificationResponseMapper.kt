package app.graphql

class NotificationResponseMapper : p7.m_2<NotificationDetailQuery.Data> {
    /**
     * Delegates the whole response to Data.map, so required-field failures surface from there.
     */
    override fun a(responseReader: p7.o_2): NotificationDetailQuery.Data {
        return NotificationDetailQuery.Data.map(responseReader)
    }
}

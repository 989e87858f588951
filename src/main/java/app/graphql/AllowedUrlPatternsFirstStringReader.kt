package app.graphql

import app.cache.request.ResponseReader.ListItemReader

/**
 * Reads each list entry as a string; same body as the Second variant.
 */
internal object AllowedUrlPatternsFirstStringReader : Function1<ListItemReader, String> {
    override fun invoke(reader: ListItemReader): String = reader.readString()
}

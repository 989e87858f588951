package app.provider

/**
 * Wraps the given factory in a DefaultProvider without invoking it.
 */
fun <T> createProvider(defaultFactory: () -> T): DefaultProvider<T> = DefaultProvider(defaultFactory)

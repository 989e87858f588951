package app.provider

/**
 * Concrete ProviderBase that keeps the factory producing a default value of type T.
 */
class DefaultProvider<T>(defaultFactory: () -> T) : ProviderBase<T>(defaultFactory)

package app.provider

/**
 * Sealed root of providers, holding the factory that creates a T when called.
 */
sealed class ProviderBase<T>(val factory: () -> T)

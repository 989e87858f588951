package tracking

/** A conversion event for the conversion tracker, named by its event token. */
class UpdateCallback(val token: String)
